/*
 * Adds the route, address, weight and cargo fields of a dispatch order to the price fields
 * inherited from PriceDetailBean2. Gson maps them from JSON through the SerializedName keys.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class DispatchOrderBean extends PriceDetailBean2 {

    @SerializedName("sendCity")
    private String sendCity;

    @SerializedName("recCity")
    private String recCity;

    /**
     * The JSON key sentxzq fills sentDistrict, whose accessors are getSentxzq/setSentxzq. recxzq
     * and raddrid follow the same pattern for recDistrict and recAddrId.
     */
    @SerializedName("sentxzq")
    private String sentDistrict;

    @SerializedName("recxzq")
    private String recDistrict;

    @SerializedName("recAddr")
    private String recAddr;

    @SerializedName("sentAddr")
    private String sentAddr;

    @SerializedName("raddrid")
    private String recAddrId;

    /**
     * Weight arrives and is kept as a String, unlike the numeric price fields in the parent.
     */
    @SerializedName("weight")
    private String weight;

    @SerializedName("cargo")
    private String cargo;

    /**
     * Has no SerializedName, so Gson maps it by its field name expand. It stays false unless that
     * key is present or setExpand is called.
     */
    private boolean expand;

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getSendCity() {
        return sendCity;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public String getRecCity() {
        return recCity;
    }

    public void setRecCity(String recCity) {
        this.recCity = recCity;
    }

    public String getSentxzq() {
        return sentDistrict;
    }

    public void setSentxzq(String sentxzq) {
        this.sentDistrict = sentxzq;
    }

    public String getRecxzq() {
        return recDistrict;
    }

    public void setRecxzq(String recxzq) {
        this.recDistrict = recxzq;
    }

    public String getRecAddr() {
        return recAddr;
    }

    public void setRecAddr(String recAddr) {
        this.recAddr = recAddr;
    }

    public String getSentAddr() {
        return sentAddr;
    }

    public void setSentAddr(String sentAddr) {
        this.sentAddr = sentAddr;
    }

    public String getRaddrid() {
        return recAddrId;
    }

    public void setRaddrid(String raddrid) {
        this.recAddrId = raddrid;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }
}
