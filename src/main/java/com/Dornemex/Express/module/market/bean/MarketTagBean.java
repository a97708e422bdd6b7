/*
 * Tag model filled from JSON by Gson. label is mapped from the key "lable" and type from "type".
 * selected has no Expose annotation, so it is left out whenever Gson is set to handle only exposed
 * fields, and it carries local selection state.
 */
package com.Dornemex.Express.module.market.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 竞米标签
 */
public class MarketTagBean {

    @Expose
    @SerializedName("lable")
    private String label;

    @Expose
    @SerializedName("type")
    private int type;

    private boolean selected;

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
