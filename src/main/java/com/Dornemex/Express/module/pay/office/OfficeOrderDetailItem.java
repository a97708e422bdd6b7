package com.Dornemex.Express.module.pay.office;

import android.view.View;

import com.Dornemex.Express.R;

/**
 * One fee row of an official order (OfficeOrderDetailFeeAdapter): a title, the value text, the
 * colour resource of the value (black_333 unless set) and an optional click action on the value.
 */
public class OfficeOrderDetailItem {

    private String title;
    private String value;
    private int valueColor = R.color.black_333;
    private View.OnClickListener clickListener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** Same as setValue: the text shown on the right of the row. */
    public void setContent(String content) {
        this.value = content;
    }

    /** A colour resource id. */
    public int getValueColor() {
        return valueColor;
    }

    /** A colour resource id for the value text. */
    public void setTextColor(int colorRes) {
        this.valueColor = colorRes;
    }

    /** Same as setTextColor. */
    public void setColor(int colorRes) {
        this.valueColor = colorRes;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
