/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * SplashAdLoader: loadAd ends without an ad (platform error, then onAdError), so the splash screen goes on.
 */
package com.meishu.sdk.core.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.meishu.sdk.core.loader.NoFill;

public class SplashAdLoader {
    private SplashAdListener listener;
    private int width;
    private int height;

    public SplashAdLoader(Activity activity, ViewGroup container, String posId, SplashAdListener listener, int timeoutMs) {
        this.listener = listener;
    }

    public void setAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void loadAd() {
        NoFill.report(listener);
    }

    public void destroy() {
        listener = null;
    }
}
