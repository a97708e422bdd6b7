package com.eltara.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls by itself when it is too long; stop() ends the scrolling.
 */
public class MarqueeTextView extends AppCompatTextView {

    private boolean running = true;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    /**
     * Marquee text only scrolls in a focused or selected view; this one counts as focused while
     * running.
     */
    @Override
    public boolean isFocused() {
        return running || super.isFocused();
    }

    /**
     * Ends the scrolling; the text is cut with an ellipsis instead.
     */
    public void stop() {
        running = false;
        setSelected(false);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Scrolls the text again after stop().
     */
    public void start() {
        running = true;
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSelected(true);
    }
}
