/*
 * Holds one shipping fee quote that Gson parses from JSON: first-weight price, continued-weight
 * price, total price, price ranges and the coupon the server applied. Next to the parsed fields it
 * keeps local state for a coupon the user picks again. Call setRechoose and setNewCouponPrice
 * before reading isCoponBest and getNewCouponPrice, since until then both fall back to the server
 * coupon. Some prices arrive as strings and others as doubles, so callers must parse the string
 * ones themselves.
 */
package com.Dornemex.Express.module.globalsents.model;

import com.google.gson.annotations.SerializedName;

public class ZalvaLixFeedBean {
    @SerializedName("firstWeightPrice")
    private String firstWeightPrice;//首重价格
    /**
     * The JSON key is the lowercase "totalprice" while the field is camel-cased, so changing the
     * annotation stops the total from being parsed.
     */
    @SerializedName("totalprice")
    private String totalPrice;//总价格
    @SerializedName("overWeightPrice")
    private String overWeightPrice;//续重价格
    /**
     * Primitive fields like this stay 0 when the key is missing from the JSON, so a real zero
     * cannot be told apart from an absent value.
     */
    @SerializedName("overWeight")
    private double overWeight;//续重
    @SerializedName("overWeightUnit")
    private double overWeightUnit;//超重单位
    @SerializedName("overPriceUnit")
    private String overPriceUnit;//超重单价
    @SerializedName("costTotalPrice")
    private String costTotalPrice;
    /**
     * The coupon amount chosen by the server, which isCoponBest compares against and
     * getNewCouponPrice falls back to.
     */
    @SerializedName("couponPrice")
    private double couponPrice;//优惠券金额
    @SerializedName("couponId")
    private long couponId;//优惠券id
    @SerializedName("minTotalprice")
    private double minTotalprice;//最低总价
    @SerializedName("maxTotalprice")
    private double maxTotalprice;//最高总价
    @SerializedName("otherPrice")
    private String otherPrice;//其他费用 如果有
    @SerializedName("minOverWeightPrice")
    private String minOverWeightPrice;//最小续重价格
    @SerializedName("maxOverWeightPrice")
    private String maxOverWeightPrice;//最大续重价格
    @SerializedName("maxOverPriceUnit")
    private String maxOverPriceUnit;
    @SerializedName("minOverPriceUnit")
    private String minOverPriceUnit;

    /**
     * Amount of the coupon the user chose after the quote, read only while isReChoose is true.
     */
    private double newCouponPrice;
    /**
     * Starts false, so a freshly parsed quote reports the server coupon as both current and best.
     */
    private boolean isReChoose = false;//默认不是重新选的券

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
    //如果不是重新选的就直接true
    public boolean isCoponBest() {
        return !isReChoose || newCouponPrice >= couponPrice;
    }

    /**
     * Leaves newCouponPrice untouched, so setting this back to false only hides that value from
     * the getters.
     */
    public void setRechoose(boolean rechoose) {
        isReChoose = rechoose;
    }

    /**
     * Returns couponPrice until setRechoose(true) is called, so a value stored with
     * setNewCouponPrice stays hidden before then.
     */
    public double getNewCouponPrice() {
        if(!isReChoose){//非重新选择的情况下
            return couponPrice;
        }
        return newCouponPrice;
    }

    public void setNewCouponPrice(double newCouponPrice) {
        this.newCouponPrice = newCouponPrice;
    }

    public String getOtherPrice() {
        return otherPrice;
    }

    public void setOtherPrice(String otherPrice) {
        this.otherPrice = otherPrice;
    }

    public double getMaxTotalprice() {
        return maxTotalprice;
    }

    public void setMaxTotalprice(double maxTotalprice) {
        this.maxTotalprice = maxTotalprice;
    }

    public double getMinTotalprice() {
        return minTotalprice;
    }

    public void setMinTotalprice(double minTotalprice) {
        this.minTotalprice = minTotalprice;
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
