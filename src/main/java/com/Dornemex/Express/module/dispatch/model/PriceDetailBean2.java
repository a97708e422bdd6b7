/*
 * Holds the price breakdown of a dispatch order as Gson-mapped doubles, plus a local coupon
 * re-selection state. isCoponBest and getNewCouponPrice both read that state. Until
 * setRechoose(true) they treat the current coupon as best and report couponPrice; after it they
 * use the value from setNewCouponPrice.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PriceDetailBean2 implements Serializable {

    @SerializedName("totalprice")
    private double totalPrice;//总价格

    @SerializedName("firstWeightPrice")
    private double firstWeightPrice;//首重价

    /**
     * Its accessors are named getOverWeighPrice and setOverWeighPrice.
     */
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

    @SerializedName("nightFee")
    private double nightFee; //夜间服务费

    @SerializedName("valinsPrice")
    private double valinsPrice; //保价费

    public double getValinsPrice() {
        return valinsPrice;
    }

    public void setValinsPrice(double valinsPrice) {
        this.valinsPrice = valinsPrice;
    }

    public double getNightFee() {
        return nightFee;
    }

    public void setNightFee(double nightFee) {
        this.nightFee = nightFee;
    }

    public double getOverTotalPrice() {
        return overTotalPrice;
    }

    public void setOverTotalPrice(double overTotalPrice) {
        this.overTotalPrice = overTotalPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getFirstWeightPrice() {
        return firstWeightPrice;
    }

    public void setFirstWeightPrice(double firstWeightPrice) {
        this.firstWeightPrice = firstWeightPrice;
    }

    public double getOverWeighPrice() {
        return overWeightPrice;
    }

    public double getOverWeight() {
        return overWeight;
    }

    public void setOverWeight(double overWeight) {
        this.overWeight = overWeight;
    }

    public void setOverWeighPrice(double overWeightPrice) {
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

    public double getCostTotalPrice() {
        return costTotalPrice;
    }

    public void setCostTotalPrice(double costTotalPrice) {
        this.costTotalPrice = costTotalPrice;
    }

    /**
     * 是否考虑更换优惠券后使用的是最优券
     */
    private boolean rechoose = false;

    /**
     * Has no SerializedName, so Gson maps it by field name. It stays 0 until setNewCouponPrice is
     * called, which matters only once rechoose is true.
     */
    private double newCouponPrice;

    public boolean isCoponBest() {
        if (!rechoose) {
            return true;
        } else {
            // A new coupon at least as large as the current one counts as best. With couponPrice
            // 5, a newCouponPrice of 5 or 6 gives true and 3 gives false. A never-set
            // newCouponPrice of 0 gives false unless couponPrice is 0 or less.
            return newCouponPrice >= couponPrice;
        }
    }

    public void setRechoose(boolean rechoose) {
        this.rechoose = rechoose;
    }

    public double getNewCouponPrice() {
        if (!rechoose) {
            // Without re-selection the current coupon price is reported as the new one, so callers
            // can read this getter in both states.
            return couponPrice;
        } else {
            return newCouponPrice;
        }
    }

    public void setNewCouponPrice(double price) {
        this.newCouponPrice = price;
    }
}
