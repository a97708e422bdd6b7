/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * BaseAd: common part of a loaded ad: its interaction listener, its view, and the last touch positions on it (for
 * the click-report macros).
 */
package com.meishu.sdk.core.ad;

import android.view.View;

public abstract class BaseAd<T> {
    protected T interactionListener;
    protected View adView;
    private float downX = -999;
    private float downY = -999;
    private float upX = -999;
    private float upY = -999;

    public void setInteractionListener(T listener) {
        interactionListener = listener;
    }

    public T getInteractionListener() {
        return interactionListener;
    }

    public View getAdView() {
        return adView;
    }

    public void setDownPosition(float x, float y) {
        downX = x;
        downY = y;
    }

    public void setUpPosition(float x, float y) {
        upX = x;
        upY = y;
    }

    public float getDownX() { return downX; }
    public float getDownY() { return downY; }
    public float getUpX() { return upX; }
    public float getUpY() { return upY; }
}
