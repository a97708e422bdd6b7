/*
 * Response payload for a batch payment that inherits whatever BaseData carries and adds only plain
 * fields with getters and setters, so it computes nothing itself. It holds the batch size and
 * amount, a result flag and status string, a group of signing fields (nonceStr, sign, timeStamp,
 * prepayid, packageValue, appId, partnerId), and one request string per payment channel.
 */
package com.Dornemex.Express.pojo.resp.order.dispatch;

import com.Dornemex.Express.pojo.resp.BaseData;

public class BatchPayBean extends BaseData {
	/**
	 * Primitive, so it reads 0 until setCount is called; an unset count looks the same as an empty
	 * batch.
	 */
	private long count;
	private String nonceStr;
	private String sign;
	/**
	 * Defaults to false, so an unset result reads the same as a failed one.
	 */
	private boolean result;
	private String timeStamp;
	private String prepayid;
	private String packageValue;
	private String appId;
	private String partnerId;
	/**
	 * Each channel keeps its own request string, and any channel that is never set stays null.
	 */
	private String weixinpayReqStr;
	private String payStatus;
	private String alipayReqStr;
	private String qpayReqStr;
	/**
	 * Held as a double, so the amount is subject to binary floating-point rounding and is not
	 * exact decimal money.
	 */
	private double total;

	public String getAlipayReqStr() {
		return alipayReqStr;
	}

	public String getAppId() {
		return appId;
	}

	public long getCount() {
		return count;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public String getPackageValue() {
		return packageValue;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getQpayReqStr() {
		return qpayReqStr;
	}

	public String getSign() {
		return sign;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public double getTotal() {
		return total;
	}

	public String getWeixinpayReqStr() {
		return weixinpayReqStr;
	}

	/**
	 * The boolean getter uses the is prefix, so JavaBeans-style introspection reports the property
	 * as result.
	 */
	public boolean isResult() {
		return result;
	}

	public void setAlipayReqStr(String alipayReqStr) {
		this.alipayReqStr = alipayReqStr;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setCount(long count) {
		this.count = count;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public void setPackageValue(String packageValue) {
		this.packageValue = packageValue;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}

	public void setQpayReqStr(String qpayReqStr) {
		this.qpayReqStr = qpayReqStr;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public void setWeixinpayReqStr(String weixinpayReqStr) {
		this.weixinpayReqStr = weixinpayReqStr;
	}
}
