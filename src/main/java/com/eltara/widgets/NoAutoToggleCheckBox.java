package com.eltara.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A check box that a tap does not toggle by itself: the click listener decides, e.g. after the
 * user has read an agreement, and calls setChecked. Changes from code work as usual.
 */
public class NoAutoToggleCheckBox extends AppCompatCheckBox {

    public NoAutoToggleCheckBox(Context context) {
        super(context);
    }

    public NoAutoToggleCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoAutoToggleCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called by a click; left out so that only setChecked changes the state.
     */
    @Override
    public void toggle() {
    }
}
