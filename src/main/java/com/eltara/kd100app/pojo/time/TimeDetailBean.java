/*
 * Holds two public lists, of TimePathModel and SpecialCourierBean items; both start null.
 */
package com.eltara.kd100app.pojo.time;

import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;

import java.util.List;

public class TimeDetailBean {
    public List<TimePathModel> timePathList;
    public List<SpecialCourierBean> marketList;
}
