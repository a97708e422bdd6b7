/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * TouchPositionListener: records where an ad was pressed and released, on the ad.
 */
package com.meishu.sdk.core.view;

import android.view.MotionEvent;

import com.meishu.sdk.core.ad.BaseAd;

public class TouchPositionListener {
    private final BaseAd<?> ad;

    public TouchPositionListener(BaseAd<?> ad) {
        this.ad = ad;
    }

    public void onTouch(MotionEvent event) {
        if (ad == null) {
            return;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ad.setDownPosition(event.getX(), event.getY());
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            ad.setUpPosition(event.getX(), event.getY());
        }
    }
}
