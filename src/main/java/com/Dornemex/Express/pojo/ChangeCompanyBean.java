/*
 * Holds a request or response payload, extending BaseData, that carries new and old expid strings,
 * an order type and a sign. Each getter and setter stores or returns its field as given, with no
 * checks.
 */
package com.Dornemex.Express.pojo;

import com.Dornemex.Express.pojo.resp.BaseData;

public class ChangeCompanyBean extends BaseData {
	private String newExpid;
	private String oldExpid;
	private String orderType;
	private String sign;

	public String getNewExpid() {
		return newExpid;
	}

	public String getOldExpid() {
		return oldExpid;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getSign() {
		return sign;
	}

	public void setNewExpid(String newExpid) {
		this.newExpid = newExpid;
	}

	public void setOldExpid(String oldExpid) {
		this.oldExpid = oldExpid;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
