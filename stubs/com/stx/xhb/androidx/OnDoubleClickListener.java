// Stand-in for XBanner (com.stx.xhb.androidx.OnDoubleClickListener), a library no registry here serves.
// Written from the project's call sites.
package com.stx.xhb.androidx;

import android.os.SystemClock;
import android.view.View;

/** A click listener that ignores a second click coming within a second of the last one. */
public abstract class OnDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
