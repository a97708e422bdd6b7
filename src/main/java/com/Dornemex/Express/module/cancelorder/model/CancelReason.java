/*
 * Holds one cancellation reason parsed by Gson from the JSON fields text, type and other. The
 * checked field carries no SerializedName and holds the list's selection state, which the fragment
 * uses to draw the row. An other value of 1 is what CancelOrderModel treats as the courier-reason
 * case.
 */
package com.Dornemex.Express.module.cancelorder.model;

import com.google.gson.annotations.SerializedName;

public class CancelReason {
    /**
     * 原因文案
     */
    @SerializedName("text")
    private String reasonText;

    @SerializedName("type")
    private String reasonType;

    @SerializedName("other")
    private int reasonOther;

    private boolean checked;

    public String getReasonType() {
        return reasonType;
    }

    public void setReasonType(String type) {
        this.reasonType = type;
    }

    public int getReasonOther() {
        return reasonOther;
    }

    public void setReasonOther(int reasonOther) {
        this.reasonOther = reasonOther;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getReasonText() {
        return reasonText;
    }

    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }
}
