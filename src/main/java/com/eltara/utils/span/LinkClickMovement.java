/*
 * Sends touches on a TextView's text to the ClickableSpan under the finger, and tags the view to
 * show whether the press was short. Both static accessors return one lazily created instance that
 * keeps the press time in lastClickTime, so every TextView using it writes the same field. On DOWN
 * over a span it selects the span's text and records the time. On UP over a span it compares the
 * elapsed time with CLICK_INTERVAL_MS, sets the tag, then calls the first span's onClick. Touches
 * outside any span clear the selection and go to LinkMovementMethod.
 */
package com.eltara.utils.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 *         $Desc 富文本中可点击文字的点击处理：按下后在时间间隔内抬起时 tag 设为 "0"，否则设为 "1"
 */

public class LinkClickMovement extends LinkMovementMethod
{



    private static final long CLICK_INTERVAL_MS = 500;
    private static LinkClickMovement sInstance;
    private long lastClickTime;

    public static LinkClickMovement getInstance()
    {
        if (sInstance == null)
            sInstance = new LinkClickMovement();
        return sInstance;
    }

    public static LinkClickMovement getMovementMethod()
    {
        return getInstance();
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event)
    {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN)
        {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll, so the offset lookup lands on the right character even when the text is
            // scrolled.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);

            if (spans.length != 0)
            {
                if (action == MotionEvent.ACTION_UP)
                {
                    if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL_MS) {

                        widget.setTag("0");
                        spans[0].onClick(widget);
                    } else {
                        lastClickTime = 0;
                        widget.setTag("1");
                        spans[0].onClick(widget);
                    }

                } else if (action == MotionEvent.ACTION_DOWN)
                {
                    Selection.setSelection(buffer, buffer.getSpanStart(spans[0]),
                            buffer.getSpanEnd(spans[0]));

                    lastClickTime = System.currentTimeMillis();
                }
                return true;
            } else
            {
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
