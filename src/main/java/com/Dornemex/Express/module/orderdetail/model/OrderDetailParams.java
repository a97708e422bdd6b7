/*
 * Carries the values a detail page needs in one Serializable object: the dispatch and order ids,
 * sign, whether the page was opened right after submitting an order, an average total and the
 * sub-order type. It has no logic; each field has a plain getter and setter.
 */
package com.Dornemex.Express.module.orderdetail.model;

import java.io.Serializable;

/**
 * @Description: 传递页面所需要的参数封装再此类中
 */
public class OrderDetailParams implements Serializable {

	private long dispatchId;

	private long expid;

	private String sign;

	private boolean fromSubmitOrder = false;

	private String totalAvg;

	/**
	 * Serialization requires OrderDetailType to be serializable whenever this field is not null.
	 */
	private OrderDetailType subOrderType;

	public long getDispatchId() {
		return dispatchId;
	}

	public void setDispatchId(long dispatchId) {
		this.dispatchId = dispatchId;
	}

	public long getExpid() {
		return expid;
	}

	public void setExpid(long expid) {
		this.expid = expid;
	}

	public boolean isFromSubmitOrder() {
		return fromSubmitOrder;
	}

	public void setFromSubmitOrder(boolean fromSubmitOrder) {
		this.fromSubmitOrder = fromSubmitOrder;
	}

	public String getTotalAvg() {
		return totalAvg;
	}

	public void setTotalAvg(String totalAvg) {
		this.totalAvg = totalAvg;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
	public OrderDetailType getSubOrderType() {
		return subOrderType;
	}

	public void setSubOrderType(OrderDetailType subOrderType) {
		this.subOrderType = subOrderType;
	}

}
