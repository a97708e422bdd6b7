package com.Dornemex.Express.interfaces;

import android.view.View;

/**
 * 防重复点击：onSafeClick 只在与上次被接受的点击相隔超过 MIN_INTERVAL_MS 时调用。
 */
public abstract class SafeClickListener implements View.OnClickListener {

    public static final int MIN_INTERVAL_MS = 800;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > MIN_INTERVAL_MS) {
            lastClickTime = now;
            onSafeClick(v);
        }
    }

    protected abstract void onSafeClick(View v);
}
