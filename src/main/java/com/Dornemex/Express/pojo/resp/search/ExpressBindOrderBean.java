/*
 * Holds the details of an order bound to a courier: tips, the courier's name, phone and image, a
 * sign, a tab name, a sub-order type and two long ids. Every getter returns its field unchanged,
 * so unset strings read as null and unset ids read as 0.
 */
package com.Dornemex.Express.pojo.resp.search;

public class ExpressBindOrderBean {
	private String tips;
	private String courierTel;

	private long expid;
	private String sign;
	private String courierName;
	private String tabIdName;
	/**
	 * Like expid, this is a primitive long, so an id that was never set cannot be told apart from
	 * an id of 0.
	 */
	private long dispatchid;
	private String subOrderType;

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	/**
	 * Declared between the methods rather than with the other fields, which has no effect on
	 * behavior.
	 */
	private String courierImg;

	public String getCourierImg() {
		return courierImg;
	}

	public void setCourierImg(String courierImg) {
		this.courierImg = courierImg;
	}

	public String getSubOrderType() {
		return subOrderType;
	}

	public void setSubOrderType(String subOrderType) {
		this.subOrderType = subOrderType;
	}

	public String getCourierTel() {
		return courierTel;
	}

	public void setCourierTel(String courierTel) {
		this.courierTel = courierTel;
	}

	public long getExpid() {
		return expid;
	}

	public void setExpid(long expid) {
		this.expid = expid;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getCourierName() {
		return courierName;
	}

	public void setCourierName(String courierName) {
		this.courierName = courierName;
	}

	public String getTabIdName() {
		return tabIdName;
	}

	public void setTabIdName(String tabIdName) {
		this.tabIdName = tabIdName;
	}

	public long getDispatchid() {
		return dispatchid;
	}

	public void setDispatchid(long dispatchid) {
		this.dispatchid = dispatchid;
	}
}
