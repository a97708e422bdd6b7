/*
 * Carries a market order's sender and recipient contacts, regions, cargo, payment type and remark
 * between screens as a Parcelable. parseFrom fills a subset of the fields from a server JSON
 * object. The check methods report whether contact fields are empty or whether the two addresses
 * match, and clearContactInfo blanks the recipient side.
 */
package com.Dornemex.Express.fragment.senddelivery.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltara.text.StringUtils;

import org.json.JSONObject;

/**
 * 超市订单地址信息
 */
public class MarketOrderAddress implements Parcelable {


    private String sendRegion;
    private String sendName;
    private String sendAddr;
    private String sendMobile;
    private String sendDetail;
    private String recName;    //收件人
    private String recAddr;    //收件地址
    private String recMobile;  //收件人电话
    private String recRegion;
    private String recDetail;
    private String cargoNote;
    private String gotAddr;
    private String cargo; //物品内容
    private String payType;
    private String remark;    //备注


    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendAddr() {
        return sendAddr;
    }

    public void setSendAddr(String sendAddr) {
        this.sendAddr = sendAddr;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public String getRecName() {
        return recName;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public String getRecAddr() {
        return recAddr;
    }

    public void setRecAddr(String recAddr) {
        this.recAddr = recAddr;
    }

    public String getRecMobile() {
        return recMobile;
    }

    public void setRecMobile(String recMobile) {
        this.recMobile = recMobile;
    }

    /**
     * Returns true when any of the sender's address, mobile or name is empty. It returns false
     * only when all three are filled.
     */
    public boolean hasSendInfo() {
        return StringUtils.isEmpty(sendAddr) || StringUtils.isEmpty(sendMobile) || StringUtils.isEmpty(sendName);
    }

    public void setGotAddr(String gotAddr) {
        this.gotAddr = gotAddr;
    }

    /**
     * Same test for the recipient: true if address, mobile or name is empty, false only when all
     * three are filled.
     */
    public boolean hasRecInfo() {
        return StringUtils.isEmpty(recAddr) || StringUtils.isEmpty(recMobile) || StringUtils.isEmpty(recName);
    }

    public void setSendRegion(String sendRegion) {
        this.sendRegion = sendRegion;
    }

    /**
     * Region and address are concatenated before comparing, so only the combined text counts. For
     * example, recRegion A with recAddr B matches sendRegion AB with an empty sendAddr. Leading
     * and trailing spaces are trimmed, but inner ones must match exactly. A null part joins as the
     * text null.
     */
    public boolean isSameAddress() {
        String regionRec = recRegion + recAddr;
        String regionSend = sendRegion + sendAddr;
        return regionRec.trim().equals(regionSend.trim());
    }

    public void setRecRegion(String recRegion) {
        this.recRegion = recRegion;
    }

    public String getGotAddr() {
        return gotAddr;
    }

    public void setSendDetail(String sendDetail) {
        this.sendDetail = sendDetail;
    }

    public String getSendRegion() {
        return sendRegion;
    }

    /**
     * setRecTime and getRecTime read and write the recDetail field; apart from the parcel methods,
     * nothing else here touches it.
     */
    public void setRecTime(String recDetail) {
        this.recDetail = recDetail;
    }

    public String getRecRegion() {
        return recRegion;
    }

    public void setCargoNote(String cargoNote) {
        this.cargoNote = cargoNote;
    }

    public String getSendDetail() {
        return sendDetail;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public String getRecTime() {
        return recDetail;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getCargoNote() {
        return cargoNote;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCargo() {
        return cargo;
    }

    /**
     * Only the four recipient fields are reset, to empty strings rather than null, so hasRecInfo
     * returns true afterwards. The sender side is kept.
     */
    public void clearContactInfo() {
        recRegion = "";
        recName = "";
        recMobile = "";
        recAddr = "";
    }

    public String getRemark() {
        return remark;
    }

    public String getPayType() {
        return payType;
    }


    /**
     * Uses optString, so a missing key becomes an empty string rather than null. Keys are
     * case-sensitive: sendName and recName are camel-cased and the rest are lower case.
     * sendDetail, recDetail, cargoNote, payType and remark are not touched and keep their previous
     * values. Returns this so the call can be chained after the constructor.
     */
    public MarketOrderAddress parseFrom(JSONObject json) {
        this.sendAddr = json.optString("sendaddr");
        this.recAddr = json.optString("recaddr");
        this.sendMobile = json.optString("sendmobile");
        this.sendName = json.optString("sendName");
        this.recMobile = json.optString("recmobile");
        this.recName = json.optString("recName");
        this.gotAddr = json.optString("gotaddr");
        this.cargo = json.optString("cargo");
        this.recRegion = json.optString("recxzq");
        this.sendRegion = json.optString("sendxzq");
        return this;
    }


    public MarketOrderAddress() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All fifteen fields are written in declaration order and read back in the same order by the
     * Parcel constructor, so the two lists must stay aligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sendRegion);
        dest.writeString(this.sendName);
        dest.writeString(this.sendAddr);
        dest.writeString(this.sendMobile);
        dest.writeString(this.sendDetail);
        dest.writeString(this.recName);
        dest.writeString(this.recAddr);
        dest.writeString(this.recMobile);
        dest.writeString(this.recRegion);
        dest.writeString(this.recDetail);
        dest.writeString(this.cargoNote);
        dest.writeString(this.gotAddr);
        dest.writeString(this.cargo);
        dest.writeString(this.payType);
        dest.writeString(this.remark);
    }

    protected MarketOrderAddress(Parcel in) {
        this.sendRegion = in.readString();
        this.sendName = in.readString();
        this.sendAddr = in.readString();
        this.sendMobile = in.readString();
        this.sendDetail = in.readString();
        this.recName = in.readString();
        this.recAddr = in.readString();
        this.recMobile = in.readString();
        this.recRegion = in.readString();
        this.recDetail = in.readString();
        this.cargoNote = in.readString();
        this.gotAddr = in.readString();
        this.cargo = in.readString();
        this.payType = in.readString();
        this.remark = in.readString();
    }

    public static final Creator<MarketOrderAddress> CREATOR = new Creator<MarketOrderAddress>() {
        @Override
        public MarketOrderAddress createFromParcel(Parcel source) {
            return new MarketOrderAddress(source);
        }

        @Override
        public MarketOrderAddress[] newArray(int size) {
            return new MarketOrderAddress[size];
        }
    };
}
