/*
 * Holds a price breakdown that Gson parses from server JSON, plus two fields set only locally: a
 * discounted price and whether a coupon was applied. Most amounts arrive as strings, while
 * overweight, the coupon figures and the total range are doubles. isPriceValid and getActualPrice
 * combine the local coupon state with the parsed couponPrice. After setCouponApplied(true),
 * setDiscountedPrice must also be called, because both methods then read it.
 */
package com.Dornemex.Express.module.globalsents.model;

import com.google.gson.annotations.SerializedName;

public class PriceDetail {
    /**
     * SerializedName ties each JSON key to its field, and some keys differ in case from the field
     * name, such as totalprice for totalPrice.
     */
    @SerializedName("totalprice")
    private String totalPrice;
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
    private String otherPrice;//其他费用

    /**
     * The JSON keys maxTotalprice and minTotalprice use a lowercase p; the annotation must keep
     * that spelling for these fields to be filled.
     */
    @SerializedName("maxTotalprice")
    private double maxTotalPrice;//最大费用
    @SerializedName("minTotalprice")
    private double minTotalPrice;//最小费用
    @SerializedName("overWeightUnit")
    private double overWeightUnit;//续重重量单位

    /**
     * Has no SerializedName, so Gson maps it by its own name, discountedPrice, if that key appears
     * in the JSON.
     */
    private double discountedPrice;
    /**
     * Starts false, so a new or parsed instance counts as having no coupon until
     * setCouponApplied(true) is called.
     */
    private boolean couponApplied = false;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getFirstWeightPrice() {
        return firstWeightPrice;
    }

    public void setFirstWeightPrice(String firstWeightPrice) {
        this.firstWeightPrice = firstWeightPrice;
    }

    public String getOverWeightPrice() {
        return overWeightPrice;
    }

    public double getOverWeight() {
        return overWeight;
    }

    public void setOverWeight(double overWeight) {
        this.overWeight = overWeight;
    }

    public void setOverWeightPrice(String overWeightPrice) {
        this.overWeightPrice = overWeightPrice;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }


    public String getCostTotalPrice() {
        return costTotalPrice;
    }

    public void setCostTotalPrice(String costTotalPrice) {
        this.costTotalPrice = costTotalPrice;
    }


    /**
     * Without a coupon the price is always valid. With one, the discounted price must be at least
     * couponPrice: 12 against 10 is valid, while 8 against 10 is not.
     */
    public boolean isPriceValid() {
        if (!couponApplied) {//未使用优惠券，费用有效
            return true;
        }
        return discountedPrice >= couponPrice;
    }


    public void setCouponApplied(boolean couponApplied) {
        this.couponApplied = couponApplied;
    }

    /**
     * Returns couponPrice when no coupon is applied and discountedPrice when one is. For example,
     * couponApplied false with couponPrice 10 gives 10 whatever discountedPrice holds.
     */
    public double getActualPrice() {
        return (!couponApplied)
                ? couponPrice
                : discountedPrice;
    }

    public void setDiscountedPrice(double discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public String getOtherPrice() {
        return otherPrice;
    }

    public void setOtherPrice(String otherPrice) {
        this.otherPrice = otherPrice;
    }

    public double getMaxTotalPrice() {
        return maxTotalPrice;
    }

    public void setMaxTotalPrice(double maxTotalPrice) {
        this.maxTotalPrice = maxTotalPrice;
    }

    public double getMinTotalPrice() {
        return minTotalPrice;
    }

    public void setMinTotalPrice(double minTotalPrice) {
        this.minTotalPrice = minTotalPrice;
    }

    public String getMinOverWeightPrice() {
        return minOverWeightPrice;
    }

    public void setMinOverWeightPrice(String minOverWeightPrice) {
        this.minOverWeightPrice = minOverWeightPrice;
    }

    public String getMaxOverWeightPrice() {
        return maxOverWeightPrice;
    }

    public void setMaxOverWeightPrice(String maxOverWeightPrice) {
        this.maxOverWeightPrice = maxOverWeightPrice;
    }

    public String getMaxOverPriceUnit() {
        return maxOverPriceUnit;
    }

    public void setMaxOverPriceUnit(String maxOverPriceUnit) {
        this.maxOverPriceUnit = maxOverPriceUnit;
    }

    public String getMinOverPriceUnit() {
        return minOverPriceUnit;
    }

    public void setMinOverPriceUnit(String minOverPriceUnit) {
        this.minOverPriceUnit = minOverPriceUnit;
    }

    public String getOverPriceUnit() {
        return overPriceUnit;
    }

    public void setOverPriceUnit(String overPriceUnit) {
        this.overPriceUnit = overPriceUnit;
    }

    public double getOverWeightUnit() {
        return overWeightUnit;
    }

    public void setOverWeightUnit(double overWeightUnit) {
        this.overWeightUnit = overWeightUnit;
    }
}
