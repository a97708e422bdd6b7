/*
 * Serializable record of one option: its logo, name, kuaidiCom and sign, its pricing, discount,
 * coupon and weight figures, an arrival tip, a service string and a list of labels. Every member
 * is a plain getter or setter over its own field, with no validation and no derived values, so an
 * instance carries exactly what was set on it.
 */
package com.Dornemex.Express.pojo.resp;

import java.io.Serializable;
import java.util.List;

public class AvailableComBean implements Serializable{

    private String logo;
    private String name;
    private String kuaidiCom;
    private String sign;
    private String tips;
    /**
     * As an int, subType reads 0 until it is set, which can't be told apart from an explicit 0.
     */
    private int subType;
    /**
     * The accessor pair getTotalprice and setTotalprice defines the bean property totalprice with
     * a lowercase p. Renaming the field or its accessors changes the property name that bean-style
     * tools bind to.
     */
    private String totalprice;
    private String linePrice;
    /**
     * linePrice, costTotalPrice and the discount, coupon and default prices are all Strings. No
     * conversion happens here, so blank or non-numeric text is kept as it stands.
     */
    private String costTotalPrice;
    private String discountsId;
    private String discountsAmount;
    /**
     * orderType is an int here, while AvailableBatchCompBean stores orderType as a String. Moving
     * a value between the two needs an explicit conversion.
     */
    private int orderType;
    private String defPrice;
    /**
     * Weight and per-kg over-weight price are kept as text, so any weight-based price calculation
     * must parse them elsewhere.
     */
    private String firstWeight;
    private String overWeight;
    private String overPricePerKg;
    /**
     * arriveTipsDate is stored as a String and is never parsed as a date in this class.
     */
    private String arriveTipsDate;
    private String couponId;
    private String couponPrice;
    /**
     * totalAvg is an int and defaults to 0 when it is never set.
     */
    private int totalAvg;
    private String comService;
    /**
     * The label list stays null until setLabel is called, so callers of getLabel must allow for
     * null.
     */
    private List<String> label;

    public String getArriveTipsDate() {
        return arriveTipsDate;
    }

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

    /**
     * Returns the stored list itself, not a copy, so edits through it change this object.
     */
    public List<String> getLabel() {
        return label;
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

    public int getTotalAvg() {
        return totalAvg;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setArriveTipsDate(String arriveTipsDate) {
        this.arriveTipsDate = arriveTipsDate;
    }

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

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setLabel(List<String> label) {
        this.label = label;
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

    public void setTotalAvg(int totalAvg) {
        this.totalAvg = totalAvg;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }
}
