/*
 * Carries the coupon dialog's inputs (sign, preselected coupon id, expid and tip text) between
 * components as a Parcelable.
 */
package com.Dornemex.Express.module.pay.coupon;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponRouteBean implements Parcelable {

    private String sign;

    private long couponId;

    private long expid;

    private String subTitle;

    public CouponRouteBean() {
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public long getExpid() {
        return expid;
    }

    public void setExpid(long expid) {
        this.expid = expid;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: sign, couponId, expid,
     * subTitle. Changing either method without the other mixes up the fields.
     */
    protected CouponRouteBean(Parcel in) {
        sign = in.readString();
        couponId = in.readLong();
        expid = in.readLong();
        subTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sign);
        dest.writeLong(couponId);
        dest.writeLong(expid);
        dest.writeString(subTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds beans from parcels through the Parcel constructor, which lets the bean travel under
     * the "data" Bundle key.
     */
    public static final Parcelable.Creator<CouponRouteBean> CREATOR = new Parcelable.Creator<CouponRouteBean>() {

        @Override
        public CouponRouteBean createFromParcel(Parcel in) {
            return new CouponRouteBean(in);
        }

        @Override
        public CouponRouteBean[] newArray(int size) {
            return new CouponRouteBean[size];
        }
    };
}
