/*
 * Extends TimeListBean with public fields for first-weight pricing, a network count and a list of
 * path models.
 */
package com.Dornemex.Express.pojo.time;

import java.util.List;

public class TimeDetailBean extends TimeListBean {
	public String firstWeight;
	public String overprice;
	public String firstPrice;
	public int networkcount;
	public List<TimePathModel> timePathList;

}
