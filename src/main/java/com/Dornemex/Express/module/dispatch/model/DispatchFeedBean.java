/*
 * Gson model of the fee estimate for one order, with totals, first-weight and over-weight charges,
 * night and declared-value fees, coupon, discount and VIP data, each mapped from the JSON key in
 * its @SerializedName. Only two methods derive anything: isMonthVipPlus() parses vipFixedTerm, and
 * getNewCouponPrice() chooses between the server coupon amount and a locally set one by the
 * isReChoose flag. For the new amount to show, setRechoose(true) must go with setNewCouponPrice.
 * The class implements Serializable, so every field is a primitive or String and a new field must
 * stay serializable. DispatchFeedBean4Batch extends it with per-row batch data.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.google.gson.annotations.SerializedName;
import com.eltara.utils.math.MathManager;
import com.eltara.utils.string.StringUtils;

import java.io.Serializable;

/**
 * 下单费用预估摘要信息
 */
public class DispatchFeedBean implements Serializable{

    /**
     * costTotalPrice, totalPrice and originPrice are three separate server values; nothing here
     * derives one from another, so each must come from the response or a setter.
     */
    @SerializedName("costTotalPrice")
    private double costTotalPrice;
    @SerializedName("totalprice")
    private double totalPrice;
    @SerializedName("originPrice")
    private double originPrice;
    //续重金额
    @SerializedName("overTotalPrice")
    private double overTotalPrice;
    //夜间取件费
    @SerializedName("nightFee")
    private double nightFee;
    //保价费（运费）
    @SerializedName("valinspayPrice")
    private double valinsPrice;
    @SerializedName("firstWeightPrice")
    private double firstWeightPrice;
    /**
     * The getter and setter use the name overWeighPrice while the JSON key is overWeightPrice;
     * Gson binds by the annotation, so renaming the field alone does not change parsing.
     */
    @SerializedName("overWeightPrice")
    private double overWeighPrice;
    @SerializedName("couponPrice")
    private double couponPrice;

    private double newCouponPrice;
    @SerializedName("couponId")
    private long couponId;
    @SerializedName("couponTips")
    private String couponTips;
    @SerializedName("isVip")
    private boolean isVip;
    /**
     * disCountsAmount and disCountsId are Strings, not numbers, so any arithmetic on the discount
     * needs parsing by the caller.
     */
    @SerializedName("disCountsAmount")
    private String disCountsAmount;
    @SerializedName("disCountsId")
    private String disCountsId;
    @SerializedName("vipPrice")
    private double vipPrice;
    @SerializedName("linePrice")
    private String linePrice;
    @SerializedName("lineFirstWeightPrice")
    private double lineFirstWeightPrice;//额外续重费
    @SerializedName("lineOverPrice")
    private double lineOverPrice;//额外续件阶梯价
    @SerializedName("lineOverWeightPrice")
    private double lineOverWeightPrice;//额外续重阶梯价
    //会员折扣费用
    @SerializedName("preVipDiscountsPrice")
    private double preVipDiscountsPrice;
    /**
     * overWeight and firstWeight are weights, while overWeighPrice and firstWeightPrice are their
     * charges; all are doubles taken as sent, and stay 0 when the key is absent.
     */
    @SerializedName("overWeight")
    private double overWeight;
    @SerializedName("vipFixedTerm")
    private String vipFixedTerm;
    @SerializedName("firstWeight")
    private double firstWeight;
    @SerializedName("vipTips3")
    private String vipTips3;


    //是否重新选择了优惠券，决定 getNewCouponPrice 的返回值
    private boolean isReChoose = false;

    public double getLineFirstWeightPrice() {
        return lineFirstWeightPrice;
    }

    public void setLineFirstWeightPrice(double lineFirstWeightPrice) {
        this.lineFirstWeightPrice = lineFirstWeightPrice;
    }

    public double getLineOverPrice() {
        return lineOverPrice;
    }

    public void setLineOverPrice(double lineOverPrice) {
        this.lineOverPrice = lineOverPrice;
    }

    public double getLineOverWeightPrice() {
        return lineOverWeightPrice;
    }

    public void setLineOverWeightPrice(double lineOverWeightPrice) {
        this.lineOverWeightPrice = lineOverWeightPrice;
    }

    public double getFirstWeight() {
        return firstWeight;
    }

    public void setFirstWeight(double firstWeight) {
        this.firstWeight = firstWeight;
    }

    public String getVipTips3() {
        return vipTips3;
    }

    public void setVipTips3(String vipTips3) {
        this.vipTips3 = vipTips3;
    }

    public String getVipFixedTerm() {
        return vipFixedTerm;
    }

    public void setVipFixedTerm(String vipFixedTerm) {
        this.vipFixedTerm = vipFixedTerm;
    }

    public double getPreVipDiscountsPrice() {
        return preVipDiscountsPrice;
    }

    /**
     * True only when vipFixedTerm is non-empty and parses to 60. "60" gives true and "30" gives
     * false. Null or "" gives false without calling parseInt, because && stops at the empty check.
     */
    public boolean isMonthVipPlus(){
        return StringUtils.isNotEmpty(vipFixedTerm) && MathManager.parseInt(vipFixedTerm) == 60;
    }

    public void setPreVipDiscountsPrice(double preVipDiscountsPrice) {
        this.preVipDiscountsPrice = preVipDiscountsPrice;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }


    public String getDisCountsId() {
        return disCountsId;
    }

    public void setDisCountsId(String disCountsId) {
        this.disCountsId = disCountsId;
    }

    public String getDisCountsAmount() {
        return disCountsAmount;
    }

    public void setDisCountsAmount(String disCountsAmount) {
        this.disCountsAmount = disCountsAmount;
    }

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

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public String getLinePrice() {
        return linePrice;
    }

    public void setLinePrice(String linePrice) {
        this.linePrice = linePrice;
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
        return overWeighPrice;
    }

    public double getOverWeight() {
        return overWeight;
    }

    public void setOverWeight(double overWeight) {
        this.overWeight = overWeight;
    }

    public void setOverWeighPrice(double overWeighPrice) {
        this.overWeighPrice = overWeighPrice;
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

    public String getCouponTips() {
        return couponTips;
    }

    public void setCouponTips(String couponTips) {
        this.couponTips = couponTips;
    }

    public double getCostTotalPrice() {
        return costTotalPrice;
    }

    public void setCostTotalPrice(double costTotalPrice) {
        this.costTotalPrice = costTotalPrice;
    }

    /**
     * Switches getNewCouponPrice between couponPrice (false, the default) and newCouponPrice
     * (true); neither amount is changed.
     */
    public void setRechoose(boolean rechoose) {
        isReChoose = rechoose;
    }

    /**
     * Example: with couponPrice 5 and newCouponPrice 3 this returns 5 until setRechoose(true),
     * then 3; setRechoose(false) returns 5 again while 3 stays stored.
     */
    public double getNewCouponPrice() {
        return !isReChoose ? couponPrice : newCouponPrice;
    }

    public void setNewCouponPrice(double newCouponPrice) {
        this.newCouponPrice = newCouponPrice;
    }
}
