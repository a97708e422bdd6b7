/*
 * Holds one company's quote shown in the dispatch list: logo, name, arrival text, and several
 * prices. Every price is kept as a String, so a caller must parse it before doing arithmetic. A
 * field that was never set comes back as null from its getter. The one boolean, showOrigin, starts
 * false. The class does no checks or conversion; each getter returns its field exactly as it was
 * set.
 */
package com.Dornemex.Express.module.dispatch.model;

public class CompanyBean {
    /**
     * All string fields start as null until a setter or deserializer fills them.
     */
    private String logo;
    private String arriveTipsDate;
    private String sign;
    private String kuaidiCom;
    private String costTotalPrice;
    private String name;
    /**
     * Prices are plain strings with no fixed format, so compare them only after parsing.
     */
    private String totalPrice;
    private String linePrice;
    private String couponPrice;
    /**
     * 续重单价（元/kg）
     */
    private String overWeightPrice;
    /**
     * Starts false, so a newly made bean reports false until setShowOrigin(true) is called.
     */
    private boolean showOrigin =false;

    public String getOverWeightPrice() {
        return overWeightPrice;
    }

    public void setOverWeightPrice(String overWeightPrice) {
        this.overWeightPrice = overWeightPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getArriveTipsDate() {
        return arriveTipsDate;
    }

    public void setArriveTipsDate(String arriveTipsDate) {
        this.arriveTipsDate = arriveTipsDate;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getKuaidiCom() {
        return kuaidiCom;
    }

    public void setKuaidiCom(String kuaidiCom) {
        this.kuaidiCom = kuaidiCom;
    }

    public String getCostTotalPrice() {
        return costTotalPrice;
    }

    public void setCostTotalPrice(String costTotalPrice) {
        this.costTotalPrice = costTotalPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLinePrice() {
        return linePrice;
    }

    public void setLinePrice(String linePrice) {
        this.linePrice = linePrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public boolean isShowOrigin() {
        return showOrigin;
    }

    public void setShowOrigin(boolean showOrigin) {
        this.showOrigin = showOrigin;
    }
}
