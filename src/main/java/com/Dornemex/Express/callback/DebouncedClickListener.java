/*
 * Click listener that passes a click on to onDebouncedClick only when more than 1000 ms have
 * passed since the last click it passed on.
 */
package com.Dornemex.Express.callback;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener{
    public static final int CLICK_INTERVAL_MS = 1000;
    private long lastClickTime = 0;
    @Override
    public void onClick(View v) {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        // Dropped clicks do not reset the window: clicks at 5000 and 5800 ms pass only the first.
        if (nowTime - lastClickTime > CLICK_INTERVAL_MS) {
            lastClickTime = nowTime;
            onDebouncedClick(v);
        }
    }
    protected abstract void onDebouncedClick(View v);
}
