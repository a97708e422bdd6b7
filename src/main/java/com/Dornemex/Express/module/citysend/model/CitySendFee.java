/*
 * Carries one city-send price quote as Gson reads it from JSON: the total, its separate fee parts,
 * the delivery distance in meters, times and a list of charge lines. Almost every method reads or
 * writes a stored field unchanged. getDeliveryDistanceText is the only derived value: it turns
 * meters into a formatted kilometer string.
 */
package com.Dornemex.Express.module.citysend.model;

import com.google.gson.annotations.SerializedName;

import com.eltara.util.number.NumberUtils;

import java.util.List;

public class CitySendFee {
    @SerializedName("basic") private double basic;
    @SerializedName("costTotalPrice") private double costTotalPrice;
    /**
     * The total arrives as a String under the lower-case key "totalprice", unlike the numeric
     * costTotalPrice.
     */
    @SerializedName("totalprice") private String totalPrice;
    @SerializedName("basicFee") private double basicFee;
    /**
     * The JSON key "overWeight" feeds the field overWeightFee, so keep the annotation if the field
     * is renamed.
     */
    @SerializedName("overWeight") private double overWeightFee;
    @SerializedName("overDistance") private double overDistanceFee;
    /**
     * Stored in meters and exposed only as kilometer text.
     */
    @SerializedName("deliveryDistanceMeter") private double deliveryDistanceMeter;
    @SerializedName("vasFee") private double vasFee;
    @SerializedName("cancelExcessFee") private double cancelExcessFee;
    @SerializedName("extraFee") private double extraFee;
    @SerializedName("specialTimeFee") private double specialTimeFee;
    @SerializedName("promiseDeliveryTime") private double promiseDeliveryTime;
    @SerializedName("expectTime") private String expectTime;
    /**
     * Stays null when the JSON has no "chargesDetail"; the getter returns this same list, so
     * changing it changes this object.
     */
    @SerializedName("chargesDetail") private List<ChargeDetail> chargesDetail;

    /**
     * Gson can build instances through this constructor; numbers start at 0.0 and strings and the
     * list start as null.
     */
    public CitySendFee() {

    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setVasFee(double vasFee) {
        this.vasFee = vasFee;
    }

    public double getBasic() {
        return basic;
    }

    public double getBasicFee() {
        return basicFee;
    }

    public double getCancelExcessFee() {
        return cancelExcessFee;
    }

    public List<ChargeDetail> getChargesDetail() {
        return chargesDetail;
    }

    public double getCostTotalPrice() {
        return costTotalPrice;
    }

    /**
     * 配送距离（公里），格式化失败时返回 0.00
     */
    public String getDeliveryDistanceText() {
        try {
            // Example: 2500 meters becomes 2.5 before formatting, and dividing by 1000.0 keeps the
            // fractional kilometers.
            return NumberUtils.formatDistance(deliveryDistanceMeter / 1000.0);
        } catch (Exception e) {
            // The exception only prints a stack trace, so callers always get a string back.
            e.printStackTrace();
        }
        return "0.00";
    }

    public String getExpectTime() {
        return expectTime;
    }

    /**
     * 额外费用
     */
    public double getExtraFee() {
        return extraFee;
    }

    /**
     * 超距费用
     */
    public double getOverDistanceFee() {
        return overDistanceFee;
    }

    /**
     * 超重费用
     */
    public double getOverWeightFee() {
        return overWeightFee;
    }

    public double getPromiseDeliveryTime() {
        return promiseDeliveryTime;
    }

    /**
     * 特殊时段费用
     */
    public double getSpecialTimeFee() {
        return specialTimeFee;
    }

    /**
     * Returned unparsed, and null when the key was absent.
     */
    public String getTotalPrice() {
        return totalPrice;
    }

    public double getVasFee() {
        return vasFee;
    }

    public void setBasic(double basic) {
        this.basic = basic;
    }

    public void setBasicFee(double basicFee) {
        this.basicFee = basicFee;
    }

    public void setCancelExcessFee(double cancelExcessFee) {
        this.cancelExcessFee = cancelExcessFee;
    }

    public void setChargesDetail(List<ChargeDetail> chargesDetail) {
        this.chargesDetail = chargesDetail;
    }

    public void setCostTotalPrice(double costTotalPrice) {
        this.costTotalPrice = costTotalPrice;
    }

    public void setDeliveryDistanceMeter(double deliveryDistanceMeter) {
        this.deliveryDistanceMeter = deliveryDistanceMeter;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public void setExtraFee(double extraFee) {
        this.extraFee = extraFee;
    }

    public void setOverDistanceFee(double overDistanceFee) {
        this.overDistanceFee = overDistanceFee;
    }

    public void setOverWeightFee(double overWeightFee) {
        this.overWeightFee = overWeightFee;
    }

    public void setPromiseDeliveryTime(double promiseDeliveryTime) {
        this.promiseDeliveryTime = promiseDeliveryTime;
    }

    public void setSpecialTimeFee(double specialTimeFee) {
        this.specialTimeFee = specialTimeFee;
    }

}
