/*
 * Parcelable bundle of the inputs for a coupon query, passed into the coupon dialogs as the "data"
 * argument. The dialogs copy its fields into the request JSON and use selectedCoupons and orderId
 * to disable or pre-check coupons. writeToParcel and the Parcel constructor must handle the fields
 * in the same order, with the map written as its size followed by its key/value pairs.
 */
package com.Dornemex.Express.module.coupon.dialog.dispatch;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc : 获取可用智能券参数
 */
public class KdBestCouponParams implements Parcelable {

    protected long dispatchId;

    protected String sendXzq;

    protected String recXzq;

    protected String doorTime;

    protected long orderId;

    /**
     * Sent as "Y" unless set; needUnable likewise defaults to "N".
     */
    protected String addOfficial = "Y";

    /**
     * Maps coupon ids, as strings, to values. The dialogs only check whether a key's value is
     * non-null.
     */
    protected Map<String, String> selectedCoupons = new HashMap<>();

    protected int couponType;

    protected double totalPrice;  // 当前下单金额

    private String needUnable = "N";
    private String comList;
    /**
     * "Y" when the coupons are asked for a kdbest (recommended company) order.
     */
    protected String kdbestFlag;
    public KdBestCouponParams() {
    }


    /**
     * Reads the fields in the same order writeToParcel writes them. Changing one side without the
     * other would shift every later field.
     */
    protected KdBestCouponParams(Parcel in) {
        dispatchId = in.readLong();
        sendXzq = in.readString();
        recXzq = in.readString();
        doorTime = in.readString();
        addOfficial = in.readString();
        orderId = in.readLong();
        couponType = in.readInt();
        // The count comes first, so exactly that many key/value pairs are read back into a new
        // map.
        int size = in.readInt();
        selectedCoupons = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            selectedCoupons.put(key, value);
        }
        totalPrice = in.readDouble();
        needUnable = in.readString();
        comList = in.readString();
        kdbestFlag = in.readString();
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public Map<String, String> getSelectedCoupons() {
        return selectedCoupons;
    }

    public void setSelectedCoupons(Map<String, String> selectedCoupons) {
        // Null is replaced by an empty map, so writeToParcel can call size() after this setter.
        this.selectedCoupons = selectedCoupons == null ? new HashMap<>() : selectedCoupons;
    }


    public long getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(long dispatchId) {
        this.dispatchId = dispatchId;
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

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getAddOfficial() {
        return addOfficial;
    }

    public void setAddOfficial(String addOfficial) {
        this.addOfficial = addOfficial;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getNeedUnable() {
        return needUnable;
    }

    public void setNeedUnable(String needUnable) {
        this.needUnable = needUnable;
    }

    public String getComList() {
        return comList;
    }

    public void setComList(String comList) {
        this.comList = comList;
    }

    /**
     * The coupon-id accessors read and write orderId, so both pairs of names change the same
     * value.
     */
    public long getCouponId() {
        return orderId;
    }

    public void setCouponId(long couponId) {
        this.orderId = couponId;
    }

    public String getKdbestFlag() {
        return kdbestFlag;
    }

    public void setKdbestFlag(String kdbestFlag) {
        this.kdbestFlag = kdbestFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dispatchId);
        dest.writeString(sendXzq);
        dest.writeString(recXzq);
        dest.writeString(doorTime);
        dest.writeString(addOfficial);
        dest.writeLong(orderId);
        dest.writeInt(couponType);
        // The size written here is what the constructor uses to know how many pairs follow.
        dest.writeInt(selectedCoupons.size());
        for (Map.Entry<String, String> entry : selectedCoupons.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeDouble(totalPrice);
        dest.writeString(needUnable);
        dest.writeString(comList);
        dest.writeString(kdbestFlag);
    }


    public static final Parcelable.Creator<KdBestCouponParams> CREATOR = new Parcelable.Creator<KdBestCouponParams>() {
        @Override
        public KdBestCouponParams createFromParcel(Parcel in) {
            return new KdBestCouponParams(in);
        }

        @Override
        public KdBestCouponParams[] newArray(int size) {
            return new KdBestCouponParams[size];
        }
    };
}
