/*
 * Holds one country entry that Gson fills from the JSON keys "cn", "en", "areaCode", "qFlag" and
 * "idChar". The selected flag has no SerializedName, so Gson maps it by its own field name. A list
 * screen can also set that flag locally.
 */
package com.Dornemex.Express.module.address.globaladdress.model;

import com.google.gson.annotations.SerializedName;

public class CountryInfo {
    @SerializedName("cn")
    private String cnName;
    @SerializedName("en")
    private String enName;
    @SerializedName("areaCode")
    private String areaCode;
    /**
     * Only the exact string "1" counts as set when GlobalAddressFormData.isQFlagSet reads this
     * value; null or any other value counts as unset.
     */
    @SerializedName("qFlag")
    private String qFlag;
    @SerializedName("idChar")
    private String idChar;

    private boolean selected;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getQFlag() {
        return qFlag;
    }

    public void setQFlag(String qFlag) {
        this.qFlag = qFlag;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getIdChar() {
        return idChar;
    }

    public void setIdChar(String idChar) {
        this.idChar = idChar;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
