/*
 * TextView that hides itself (GONE, taking no layout space) whenever its text is empty, and shows
 * itself again once it has text.
 */
package com.eltara.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * @brief : text为空时不占位的 TextView
 */
public class EmptyGoneTextView extends AppCompatTextView {


    public EmptyGoneTextView(Context context) {
        super(context);
    }

    public EmptyGoneTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyGoneTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Runs after the superclass has stored the text. Null or zero-length text gives GONE; any
        // other text, even a single space, gives VISIBLE.
        if (text == null || text.length() == 0)
            setVisibility(GONE);
        else
            setVisibility(VISIBLE);
    }
}
