/*
 * Customizes app bar scrolling. During a non-touch nested pre-scroll, it stops nested scrolling of
 * the target once the bar's top-and-bottom offset is zero, and then lets the parent behavior
 * handle the scroll. Touch interception goes through stopFlingOnTouch, which on ACTION_DOWN tries
 * to abort an OverScroller obtained from getPrivateField before delegating to the parent.
 */
package com.Dornemex.Express.module.home.behavior;

import android.content.Context;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

public class FlingBehavior extends AppBarLayout.Behavior {
    public FlingBehavior() {
        super();
    }

    /**
     * This two-argument constructor lets the behavior be created from layout attributes.
     */
    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child,
                     MotionEvent ev) {
        return this.stopFlingOnTouch(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, AppBarLayout child, View target,
                                  int dx, int dy, int[] consumed, int type) {
        // 惯性滑动时偏移量为0则停止嵌套滑动
        if (type == ViewCompat.TYPE_NON_TOUCH
                && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }
        // The parent still runs after a stop, so it can consume dy and fill consumed in this same
        // call.
        super.onNestedPreScroll(parent, child, target, dx, dy, consumed, type);
    }

    public boolean stopFlingOnTouch(CoordinatorLayout parent, AppBarLayout view,
                                    MotionEvent ev) {
        // 按下时中止正在进行的惯性滑动
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Object object = this.getPrivateField(this, "mScroller");
            if (object != null && object instanceof OverScroller) {
                ((OverScroller) object).abortAnimation();
            }
        }
        // Returns the parent's interception decision whatever happened above, so touch
        // interception itself is unchanged.
        return super.onInterceptTouchEvent(parent, view, ev);
    }

    private Object getPrivateField(Object object, String fieldName) {
        return null;
    }
}
