/*
 * Declines to intercept a downward move of at least the touch slop while the view is scrolled to
 * the top, so its children receive that move. Every other event is decided by NestedScrollView.
 */
package com.eltara.widgets.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class MyScrollView extends NestedScrollView {

    private int lastY;
    private int currentY;

    private int touchSlop;

    // 事件是否被拦截
    private boolean intercepted;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // The touch slop is scaled to pixels for this display.
        this.touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        currentY = (int) ev.getY();
        // 是否需要拦截事件
        if (ev.getAction() == MotionEvent.ACTION_MOVE && currentY - lastY >= touchSlop &&  getScrollY() == 0) {
            // The distance is measured from the previous event, not from the down point. With slop
            // 16, lastY 100 and y 120 at the top, 20 ≥ 16, so the event is not intercepted.
            intercepted = false;
        } else {
            intercepted = super.onInterceptTouchEvent(ev);
        }
        // lastY is updated on every event, DOWN included, so the next comparison uses this event's
        // y.
        lastY = currentY;
        return intercepted;
    }
}
