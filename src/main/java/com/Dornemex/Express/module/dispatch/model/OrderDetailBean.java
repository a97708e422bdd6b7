/*
 * Extends PriceInfoBean, so one Gson parse of an order detail fills both the price breakdown and
 * the shipment fields declared here. Weight, addresses, cities, region fields, address id, cargo
 * and fullSubPrice are all kept as strings exactly as sent. The unannotated expanded flag holds
 * client state.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class OrderDetailBean extends PriceInfoBean {

    @SerializedName("weight")
    private String weight;
    /**
     * The accessors for this field and for recXzq are named getSentxzq and getRecxzq, following
     * the JSON keys rather than the field names.
     */
    @SerializedName("sentxzq")
    private String sentXzq;
    @SerializedName("sentAddr")
    private String sentAddr;
    @SerializedName("sendCity")
    private String sendCity;
    @SerializedName("recxzq")
    private String recXzq;
    @SerializedName("recAddr")
    private String recAddr;
    @SerializedName("recCity")
    private String recCity;
    @SerializedName("raddrid")
    private String raddrid;
    @SerializedName("cargo")
    private String cargo;
    /**
     * Kept as a string while the inherited prices are doubles, so callers must parse it before
     * doing arithmetic.
     */
    @SerializedName("fullSubPrice")
    private String fullSubPrice;
    /**
     * Exposed as isExpand and setExpand, so the accessor names differ from the field name.
     */
    private boolean expanded;


    public String getCargo() {
        return cargo;
    }

    public String getFullSubPrice() {
        return fullSubPrice;
    }

    public String getRaddrid() {
        return raddrid;
    }

    public String getRecAddr() {
        return recAddr;
    }

    public String getRecCity() {
        return recCity;
    }

    public String getRecxzq() {
        return recXzq;
    }

    public String getSendCity() {
        return sendCity;
    }

    public String getSentAddr() {
        return sentAddr;
    }

    public String getSentxzq() {
        return sentXzq;
    }

    public String getWeight() {
        return weight;
    }

    public boolean isExpand() {
        return expanded;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public void setExpand(boolean expand) {
        this.expanded = expand;
    }

    public void setFullSubPrice(String fullSubPrice) {
        this.fullSubPrice = fullSubPrice;
    }

    public void setRaddrid(String raddrid) {
        this.raddrid = raddrid;
    }

    public void setRecAddr(String recAddr) {
        this.recAddr = recAddr;
    }

    public void setRecCity(String recCity) {
        this.recCity = recCity;
    }

    public void setRecxzq(String recxzq) {
        this.recXzq = recxzq;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public void setSentAddr(String sentAddr) {
        this.sentAddr = sentAddr;
    }

    public void setSentxzq(String sentxzq) {
        this.sentXzq = sentxzq;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

}
