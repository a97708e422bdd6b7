/*
 * Returns false from interception for every action, so child views still receive the gesture. On
 * ACTION_UP it withdraws its request to ancestors, and on any other action it asks them not to
 * intercept.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MapContainer extends RelativeLayout {

    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // 手指抬起时，解除禁止阻断事件
            requestDisallowInterceptTouchEvent(false);
            return false;
        } else {
            // 禁止父控件阻断事件
            requestDisallowInterceptTouchEvent(true);
            return false;
        }
    }

    /**
     * Any touch that no child handles is consumed here instead of reaching the parent's
     * onTouchEvent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 消费所有触摸事件
        return true;
    }
}
