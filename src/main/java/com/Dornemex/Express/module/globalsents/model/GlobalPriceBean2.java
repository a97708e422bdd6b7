/*
 * Price quote read from JSON by Gson: each field marked with SerializedName takes the key written
 * in its annotation. discountedPrice and useCoupon carry no annotation and have setters. Two
 * getters derive values instead of returning fields: isUseCoupon tests the coupon amount against
 * discountedPrice, and getNewCouponPrice picks which of couponPrice and discountedPrice counts as
 * the deduction. Prices arrive as a mix of String and double.
 */
package com.Dornemex.Express.module.globalsents.model;

import com.google.gson.annotations.SerializedName;

public class GlobalPriceBean2 {

    private double discountedPrice;
    /**
     * Defaults to false, so until it is set, getNewCouponPrice reports couponPrice and isUseCoupon
     * returns true.
     */
    private boolean useCoupon = false;

    public void setMinOverWeightPrice(String minOverWeightPrice) {
        this.minOverWeightPrice = minOverWeightPrice;
    }

    public void setMinTotalPrice(double minTotalPrice) {
        this.minTotalPrice = minTotalPrice;
    }

    public void setDiscountedPrice(double discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setOtherPrice(String otherPrice) {
        this.otherPrice = otherPrice;
    }

    public void setOverPriceUnit(String overPriceUnit) {
        this.overPriceUnit = overPriceUnit;
    }

    public void setOverWeight(double overWeight) {
        this.overWeight = overWeight;
    }

    public void setOverWeightPrice(String overWeightPrice) {
        this.overWeightPrice = overWeightPrice;
    }

    public void setOverWeightUnit(double overWeightUnit) {
        this.overWeightUnit = overWeightUnit;
    }

    public void setUseCoupon(boolean useCoupon) {
        this.useCoupon = useCoupon;
    }

    /**
     * Writes totalPriceCost, which is filled from the key totalprice and returned by
     * getTotalPrice. It is a separate field from costTotalPrice.
     */
    public void setTotalPrice(String totalPrice) {
        this.totalPriceCost = totalPrice;
    }

    /**
     * Does not return the useCoupon field. It is true when the flag is off, and otherwise only
     * when discountedPrice is at least couponPrice. For example, with the flag on, 8 against 10
     * gives false and 10 against 10 gives true.
     */
    public boolean isUseCoupon() {
        return !useCoupon||discountedPrice >= couponPrice;
    }

    public void setCostTotalPrice(String costTotalPrice) {
        this.costTotalPrice = costTotalPrice;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setFirstWeightPrice(String firstWeightPrice) {
        this.firstWeightPrice = firstWeightPrice;
    }

    public void setMaxOverPriceUnit(String maxOverPriceUnit) {
        this.maxOverPriceUnit = maxOverPriceUnit;
    }

    public void setMaxOverWeightPrice(String maxOverWeightPrice) {
        this.maxOverWeightPrice = maxOverWeightPrice;
    }

    public void setMaxTotalPrice(double maxTotalPrice) {
        this.maxTotalPrice = maxTotalPrice;
    }

    public void setMinOverPriceUnit(String minOverPriceUnit) {
        this.minOverPriceUnit = minOverPriceUnit;
    }

    public String getCostTotalPrice() {
        return costTotalPrice;
    }

    public long getCouponId() {
        return couponId;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public String getFirstWeightPrice() {
        return firstWeightPrice;
    }

    public String getMaxOverPriceUnit() {
        return maxOverPriceUnit;
    }

    public String getMaxOverWeightPrice() {
        return maxOverWeightPrice;
    }

    public double getMaxTotalPrice() {
        return maxTotalPrice;
    }

    public String getMinOverPriceUnit() {
        return minOverPriceUnit;
    }

    public String getMinOverWeightPrice() {
        return minOverWeightPrice;
    }

    public double getMinTotalPrice() {
        return minTotalPrice;
    }

    /**
     * With the flag off this returns couponPrice, and with it on it returns discountedPrice. For
     * example, couponPrice 10 and discountedPrice 8 give 10 with the flag off and 8 with it on.
     */
    public double getNewCouponPrice() {
        return !useCoupon?couponPrice:discountedPrice;
    }

    public String getOtherPrice() {
        return otherPrice;
    }

    public String getOverPriceUnit() {
        return overPriceUnit;
    }

    public double getOverWeight() {
        return overWeight;
    }

    public String getOverWeightPrice() {
        return overWeightPrice;
    }

    public double getOverWeightUnit() {
        return overWeightUnit;
    }

    public String getTotalPrice() {
        return totalPriceCost;
    }

    /**
     * The weight-based prices and price units are kept as String values, while overWeight and
     * overWeightUnit are doubles.
     */
    @SerializedName("firstWeightPrice")
    private String firstWeightPrice;
    @SerializedName("overWeightPrice")
    private String overWeightPrice;
    @SerializedName("minOverWeightPrice")
    private String minOverWeightPrice;
    @SerializedName("maxOverWeightPrice")
    private String maxOverWeightPrice;
    @SerializedName("maxOverPriceUnit")
    private String maxOverPriceUnit;
    @SerializedName("minOverPriceUnit")
    private String minOverPriceUnit;
    @SerializedName("overPriceUnit")
    private String overPriceUnit;
    @SerializedName("overWeight")
    private double overWeight;
    @SerializedName("couponPrice")
    private double couponPrice;
    @SerializedName("couponId")
    private long couponId;
    @SerializedName("costTotalPrice")
    private String costTotalPrice;
    @SerializedName("otherPrice")
    private String otherPrice;
    /**
     * The JSON keys for both total bounds use a lowercase p, unlike the field names, so changing
     * these annotations changes which key Gson reads.
     */
    @SerializedName("maxTotalprice")
    private double maxTotalPrice;
    @SerializedName("minTotalprice")
    private double minTotalPrice;
    @SerializedName("overWeightUnit")
    private double overWeightUnit;
    /**
     * Filled from the key totalprice even though the getter and setter are named after totalPrice.
     */
    @SerializedName("totalprice")
    private String totalPriceCost;
}
