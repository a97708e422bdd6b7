/*
 * Sends touches on a TextView's clickable spans to the first span under the finger, setting the
 * view's tag to "1" for a single click or "0" for a double click just before each onClick, so the
 * span's handler can branch on getTag(). The instance from getInstance keeps one last-click time
 * for every view that uses it. Touches that miss all spans go to LinkMovementMethod.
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
 * 重写 LinkMovementMethod 的 onTouchEvent 方法，通过 TextView 设置 tag 来区分是单击还是双击。
 * setTag("1") 代表单击，setTag("0") 代表双击。根据 TextView 的 getTag() 方法获取该值，进行业务分流处理。
 */
public class LinkMovementClickMethod extends LinkMovementMethod {

    /**
     * The time of the last single click's up, shared by every TextView that uses the singleton, so
     * an up on one view sets the time seen by an up on another.
     */
    private long lastClickTime;
    /**
     * Window in milliseconds: an up on a span less than 500 ms after the last single-click up
     * counts as a double click.
     */
    private static final long CLICK_DELAY = 500;
    private static LinkMovementClickMethod sInstance;

    /**
     * Only down and up are handled here: down selects the hit span's text range, up fires onClick,
     * and both return true so the base method does not also act on them; other actions fall
     * through to the superclass.
     */
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int offsetX = (int) event.getX();
            int offsetY = (int) event.getY();
            int x = offsetX;
            int y = offsetY;

            // Turns the view-relative point into layout coordinates by taking off the padding and
            // adding the scroll, e.g. y 120 with top padding 20 and scrollY 40 gives layout y 140.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line =  layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-width query at the offset finds every clickable span covering that character;
            // only the first is used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // Both taps of a double click fire onClick, the first tagged "1". Resetting to
                    // 0 makes a third quick tap single again, e.g. ups at 1000, 1300 and 1600 ms
                    // give single, double, single.
                    if ((System.currentTimeMillis() - lastClickTime) < CLICK_DELAY) {
                        lastClickTime = 0;
                        // 双击
                        widget.setTag("0");
                        link[0].onClick(widget);
                    } else {
                        lastClickTime = System.currentTimeMillis();
                        // 单击
                        widget.setTag("1");
                        link[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }
                return true;
            } else {
                // A touch that misses all spans clears any selection left by an earlier down.
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * Creates the shared instance on the first call.
     */
    public static LinkMovementClickMethod getInstance() {
        if (sInstance == null)
            sInstance = new LinkMovementClickMethod();

        return sInstance;
    }

}
