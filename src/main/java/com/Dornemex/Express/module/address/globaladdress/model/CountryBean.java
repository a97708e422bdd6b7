/*
 * Gson-mapped entry in the country list, holding the names, an id, a phone area code and qFlag,
 * plus a checked flag for list selection. GlobalAddressModel reads areaCode and qFlag to decide
 * which address checks apply.
 */
package com.Dornemex.Express.module.address.globaladdress.model;

import com.google.gson.annotations.SerializedName;

public class CountryBean {

    @SerializedName("cn")
    private String cn;
    @SerializedName("en")
    private String en;
    @SerializedName("idChar")
    private String idChar;
    /**
     * GlobalAddressModel compares this value with its HongKongCode constant; when they match,
     * postcode and city checks are skipped.
     */
    @SerializedName("areaCode")
    private String areaCode;
    @SerializedName("qFlag")
    private String qFlag; // 收件国家是否有市城(1有，0没有)
    private boolean isChecked;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getqFlag() {
        return qFlag;
    }

    public void setqFlag(String qFlag) {
        this.qFlag = qFlag;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getIdChar() {
        return idChar;
    }

    public void setIdChar(String idChar) {
        this.idChar = idChar;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
