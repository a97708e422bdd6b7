package com.Dornemex.Express.callback;

import android.view.View;

/**
 * 防重复点击：onNoDoubleClick 只在与上次被接受的点击相隔超过 MIN_CLICK_DELAY_TIME 时调用。
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
