/*
 * A label parsed by Gson from JSON, with the text under the key spelled "lable". The selected flag
 * is local UI state kept beside the parsed data.
 */
package com.Dornemex.Express.module.market.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MarketLabel {
    /**
     * The JSON key is "lable", not "label". Changing it stops the text from being filled.
     */
    @Expose
    @SerializedName("lable")
    private String label;
    @Expose
    @SerializedName("type")
    private int type;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
