/*
 * Describes one choice in a list by logo, name, kuaidiCom and tips, with three price strings, an
 * orderType string and a selection flag. Each accessor reads or writes one field, and nothing is
 * computed here.
 */
package com.Dornemex.Express.pojo.resp;

public class AvailableBatchCompBean {
    private String logo;
    private String name;
    private String kuaidiCom;
    private String tips;
    private String linePrice;
    /**
     * Prices stay as Strings exactly as set, so any comparison or arithmetic has to parse them
     * first.
     */
    private String costTotalPrice;
    private String fullSubPrice;

    private String orderType;

    public String getCostTotalPrice() {
        return costTotalPrice;
    }

    public String getFullSubPrice() {
        return fullSubPrice;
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

    public String getOrderType() {
        return orderType;
    }

    public String getTips() {
        return tips;
    }

    /**
     * isSelected is declared at the end of the class, but Java runs field initializers at
     * construction whatever their position, so a new instance reports false.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setCostTotalPrice(String costTotalPrice) {
        this.costTotalPrice = costTotalPrice;
    }

    public void setFullSubPrice(String fullSubPrice) {
        this.fullSubPrice = fullSubPrice;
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

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * setSelected is the only writer of this flag, and the flag is independent of every price
     * field.
     */
    private boolean isSelected = false;

}
