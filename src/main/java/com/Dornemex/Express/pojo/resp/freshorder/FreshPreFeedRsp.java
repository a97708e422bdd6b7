/*
 * Holds an estimated fee breakdown as separate doubles plus a list of value-added price items,
 * each read and written through its own getter and setter. No field is derived from another here:
 * the totals are never summed from the parts, and a coupon amount is never subtracted. Every
 * number reads 0 until set, and the list reads null.
 */
package com.Dornemex.Express.pojo.resp.freshorder;

import java.util.List;

//预估费用
public class FreshPreFeedRsp {
    /**
     * costTotalPrice, overTotalPrice and totalprice are three independent values; setting the
     * component fees leaves all three unchanged, so each total must be set on its own.
     */
    private double costTotalPrice;//：总费用
    private long couponId;//:优惠券id
    private double couponPrice;//：优惠券金额
    private double firstWeightPrice;//：首重费用
    private double freightPrice;//：运费
    private double nightFee;//：夜晚费用
    private double overTotalPrice;//：总费用
    private double overWeightPrice;//：超重部分费用
    /**
     * overWeight is the excess quantity and overWeightPrice its charge; the class never multiplies
     * one into the other, so a caller that changes one must set the other too.
     */
    private double overWeight;//：超重
    private double totalprice;// 总计费用
    private double valinsPrice;//：保价费用
    private double valinspayPrice;// 保险费用
    /**
     * Starts null, unlike the list in ExpressResp, so code that loops over getValueAddedPriceInfo
     * must check for null first.
     */
    private List<ValueAddedPriceInfoRsp> valueAddedPriceInfo; //具体费用组成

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

    public double getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }

    public double getFirstWeightPrice() {
        return firstWeightPrice;
    }

    public void setFirstWeightPrice(double firstWeightPrice) {
        this.firstWeightPrice = firstWeightPrice;
    }

    public double getOverWeightPrice() {
        return overWeightPrice;
    }

    public double getOverWeight() {
        return overWeight;
    }

    public void setOverWeight(double overWeight) {
        this.overWeight = overWeight;
    }

    public void setOverWeightPrice(double overWeightPrice) {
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

    public double getValinspayPrice() {
        return valinspayPrice;
    }

    public void setValinspayPrice(double valinspayPrice) {
        this.valinspayPrice = valinspayPrice;
    }

    public double getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(double freightPrice) {
        this.freightPrice = freightPrice;
    }

    public List<ValueAddedPriceInfoRsp> getValueAddedPriceInfo() {
        return valueAddedPriceInfo;
    }

    public void setValueAddedPriceInfo(List<ValueAddedPriceInfoRsp> valueAddedPriceInfo) {
        this.valueAddedPriceInfo = valueAddedPriceInfo;
    }
}
