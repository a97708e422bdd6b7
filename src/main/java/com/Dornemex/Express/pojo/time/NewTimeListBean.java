/*
 * Holds one entry of a price-estimate list as a plain Serializable bean, with only a getter and
 * setter per field. Prices, weights and identifiers are kept as strings, and order type and
 * subtype as ints. The class does no computation, so each value is exactly what was last stored.
 */
package com.Dornemex.Express.pojo.time;

import java.io.Serializable;

/**
 * 类描述：新估价列表数据结构
 *
 */
public class NewTimeListBean implements Serializable {

    private String comService;
    //估价成本
    private String costTotalPrice;
    private String couponId;
    private String couponPrice;
    //默认重量的资费
    private String defPrice;
    //红包金额
    private String discountsAmount;
    //红包ID
    private String discountsId;
    /**
     * Weights and per-kilogram rates are strings, so any caller doing arithmetic must parse them
     * first and cope with null or non-numeric text.
     */
    private String firstWeight;
    private String kuaidiCom;
    private String linePrice;
    private String logo;
    private String name;
    /**
     * A primitive int, so an order type that was never set reads as 0, not null; the same holds
     * for subType.
     */
    private int orderType;
    private String overPricePerKg;
    private String overWeight;
    private String sign;
    private int subType;
    private String tips;
    /**
     * The lowercase p carries into getTotalprice and setTotalprice, so bean-style mapping treats
     * the property name as totalprice.
     */
    private String totalprice;

    public String getComService() {
        return comService;
    }

    public String getCostTotalPrice() {
        return costTotalPrice;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getDefPrice() {
        return defPrice;
    }

    public String getDiscountsAmount() {
        return discountsAmount;
    }

    public String getDiscountsId() {
        return discountsId;
    }

    public String getFirstWeight() {
        return firstWeight;
    }

    public String getKuaidiCom() {
        return kuaidiCom;
    }

    public String getLinePrice() {
        return linePrice;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOverPricePerKg() {
        return overPricePerKg;
    }

    public String getOverWeight() {
        return overWeight;
    }

    public String getSign() {
        return sign;
    }

    public int getSubType() {
        return subType;
    }

    public String getTips() {
        return tips;
    }

    public String getTotalprice() {
        return totalprice;
    }

    /**
     * Setters store values as given, with no validation or trimming, so null and empty strings
     * pass through unchanged.
     */
    public void setComService(String comService) {
        this.comService = comService;
    }

    public void setCostTotalPrice(String costTotalPrice) {
        this.costTotalPrice = costTotalPrice;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setDefPrice(String defPrice) {
        this.defPrice = defPrice;
    }

    public void setDiscountsAmount(String discountsAmount) {
        this.discountsAmount = discountsAmount;
    }

    public void setDiscountsId(String discountsId) {
        this.discountsId = discountsId;
    }

    public void setFirstWeight(String firstWeight) {
        this.firstWeight = firstWeight;
    }

    public void setKuaidiCom(String kuaidiCom) {
        this.kuaidiCom = kuaidiCom;
    }

    public void setLinePrice(String linePrice) {
        this.linePrice = linePrice;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOverPricePerKg(String overPricePerKg) {
        this.overPricePerKg = overPricePerKg;
    }

    public void setOverWeight(String overWeight) {
        this.overWeight = overWeight;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }
}
