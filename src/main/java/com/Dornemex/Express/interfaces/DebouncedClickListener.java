/*
 * Click listener that forwards a click to onSingleClick only when more than 800 ms have passed
 * since the last forwarded click.
 */
package com.Dornemex.Express.interfaces;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {

    public static final int DEBOUNCE_MS = 800;
    private long lastClickTime = 0;

    /**
     * 实际点击事件的实现
     */
    protected abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        // 判断时间限制
        long now = Calendar.getInstance().getTimeInMillis();
        // The first click always passes because lastClickTime starts at 0. A dropped click leaves
        // the timestamp unchanged, so it does not extend the window.
        if (now - lastClickTime > DEBOUNCE_MS) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }


}
