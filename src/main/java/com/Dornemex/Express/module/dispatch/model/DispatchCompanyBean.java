/*
 * Gson model of one courier company offered at dispatch: logo, code, display name, availability
 * flag and the message shown when it cannot be picked, plus a checked flag for selection.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class DispatchCompanyBean {

    @SerializedName("logo")
    private String logo;
    @SerializedName("kuaidiCom")
    private String comCode;
    @SerializedName("name")
    private String comName;
    @SerializedName("useable")
    private String useable;
    @SerializedName("unablemsg")
    private String useableMsg; //不能选中后提示信息

    private boolean isSupprot;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    private boolean isChecked;

    public DispatchCompanyBean() {
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getUseableMsg() {
        return useableMsg;
    }

    public void setUseableMsg(String useableMsg) {
        this.useableMsg = useableMsg;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Availability comes from useable, not from the isSupprot field: true only for the exact
     * string "Y", so null, "y", "N" or anything else reports the company as not supported.
     */
    public boolean isSupprot(){
        return "Y".equals(useable);
    }
}
