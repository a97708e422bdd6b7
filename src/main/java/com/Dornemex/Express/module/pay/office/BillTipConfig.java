/*
 * Holds the display settings for one bill tip: a color resource that starts at
 * R.color.color_405466, and a text and a hint that start null. Each value has a plain getter and
 * setter.
 */
package com.Dornemex.Express.module.pay.office;

import androidx.annotation.ColorRes;

import com.Dornemex.Express.R;

public class BillTipConfig {
    @ColorRes
    private int textColor = R.color.color_405466;
    private String text;

    private String hint;


    @ColorRes
    public int getTextColor() {
        return textColor;
    }

    public String getText() {
        return text;
    }

    public String getHint() {
        return hint;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
