/*
 * Link movement method for TextViews. It finds the clickable span under a touch, selects the
 * span's text on press, and fires the first span on release. Before firing, it tags the TextView
 * with whether the release came within 500 ms of the press. The press time is one field on a
 * shared singleton, so every TextView using getInstance shares it. Touches that miss all spans
 * clear the selection and fall through to the default handling.
 */
package com.eltara.d.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class DebouncedLinkMovementMethod extends LinkMovementMethod {
    private static final long CLICK_INTERVAL_MS = 500;
    private long lastClickTime;
    private static DebouncedLinkMovementMethod instance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Turns the touch point from view coordinates into layout coordinates by removing
            // padding and adding scroll, so getOffsetForHorizontal lands on the touched character.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
            if (spans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    long now = System.currentTimeMillis();
                    // A release under 500 ms after the press tags the view "0". A longer press
                    // tags it "1" and clears the stored press time. Only spans[0] is invoked, even
                    // when several spans cover the offset.
                    if (now - lastClickTime < CLICK_INTERVAL_MS) {
                        widget.setTag("0");
                        spans[0].onClick(widget);
                    } else {
                        lastClickTime = 0L;
                        widget.setTag("1");
                        spans[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
                    lastClickTime = System.currentTimeMillis();
                }
                return true;
            }
            Selection.removeSelection(buffer);
        }

        return super.onTouchEvent(widget, buffer, event);
    }

    public static DebouncedLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new DebouncedLinkMovementMethod();
        }
        return instance;
    }
}
