/*
 * Holds one courier brand parsed by Gson from the keys named in its annotations, plus two flags
 * that no annotation maps. Availability comes from a string flag and counts as true only when it
 * is exactly "Y".
 */
package com.Dornemex.Express.module.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class CourierBrandBean {

    @SerializedName("kuaidiCom")
    private String kuaidiCom;
    @SerializedName("name")
    private String name;
    @SerializedName("logo")
    private String logo;
    @SerializedName("unablemsg")
    private String unableMsg;
    @SerializedName("useable")
    private String useable;
    /**
     * Selection state set by client code through setChecked and read through isChecked.
     */
    private boolean checked;
    private boolean loaded;

    public String getKuaidiCom() {
        return kuaidiCom;
    }

    public String getName() {
        return name;
    }

    public String getUnableMsg() {
        return unableMsg;
    }


    public String getLogo() {
        return logo;
    }


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isUseable() {
        // Calling equals on the literal keeps a null useable value false instead of throwing, and
        // values such as "y" or "N" also give false.
        return "Y".equals(useable);
    }

    public void setKuaidiCom(String kuaidiCom) {
        this.kuaidiCom = kuaidiCom;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setUnableMsg(String unableMsg) {
        this.unableMsg = unableMsg;
    }
}
