/*
 * Holds a styled tip message and whether it is shown expanded; tipText stays null and expanded
 * false until their setters are called.
 */
package com.Dornemex.Express.module.query.result;

import android.text.SpannableString;

public class ExpressTipInfo {

    /*提示文本信息*/
    private SpannableString tipText;
    /*是否展开*/
    private boolean expanded;


    public SpannableString getTipText() {
        return tipText;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expand) {
        this.expanded = expand;
    }

    public void setTipText(SpannableString text) {
        this.tipText = text;
    }

}
