/*
 * Serializable Gson model for a quote's price breakdown: totals, first and over weight prices,
 * coupon and VIP figures, night fee, valinspayPrice, discount id and amount, and line and origin
 * prices. Most amounts are doubles, while the discount id, discount amount and line price are
 * strings and couponId is a long. Two unannotated fields hold client state: a replacement coupon
 * amount, and the rechoose switch that picks which coupon amount getNewCouponPrice reports.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PriceInfoBean implements Serializable {

    /**
     * Gson keeps field defaults for keys missing from the JSON, so absent numeric keys leave these
     * fields at 0 and absent booleans at false.
     */
    @SerializedName("totalprice")
    private double totalPrice;
    @SerializedName("firstWeightPrice")
    private double firstWeightPrice;
    @SerializedName("overWeightPrice")
    private double overWeightPrice;
    @SerializedName("overWeight")
    private double overWeight;
    @SerializedName("couponPrice")
    private double couponPrice;
    @SerializedName("couponId")
    private long couponId;
    @SerializedName("costTotalPrice")
    private double costTotalPrice;
    @SerializedName("overTotalPrice")
    private double overTotalPrice;
    @SerializedName("preVipDiscountsPrice")/**预设vip折扣价格*/
    private double preVipDiscountsPrice;
    @SerializedName("vipPrice")/**vip折扣价格*/
    private double vipPrice;
    /**
     * The JSON key isVip maps to the field vip, which is read through isVip and written through
     * setVip.
     */
    @SerializedName("isVip")
    private boolean vip;
    @SerializedName("nightFee")
    private double nightFee;
    /**
     * The JSON key valinspayPrice maps to valinsPrice. The request side in OrderParamsFiller sends
     * insurance under valinspay, a different key.
     */
    @SerializedName("valinspayPrice")
    private double valinsPrice;

    @SerializedName("disCountsId")
    private String disCountsId;
    /**
     * A string, so it needs parsing before it can be combined with the double amounts.
     */
    @SerializedName("disCountsAmount")
    private String disCountsAmount;

    private double newCouponPrice;//能用的优惠券优惠金额


    @SerializedName("linePrice")
    private String linePrice;
    @SerializedName("originPrice")
    private double originPrice;


    //为 true 时 getNewCouponPrice 返回重新选择的优惠金额
    private boolean rechoose = false;


    public double getCostTotalPrice() {
        return costTotalPrice;
    }

    public long getCouponId() {
        return couponId;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public String getDisCountsAmount() {
        return disCountsAmount;
    }

    public String getDisCountsId() {
        return disCountsId;
    }

    public boolean isVip() {
        return vip;
    }

    public double getFirstWeightPrice() {
        return firstWeightPrice;
    }

    public double getNewCouponPrice() {
        // With rechoose false, its default, the parsed couponPrice is returned; after
        // setRechoose(true), the client-set newCouponPrice is returned instead. For example,
        // couponPrice 5.0 and newCouponPrice 3.0 give 5.0 and then 3.0. newCouponPrice stays 0.0
        // until it is set.
        return !rechoose ? couponPrice : newCouponPrice;
    }

    public double getNightFee() {
        return nightFee;
    }

    public double getOverTotalPrice() {
        return overTotalPrice;
    }

    /**
     * The accessors are spelled getOverWeighPrice and setOverWeighPrice, while the field and JSON
     * key are overWeightPrice.
     */
    public double getOverWeighPrice() {
        return overWeightPrice;
    }

    public double getOverWeight() {
        return overWeight;
    }

    public double getPreVipDiscountsPrice() {
        return preVipDiscountsPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getValinsPrice() {
        return valinsPrice;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public void setCostTotalPrice(double costTotalPrice) {
        this.costTotalPrice = costTotalPrice;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setDisCountsAmount(String disCountsAmount) {
        this.disCountsAmount = disCountsAmount;
    }

    public void setDisCountsId(String disCountsId) {
        this.disCountsId = disCountsId;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setFirstWeightPrice(double firstWeightPrice) {
        this.firstWeightPrice = firstWeightPrice;
    }

    public void setNewCouponPrice(double newCouponPrice) {
        this.newCouponPrice = newCouponPrice;
    }

    public void setNightFee(double nightFee) {
        this.nightFee = nightFee;
    }

    public void setOverTotalPrice(double overTotalPrice) {
        this.overTotalPrice = overTotalPrice;
    }

    public void setOverWeighPrice(double overWeighPrice) {
        this.overWeightPrice = overWeighPrice;
    }

    public void setOverWeight(double overWeight) {
        this.overWeight = overWeight;
    }

    public void setPreVipDiscountsPrice(double preVipDiscountsPrice) {
        this.preVipDiscountsPrice = preVipDiscountsPrice;
    }

    /**
     * rechoose has no getter, and its only visible effect is on getNewCouponPrice.
     */
    public void setRechoose(boolean rechoose) {
        this.rechoose = rechoose;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setValinsPrice(double valinsPrice) {
        this.valinsPrice = valinsPrice;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getLinePrice() {
        return linePrice;
    }

    public void setLinePrice(String linePrice) {
        this.linePrice = linePrice;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }
}
