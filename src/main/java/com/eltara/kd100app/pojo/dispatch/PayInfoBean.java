/*
 * Holds the fields of a payment request result as a plain bean on top of BaseData, with one
 * private field and a matching getter and setter each. Accessors store and return values
 * unchanged, with no validation and no link between fields, so callers decide which fields to
 * fill.
 */
package com.eltara.kd100app.pojo.dispatch;

import com.Dornemex.Express.pojo.resp.BaseData;

/**
 * 支付请求结果
 */
public class PayInfoBean extends BaseData{
	private double total;
	/**
	 * A double here, unlike the int count in OrderInfoBean, so whole numbers come back as values
	 * like 1.0.
	 */
	private double count;
	private String weixinpayReqStr;
	private String alipayReqStr;
	/**
	 * Kept as text, so no numeric parsing or range check happens in this class.
	 */
	private String timeStamp;
	private String prepayid;
	/**
	 * Exposed through isResult rather than a get-prefix accessor, following the usual boolean bean
	 * naming.
	 */
	private boolean result;
	private String packageValue;
	private String appId;
	private String partnerId;
	private String nonceStr;
	private String sign;
	/**
	 * Free text with no helper methods, unlike the paystatus checks in OrderInfoBean.
	 */
	private String payStatus;

	public String getAlipayReqStr() {
		return alipayReqStr;
	}

	public String getAppId() {
		return appId;
	}

	public double getCount() {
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

	public boolean isResult() {
		return result;
	}

	public void setAlipayReqStr(String alipayReqStr) {
		this.alipayReqStr = alipayReqStr;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setCount(double count) {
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
