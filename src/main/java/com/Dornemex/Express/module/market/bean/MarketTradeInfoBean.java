/*
 * Holds the four text fields that describe one shipment trade: tracking number, sender city,
 * receiver city and trade time, all kept as strings.
 */
package com.Dornemex.Express.module.market.bean;

public class MarketTradeInfoBean {
    private String tradeTime;
    private String sendCity;
    private String recCity;
    private String kuaidiNum;

    public MarketTradeInfoBean() {
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getSendCity() {
        return sendCity;
    }

    public String getRecCity() {
        return recCity;
    }

    public String getKuaidiNum() {
        return kuaidiNum;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public void setRecCity(String recCity) {
        this.recCity = recCity;
    }

    public void setKuaidiNum(String kuaidiNum) {
        this.kuaidiNum = kuaidiNum;
    }

    /**
     * The argument order is number, sender city, receiver city, time, which differs from the order
     * the fields are declared in. Positional callers must follow this signature, not the field
     * list.
     */
    public MarketTradeInfoBean(String kuaidiNum, String sendCity, String recCity, String tradeTime) {
        this.kuaidiNum = kuaidiNum;
        this.sendCity = sendCity;
        this.recCity = recCity;
        this.tradeTime = tradeTime;
    }
}
