/*
 * Carries a chosen coupon together with the order context used to query coupons (sendXzq, recXzq,
 * door time and courier sign) between Android components as a Parcelable. Apart from the parcel
 * code, the members are plain get/set pairs. The Parcel constructor and writeToParcel must handle
 * the same fields in the same order and types. A new field has to be added at the same position in
 * both, or every later field reads wrong data.
 */
package com.Dornemex.Express.module.jalviBex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FreshCouponParams implements Parcelable {

    /**
     * couponId, couponTitle, couponCode and expireTime are protected rather than private, so
     * subclasses in the package can read them directly.
     */
    protected long couponId;
    protected String couponTitle;
    protected String couponCode;
    protected long expireTime;
    private String remark;
    //不可用優惠券
    private boolean enabled = true;
    //寄件、收件行政区
    private String sendXzq;
    private String recXzq;
    //上门时间 "日期 时间"
    private String doorTime;
    //所选快递公司的sign，查询优惠券用
    private String sign;
    //信息填写完整后优惠券才可选
    private boolean selectEnable;

    public FreshCouponParams() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Strings may come back null if
     * they were written as null.
     */
    protected FreshCouponParams(Parcel in) {
        couponId = in.readLong();
        couponTitle = in.readString();
        couponCode = in.readString();
        expireTime = in.readLong();
        remark = in.readString();
        // Parcel has no boolean read here, so booleans travel as one byte: any non-zero value
        // reads as true.
        enabled = in.readByte() != 0;
        sendXzq = in.readString();
        recXzq = in.readString();
        doorTime = in.readString();
        sign = in.readString();
        selectEnable = in.readByte() != 0;
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel, which is why it must be
     * public, static and named CREATOR.
     */
    public static final Creator<FreshCouponParams> CREATOR = new Creator<FreshCouponParams>() {
        @Override
        public FreshCouponParams createFromParcel(Parcel in) {
            return new FreshCouponParams(in);
        }

        @Override
        public FreshCouponParams[] newArray(int size) {
            return new FreshCouponParams[size];
        }
    };

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getSendXzq() {
        return sendXzq;
    }

    public void setSendXzq(String sendXzq) {
        this.sendXzq = sendXzq;
    }

    public String getRecXzq() {
        return recXzq;
    }

    public void setRecXzq(String recXzq) {
        this.recXzq = recXzq;
    }

    public String getDoorTime() {
        return doorTime;
    }

    public void setDoorTime(String doorTime) {
        this.doorTime = doorTime;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean isSelectEnable() {
        return selectEnable;
    }

    public void setSelectEnable(boolean selectEnable) {
        this.selectEnable = selectEnable;
    }

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are held in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(couponId);
        dest.writeString(couponTitle);
        dest.writeString(couponCode);
        dest.writeLong(expireTime);
        dest.writeString(remark);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(sendXzq);
        dest.writeString(recXzq);
        dest.writeString(doorTime);
        dest.writeString(sign);
        dest.writeByte((byte) (selectEnable ? 1 : 0));
    }
}
