/*
 * Forwards a click to onDoubleClick only if more than 800 ms have passed since the last forwarded
 * click; dropped clicks don't reset the timer, and lastClickTime starting at 0 lets the first
 * click through.
 */
package com.Dornemex.Express.interfaces;

import android.view.View;

import java.util.Calendar;

/**
 * 防重复点击
 */
public abstract class DoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 800;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();

        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onDoubleClick(v);
        }
    }

    protected abstract void onDoubleClick(View v);

}
