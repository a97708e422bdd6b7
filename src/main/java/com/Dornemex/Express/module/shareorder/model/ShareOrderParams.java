package com.Dornemex.Express.module.shareorder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the share-order card of a dispatch or official order shows: company, start and end city,
 * sender and receiver, the coupon price, and the expected arrival (the average days, totalAvg).
 * Handed to ShareOrderForDispatchAndOfficeDialog as a Parcelable argument. The setters come in
 * the two name forms the order models use (setComName/setCompanyName, setSendName/setSendPeople,
 * setRecName/setRecPeople, setPrice/setCouponPrice); each pair fills the same field.
 */
public class ShareOrderParams implements Parcelable {

    private String companyName;
    private String sendCity;
    private String recCity;
    private String sendPeople;
    private String recPeople;
    private String couponPrice;
    private String totalAvg;
    private String shareSource;
    private String orderCode;
    private String shareText;

    public ShareOrderParams() {
    }

    protected ShareOrderParams(Parcel in) {
        companyName = in.readString();
        sendCity = in.readString();
        recCity = in.readString();
        sendPeople = in.readString();
        recPeople = in.readString();
        couponPrice = in.readString();
        totalAvg = in.readString();
        shareSource = in.readString();
        orderCode = in.readString();
        shareText = in.readString();
    }

    public static final Creator<ShareOrderParams> CREATOR = new Creator<ShareOrderParams>() {
        @Override
        public ShareOrderParams createFromParcel(Parcel in) {
            return new ShareOrderParams(in);
        }

        @Override
        public ShareOrderParams[] newArray(int size) {
            return new ShareOrderParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyName);
        dest.writeString(sendCity);
        dest.writeString(recCity);
        dest.writeString(sendPeople);
        dest.writeString(recPeople);
        dest.writeString(couponPrice);
        dest.writeString(totalAvg);
        dest.writeString(shareSource);
        dest.writeString(orderCode);
        dest.writeString(shareText);
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setComName(String comName) {
        this.companyName = comName;
    }

    public String getStartPlace() {
        return sendCity;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public String getEndPlace() {
        return recCity;
    }

    public void setRecCity(String recCity) {
        this.recCity = recCity;
    }

    public String getSendPeople() {
        return sendPeople;
    }

    public void setSendPeople(String sendPeople) {
        this.sendPeople = sendPeople;
    }

    public void setSendName(String sendName) {
        this.sendPeople = sendName;
    }

    public String getReceivePeople() {
        return recPeople;
    }

    public void setRecPeople(String recPeople) {
        this.recPeople = recPeople;
    }

    public void setRecName(String recName) {
        this.recPeople = recName;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setPrice(String price) {
        this.couponPrice = price;
    }

    /** The expected arrival: the average days of the route (totalAvg) or a text with "送达". */
    public String getArriveTime() {
        return totalAvg;
    }

    public String getTotalAvg() {
        return totalAvg;
    }

    public void setTotalAvg(String totalAvg) {
        this.totalAvg = totalAvg;
    }

    public String getShareSource() {
        return shareSource;
    }

    public void setShareSource(String shareSource) {
        this.shareSource = shareSource;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * Text shared along with the order card.
     */
    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }
}
