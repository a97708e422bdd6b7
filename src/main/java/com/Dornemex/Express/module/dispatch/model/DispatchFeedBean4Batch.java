/*
 * One fee-estimate row of a batch order. It holds the inherited DispatchFeedBean prices plus the
 * route and goods the row was quoted for: cities, regions, addresses, recipient address id,
 * weight, cargo and a full-subtraction amount, all as Strings. Two flags, volume and isExpand,
 * carry no @SerializedName.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class DispatchFeedBean4Batch extends DispatchFeedBean{
    @SerializedName("sendCity")
    private String sendCity;
    @SerializedName("recCity")
    private String recCity;
    @SerializedName("sentxzq")
    private String sentxzq;
    @SerializedName("recxzq")
    private String recxzq;
    @SerializedName("recAddr")
    private String recAddr;
    @SerializedName("sentAddr")
    private String sentAddr;
    /**
     * raddrid is the same JSON key that DispatchReqParams.getRecPeopeleParams writes for the
     * recipient id.
     */
    @SerializedName("raddrid")
    private String raddrid;
    /**
     * weight is a String here, unlike the parent's double weights, so it must be parsed before
     * arithmetic; it is null when the key is missing.
     */
    @SerializedName("weight")
    private String weight;
    @SerializedName("cargo")
    private String cargo;
    @SerializedName("fullSubPrice")
    private String fullSubPrice;
    /**
     * True when the entry is charged by volume weight rather than by actual weight; set by the
     * batch screen from the goods' volume info, not by the server.
     */
    private boolean volume;
    /**
     * With no annotation, Gson binds isExpand only to a key of the same name; otherwise it stays
     * false until setExpand.
     */
    private boolean isExpand;

    public String getFullSubPrice() {
        return fullSubPrice;
    }

    public void setFullSubPrice(String fullSubPrice) {
        this.fullSubPrice = fullSubPrice;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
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
        return sentxzq;
    }

    public void setSentxzq(String sentxzq) {
        this.sentxzq = sentxzq;
    }

    public String getRecxzq() {
        return recxzq;
    }

    public void setRecxzq(String recxzq) {
        this.recxzq = recxzq;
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
        return raddrid;
    }

    public void setRaddrid(String raddrid) {
        this.raddrid = raddrid;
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

    public boolean isVolume() {
        return volume;
    }

    public void setVolume(boolean volume) {
        this.volume = volume;
    }
}
