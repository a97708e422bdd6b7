package com.Dornemex.Express.module.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltara.text.StringUtils;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Sender, recipient and goods of a courier-market order, as the order detail (and the order-again
 * and cabinet flows) read and write them. The detail JSON keys are those of the older
 * fragment.senddelivery.market.MarketOrderAddress (sendName, sendmobile, sendxzq, sendaddr, recName,
 * recmobile, recxzq, recaddr, gotaddr, cargo) plus the guid/id/tel/company/country/comment keys the
 * order requests send. Callers use several names for one value (sendAddr/sendAddress/sentAddress,
 * recXzq/recXzqName/recArea ...); they all read and write the same field. Regions are "省#市#区".
 */
public class MarketOrderAddress implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /** 寄件人姓名 */
    private String sendName;
    /** 寄件人手机 */
    private String sendMobile;
    /** 寄件人固话 */
    private String sendTel;
    /** 寄件地区，省#市#区 */
    private String sendXzq;
    /** 寄件详细地址 */
    private String sendAddr;
    /** 寄件地址簿 guid */
    private String sendGuid;
    /** 寄件地址 id */
    private String sendAddrId;
    /** 寄件地址云端 id */
    private String sendCloudId;
    /** 收件人姓名 */
    private String recName;
    /** 收件人手机 */
    private String recMobile;
    /** 收件人固话 */
    private String recTel;
    /** 收件地区，省#市#区 */
    private String recXzq;
    /** 收件详细地址 */
    private String recAddr;
    /** 收件地址簿 guid */
    private String recGuid;
    /** 收件地址 id */
    private String recAddrId;
    /** 收件地址云端 id */
    private String recCloudId;
    /** 收件公司 */
    private String recCompany;
    /** 收件国家 */
    private String recCountry;
    /** 取件地址 */
    private String gotAddr;
    /** 物品内容 */
    private String cargo;
    /** 备注（留言） */
    private String comment;
    /** 目的地备注 */
    private String destinationRemark;
    /** 附加信息一 */
    private String firstExtraField;
    /** 附加信息二 */
    private String secondExtraField;

    public MarketOrderAddress() {
    }

    public String getSendName() {
        return sendName;
    }

    public String getSenderName() {
        return sendName;
    }

    public String getSentName() {
        return sendName;
    }

    public String getAddresser() {
        return sendName;
    }

    public String getName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setSenderName(String sendName) {
        this.sendName = sendName;
    }

    public void setSentName(String sendName) {
        this.sendName = sendName;
    }

    public void setAddresser(String sendName) {
        this.sendName = sendName;
    }

    public void setName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public String getSendPhone() {
        return sendMobile;
    }

    public String getSentPhone() {
        return sendMobile;
    }

    public String getSenderPhone() {
        return sendMobile;
    }

    public String getPhone() {
        return sendMobile;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public void setSendPhone(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public void setSentPhone(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public void setSenderPhone(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public void setPhone(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public String getSendTel() {
        return sendTel;
    }

    public void setSendFixedPhone(String sendTel) {
        this.sendTel = sendTel;
    }

    public void setSenderFixedPhone(String sendTel) {
        this.sendTel = sendTel;
    }

    public String getSendXzq() {
        return sendXzq;
    }

    public String getSendXzqName() {
        return sendXzq;
    }

    public String getSentXzqName() {
        return sendXzq;
    }

    public String getSenderXzqName() {
        return sendXzq;
    }

    public String getSendArea() {
        return sendXzq;
    }

    public String getSendDistrict() {
        return sendXzq;
    }

    public String getSendRegion() {
        return sendXzq;
    }

    public String getXzq() {
        return sendXzq;
    }

    public String getXzqName() {
        return sendXzq;
    }

    public void setSendXzq(String sendXzq) {
        this.sendXzq = sendXzq;
    }

    public void setSendXzqName(String sendXzq) {
        this.sendXzq = sendXzq;
    }

    public void setSentXzqName(String sendXzq) {
        this.sendXzq = sendXzq;
    }

    public void setSenderXzqName(String sendXzq) {
        this.sendXzq = sendXzq;
    }

    public void setXzqName(String sendXzq) {
        this.sendXzq = sendXzq;
    }

    public String getSendAddr() {
        return sendAddr;
    }

    public String getSendAddress() {
        return sendAddr;
    }

    public String getSentAddress() {
        return sendAddr;
    }

    public String getSenderAddress() {
        return sendAddr;
    }

    public String getAddress() {
        return sendAddr;
    }

    public void setSendAddr(String sendAddr) {
        this.sendAddr = sendAddr;
    }

    public void setSendAddress(String sendAddr) {
        this.sendAddr = sendAddr;
    }

    public void setSentAddress(String sendAddr) {
        this.sendAddr = sendAddr;
    }

    public void setSenderAddress(String sendAddr) {
        this.sendAddr = sendAddr;
    }

    public void setAddress(String sendAddr) {
        this.sendAddr = sendAddr;
    }

    public String getSendGuid() {
        return sendGuid;
    }

    public String getSguid() {
        return sendGuid;
    }

    public String getGuid() {
        return sendGuid;
    }

    public void setSendGuid(String sendGuid) {
        this.sendGuid = sendGuid;
    }

    public void setSenderGuid(String sendGuid) {
        this.sendGuid = sendGuid;
    }

    public void setGuid(String sendGuid) {
        this.sendGuid = sendGuid;
    }

    public String getSendAddrId() {
        return sendAddrId;
    }

    public String getSaddrid() {
        return sendAddrId;
    }

    public void setSendCouldId(String sendCloudId) {
        this.sendCloudId = sendCloudId;
    }

    public void setSenderCouldId(String sendCloudId) {
        this.sendCloudId = sendCloudId;
    }

    public String getRecName() {
        return recName;
    }

    public String getReceiverName() {
        return recName;
    }

    public String getReciver() {
        return recName;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public void setReceiverName(String recName) {
        this.recName = recName;
    }

    public void setReciver(String recName) {
        this.recName = recName;
    }

    public String getRecMobile() {
        return recMobile;
    }

    public String getRecPhone() {
        return recMobile;
    }

    public String getReceiverPhone() {
        return recMobile;
    }

    public void setRecMobile(String recMobile) {
        this.recMobile = recMobile;
    }

    public void setRecPhone(String recMobile) {
        this.recMobile = recMobile;
    }

    public void setReceiverPhone(String recMobile) {
        this.recMobile = recMobile;
    }

    public String getRecTel() {
        return recTel;
    }

    public void setRecFixedPhone(String recTel) {
        this.recTel = recTel;
    }

    public void setReceiverFixedPhone(String recTel) {
        this.recTel = recTel;
    }

    public String getRecXzq() {
        return recXzq;
    }

    public String getRecXzqName() {
        return recXzq;
    }

    public String getReceiverXzqName() {
        return recXzq;
    }

    public String getRecArea() {
        return recXzq;
    }

    public String getRecDistrict() {
        return recXzq;
    }

    public String getRecRegion() {
        return recXzq;
    }

    public void setRecXzq(String recXzq) {
        this.recXzq = recXzq;
    }

    public void setRecXzqName(String recXzq) {
        this.recXzq = recXzq;
    }

    public void setReceiverXzqName(String recXzq) {
        this.recXzq = recXzq;
    }

    public String getRecAddr() {
        return recAddr;
    }

    public String getRecAddress() {
        return recAddr;
    }

    public String getReceiverAddress() {
        return recAddr;
    }

    public void setRecAddr(String recAddr) {
        this.recAddr = recAddr;
    }

    public void setRecAddress(String recAddr) {
        this.recAddr = recAddr;
    }

    public void setReceiverAddress(String recAddr) {
        this.recAddr = recAddr;
    }

    public String getRecGuid() {
        return recGuid;
    }

    public String getRguid() {
        return recGuid;
    }

    public void setRecGuid(String recGuid) {
        this.recGuid = recGuid;
    }

    public void setReceiverGuid(String recGuid) {
        this.recGuid = recGuid;
    }

    public String getRecAddrId() {
        return recAddrId;
    }

    public String getRaddrid() {
        return recAddrId;
    }

    public void setRecCouldId(String recCloudId) {
        this.recCloudId = recCloudId;
    }

    public void setReceiverCouldId(String recCloudId) {
        this.recCloudId = recCloudId;
    }

    public String getRecCompany() {
        return recCompany;
    }

    public String getRecCountry() {
        return recCountry;
    }

    public String getReccountry() {
        return recCountry;
    }

    public String getGotAddr() {
        return gotAddr;
    }

    public String getGotaddr() {
        return gotAddr;
    }

    public void setGotAddr(String gotAddr) {
        this.gotAddr = gotAddr;
    }

    public void setGotaddr(String gotAddr) {
        this.gotAddr = gotAddr;
    }

    public void setGotAddress(String gotAddr) {
        this.gotAddr = gotAddr;
    }

    public String getCargo() {
        return cargo;
    }

    public String getCargoName() {
        return cargo;
    }

    public String getGoodsName() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public String getComment() {
        return comment;
    }

    public String getRemark() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDestinationRemark() {
        return destinationRemark;
    }

    public String getFirstExtraField() {
        return firstExtraField;
    }

    public String getSecondExtraField() {
        return secondExtraField;
    }

    /**
     * Reads the order detail JSON. Missing keys read as "" (optString), so parsed fields are never
     * null; keys the detail does not carry keep their previous values.
     */
    public MarketOrderAddress parse(JSONObject json) {
        if (json == null) {
            return this;
        }
        if (json.has("sendName")) {
            sendName = json.optString("sendName");
        }
        if (json.has("sendmobile")) {
            sendMobile = json.optString("sendmobile");
        }
        if (json.has("sendtel")) {
            sendTel = json.optString("sendtel");
        }
        if (json.has("sendxzq")) {
            sendXzq = json.optString("sendxzq");
        }
        if (json.has("sendaddr")) {
            sendAddr = json.optString("sendaddr");
        }
        if (json.has("sguid")) {
            sendGuid = json.optString("sguid");
        }
        if (json.has("saddrid")) {
            sendAddrId = json.optString("saddrid");
        }
        if (json.has("recName")) {
            recName = json.optString("recName");
        }
        if (json.has("recmobile")) {
            recMobile = json.optString("recmobile");
        }
        if (json.has("rectel")) {
            recTel = json.optString("rectel");
        }
        if (json.has("recxzq")) {
            recXzq = json.optString("recxzq");
        }
        if (json.has("recaddr")) {
            recAddr = json.optString("recaddr");
        }
        if (json.has("rguid")) {
            recGuid = json.optString("rguid");
        }
        if (json.has("raddrid")) {
            recAddrId = json.optString("raddrid");
        }
        if (json.has("recCompany")) {
            recCompany = json.optString("recCompany");
        }
        if (json.has("reccountry")) {
            recCountry = json.optString("reccountry");
        }
        if (json.has("gotaddr")) {
            gotAddr = json.optString("gotaddr");
        }
        if (json.has("cargo")) {
            cargo = json.optString("cargo");
        }
        if (json.has("comment")) {
            comment = json.optString("comment");
        }
        return this;
    }

    public MarketOrderAddress parseFrom(JSONObject json) {
        return parse(json);
    }

    public MarketOrderAddress parseFromJson(JSONObject json) {
        return parse(json);
    }

    public MarketOrderAddress fromJson(JSONObject json) {
        return parse(json);
    }

    public MarketOrderAddress fillAddressInfo(JSONObject json) {
        return parse(json);
    }

    /** True when the sender name, phone or address is missing. */
    public boolean isSenderEmpty() {
        return StringUtils.isEmpty(sendName) || StringUtils.isEmpty(sendMobile) || StringUtils.isEmpty(sendAddr);
    }

    /** True when the recipient name, phone or address is missing. */
    public boolean isReceiverEmpty() {
        return StringUtils.isEmpty(recName) || StringUtils.isEmpty(recMobile) || StringUtils.isEmpty(recAddr);
    }

    /** Sender and recipient have the same region and address (surrounding spaces ignored). */
    public boolean isSameAddress() {
        String rec = StringUtils.nullToEmpty(recXzq) + StringUtils.nullToEmpty(recAddr);
        String send = StringUtils.nullToEmpty(sendXzq) + StringUtils.nullToEmpty(sendAddr);
        return rec.trim().equals(send.trim());
    }

    /** Clears the recipient; the sender and goods stay. */
    public void clearReceiver() {
        recName = "";
        recMobile = "";
        recTel = "";
        recXzq = "";
        recAddr = "";
        recGuid = "";
        recAddrId = "";
        recCloudId = "";
        recCompany = "";
        recCountry = "";
    }

    /** Clears every field. */
    public void reset() {
        sendName = null;
        sendMobile = null;
        sendTel = null;
        sendXzq = null;
        sendAddr = null;
        sendGuid = null;
        sendAddrId = null;
        sendCloudId = null;
        recName = null;
        recMobile = null;
        recTel = null;
        recXzq = null;
        recAddr = null;
        recGuid = null;
        recAddrId = null;
        recCloudId = null;
        recCompany = null;
        recCountry = null;
        gotAddr = null;
        cargo = null;
        comment = null;
        destinationRemark = null;
        firstExtraField = null;
        secondExtraField = null;
    }

    /** The write order must match the Parcel constructor, field for field. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sendName);
        dest.writeString(sendMobile);
        dest.writeString(sendTel);
        dest.writeString(sendXzq);
        dest.writeString(sendAddr);
        dest.writeString(sendGuid);
        dest.writeString(sendAddrId);
        dest.writeString(sendCloudId);
        dest.writeString(recName);
        dest.writeString(recMobile);
        dest.writeString(recTel);
        dest.writeString(recXzq);
        dest.writeString(recAddr);
        dest.writeString(recGuid);
        dest.writeString(recAddrId);
        dest.writeString(recCloudId);
        dest.writeString(recCompany);
        dest.writeString(recCountry);
        dest.writeString(gotAddr);
        dest.writeString(cargo);
        dest.writeString(comment);
        dest.writeString(destinationRemark);
        dest.writeString(firstExtraField);
        dest.writeString(secondExtraField);
    }

    protected MarketOrderAddress(Parcel in) {
        sendName = in.readString();
        sendMobile = in.readString();
        sendTel = in.readString();
        sendXzq = in.readString();
        sendAddr = in.readString();
        sendGuid = in.readString();
        sendAddrId = in.readString();
        sendCloudId = in.readString();
        recName = in.readString();
        recMobile = in.readString();
        recTel = in.readString();
        recXzq = in.readString();
        recAddr = in.readString();
        recGuid = in.readString();
        recAddrId = in.readString();
        recCloudId = in.readString();
        recCompany = in.readString();
        recCountry = in.readString();
        gotAddr = in.readString();
        cargo = in.readString();
        comment = in.readString();
        destinationRemark = in.readString();
        firstExtraField = in.readString();
        secondExtraField = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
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
