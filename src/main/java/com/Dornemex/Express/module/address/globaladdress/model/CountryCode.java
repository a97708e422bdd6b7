/*
 * Describes one country entry loaded by Gson, with its names, id character, q flag and dialling
 * area code, plus a selected flag that has no JSON key mapping. AddressWrapper compares the area
 * code with "852" and the q flag with "1", so both are kept as strings.
 */
package com.Dornemex.Express.module.address.globaladdress.model;

import com.google.gson.annotations.SerializedName;

public class CountryCode {
    @SerializedName("cn")
    private String chineseName;
    @SerializedName("en")
    private String englishName;
    @SerializedName("idChar")
    private String idChar;
    @SerializedName("qFlag")
    private String qFlag;
    @SerializedName("areaCode")
    private String areaCode;

    /**
     * Selection state changed through setSelected; it starts false.
     */
    private boolean selected;

    public String getAreaCode() {
        return areaCode;
    }

    public String getChineseName() {
        return chineseName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getIdChar() {
        return idChar;
    }

    public String getQFlag() {
        return qFlag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setIdChar(String idChar) {
        this.idChar = idChar;
    }

    /**
     * The capitalised parameter name still writes the qFlag field.
     */
    public void setQFlag(String QFlag) {
        this.qFlag = QFlag;
    }
}
