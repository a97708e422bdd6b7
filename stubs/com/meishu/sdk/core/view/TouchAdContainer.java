/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * TouchAdContainer: a wrapper around an ad's container that reports touch positions and passes the touches on.
 */
package com.meishu.sdk.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchAdContainer extends FrameLayout {
    private TouchPositionListener touchPositionListener;

    public TouchAdContainer(Context context) {
        super(context);
    }

    public TouchAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchPositionListener(TouchPositionListener listener) {
        touchPositionListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (touchPositionListener != null) {
            touchPositionListener.onTouch(event);
        }
        return super.onInterceptTouchEvent(event);
    }
}
