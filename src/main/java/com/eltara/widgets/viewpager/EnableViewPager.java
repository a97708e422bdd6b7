/*
 * A ViewPager whose swiping can be switched off with setPagingEnabled. While pagingEnabled is
 * false, both touch hooks return false, so page drags are neither taken from child views nor
 * turned into page changes.
 */
package com.eltara.widgets.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class EnableViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public EnableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits, so when paging is disabled ViewPager never sees the event at all,
        // not even to update its drag tracking.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    public boolean getPagingEnabled() {
        return pagingEnabled;
    }
}
