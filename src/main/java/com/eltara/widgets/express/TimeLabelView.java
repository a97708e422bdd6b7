package com.eltara.widgets.express;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The time line of a parcel row: a small source/direction icon followed by the time text. The
 * setters only store; updateUI() (or refresh()) shows the stored values.
 */
public class TimeLabelView extends AppCompatTextView {

    private int labelDrawableRes;
    private CharSequence time;

    public TimeLabelView(Context context) {
        this(context, null);
    }

    public TimeLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TimeLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics()));
    }

    /**
     * Icon shown before the time; 0 shows none.
     */
    public void setLabelDrawable(int drawableRes) {
        this.labelDrawableRes = drawableRes;
    }

    public void setTime(CharSequence time) {
        this.time = time;
    }

    /**
     * Shows the stored icon and time.
     */
    public void updateUI() {
        setCompoundDrawablesRelativeWithIntrinsicBounds(labelDrawableRes, 0, 0, 0);
        setText(time);
    }

    public void refresh() {
        updateUI();
    }
}
