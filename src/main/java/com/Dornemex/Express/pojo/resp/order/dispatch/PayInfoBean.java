/*
 * Holds one payment response as plain mutable properties: string parameters, a boolean result
 * flag, a payment status string, two double amounts and two request strings. Each field is read
 * and written only through its own getter and setter, with no validation, conversion or
 * cross-field checks, so any combination of values can be stored.
 */
package com.Dornemex.Express.pojo.resp.order.dispatch;

import com.Dornemex.Express.pojo.resp.BaseData;

public class PayInfoBean extends BaseData {
   private String appId;
   private String partnerId;
   private String prepayid;
   private String nonceStr;
   private String timeStamp;
   private String packageValue;
   private String sign;
   /**
    * Primitive, so an instance whose result was never set reads as false, and a caller cannot tell
    * an unset result from a false one.
    */
   private boolean result;
   private String payStatus;
   /**
    * total and count are doubles that default to 0.0; no rounding is done here, so a fractional
    * amount is stored and returned exactly as it was set.
    */
   private double total;
   private double count;
   private String alipayReqStr;
   private String weixinpayReqStr;

   /**
    * Leaves every String null and the primitives at false or 0.0 until the setters run.
    */
   public PayInfoBean() {
   }

   public String getAlipayReqStr() {
      return this.alipayReqStr;
   }

   public String getAppId() {
      return this.appId;
   }

   public double getCount() {
      return this.count;
   }

   public String getNonceStr() {
      return this.nonceStr;
   }

   public String getPackageValue() {
      return this.packageValue;
   }

   public String getPartnerId() {
      return this.partnerId;
   }

   public String getPayStatus() {
      return this.payStatus;
   }

   public String getPrepayid() {
      return this.prepayid;
   }

   public String getSign() {
      return this.sign;
   }

   public String getTimeStamp() {
      return this.timeStamp;
   }

   public double getTotal() {
      return this.total;
   }

   public String getWeixinpayReqStr() {
      return this.weixinpayReqStr;
   }

   public boolean isResult() {
      return this.result;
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
