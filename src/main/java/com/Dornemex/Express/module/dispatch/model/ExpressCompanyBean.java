/*
 * Describes one express company from a JSON response. It has Gson-mapped logo, code, name and
 * availability fields plus local selected and marked flags.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class ExpressCompanyBean {

    @SerializedName("logo")
    private String logo;

    @SerializedName("kuaidiCom")
    private String kuaidiCom;

    @SerializedName("name")
    private String name;

    @SerializedName("useable")
    private String useable;

    @SerializedName("unablemsg")
    private String unablemsg;

    /**
     * selected and marked carry no SerializedName, so Gson maps them by field name; they default
     * to false.
     */
    private boolean selected;

    private boolean marked;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getKuaidiCom() {
        return kuaidiCom;
    }

    public void setKuaidiCom(String kuaidiCom) {
        this.kuaidiCom = kuaidiCom;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnablemsg() {
        return unablemsg;
    }

    public void setUnablemsg(String unablemsg) {
        this.unablemsg = unablemsg;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Usable only when useable is exactly "Y". Null, lowercase "y" or any other value gives false.
     */
    public boolean isUsable(){
        return "Y".equals(useable);
    }
}
