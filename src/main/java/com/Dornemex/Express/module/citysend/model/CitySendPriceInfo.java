/*
 * Price estimate for a same-city order, filled by Gson. It holds the fee components, expected
 * delivery time, total price as a string, distance in meters and a list of ChargeDetail lines.
 * Numeric fields missing from the response stay 0, and chargesDetail stays null. Apart from plain
 * getters and setters, the only conversion is the distance, which is set in meters but read as a
 * kilometer string.
 */
package com.Dornemex.Express.module.citysend.model;

import com.google.gson.annotations.SerializedName;
import com.eltara.util.number.NumberUtils;

import java.util.List;

/**
 * 同城急送预估价信息
 */
public class CitySendPriceInfo {

    /**
     * 跑腿费
     */
    @SerializedName("basicFee")
    private double basicFee;
    @SerializedName("extraFee")
    private double extraFee;
    /**
     * 预计送达时间
     */
    @SerializedName("expectTime")
    private String expectTime;
    /**
     * 总价格
     */
    @SerializedName("totalprice")
    private String totalPrice;
    @SerializedName("specialTimeFee")
    private double specialTimeFee;
    /**
     * The JSON key overWeight fills the field overWeightFee, so the field name and the key differ.
     */
    @SerializedName("overWeight")
    private double overWeightFee;
    @SerializedName("cancelExcessFee")
    private double cancelExcessFee;
    /**
     * 配送距离(米)
     */
    @SerializedName("deliveryDistanceMeter")
    private double deliveryDistanceMeter;

    @SerializedName("basic")
    private double basic;
    @SerializedName("vasFee")
    private double vasFee;
    /**
     * This total is numeric, unlike totalPrice, which Gson keeps as a string, so the two totals
     * are read and formatted differently.
     */
    @SerializedName("costTotalPrice")
    private double costTotalPrice;
    @SerializedName("promiseDeliveryTime")
    private double promiseDeliveryTime;
    @SerializedName("overDistance")
    private double overDistance;
    /**
     * 费用明细组成
     */
    @SerializedName("chargesDetail")
    private List<ChargeDetail> chargesDetail;

    public double getBasicFee() {
        return basicFee;
    }

    public void setBasicFee(double basicFee) {
        this.basicFee = basicFee;
    }

    public double getExtraFee() {
        return extraFee;
    }

    public void setExtraFee(double extraFee) {
        this.extraFee = extraFee;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getSpecialTimeFee() {
        return specialTimeFee;
    }

    public void setSpecialTimeFee(double specialTimeFee) {
        this.specialTimeFee = specialTimeFee;
    }

    public double getOverWeightFee() {
        return overWeightFee;
    }

    public void setOverWeightFee(double overWeightFee) {
        this.overWeightFee = overWeightFee;
    }

    public double getCancelExcessFee() {
        return cancelExcessFee;
    }

    public void setCancelExcessFee(double cancelExcessFee) {
        this.cancelExcessFee = cancelExcessFee;
    }

    /**
     * Divides meters by 1000 and formats the result to two decimals, so 2345 m becomes 2.345
     * before formatting. If formatting throws, "0.00" is returned.
     */
    public String getDeliveryDistanceKm() {
        try {
            return NumberUtils.formatTwoDecimals(deliveryDistanceMeter / 1000d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }

    /**
     * Takes meters, the unit that getDeliveryDistanceKm divides by 1000.
     */
    public void setDeliveryDistanceMeter(double deliveryDistance) {
        this.deliveryDistanceMeter = deliveryDistance;
    }

    public double getBasic() {
        return basic;
    }

    public void setBasic(double basic) {
        this.basic = basic;
    }

    public double getVasFee() {
        return vasFee;
    }

    public void setVasFee(double vasFee) {
        this.vasFee = vasFee;
    }

    public double getCostTotalPrice() {
        return costTotalPrice;
    }

    public void setCostTotalPrice(double costTotalPrice) {
        this.costTotalPrice = costTotalPrice;
    }

    public double getPromiseDeliveryTime() {
        return promiseDeliveryTime;
    }

    public void setPromiseDeliveryTime(double promiseDeliveryTime) {
        this.promiseDeliveryTime = promiseDeliveryTime;
    }

    public double getOverDistance() {
        return overDistance;
    }

    public void setOverDistance(double overDistance) {
        this.overDistance = overDistance;
    }

    /**
     * Returns null when the response has no chargesDetail array, so callers should check before
     * iterating.
     */
    public List<ChargeDetail> getChargesDetail() {
        return chargesDetail;
    }

    public void setChargesDetail(List<ChargeDetail> chargesDetail) {
        this.chargesDetail = chargesDetail;
    }
}
