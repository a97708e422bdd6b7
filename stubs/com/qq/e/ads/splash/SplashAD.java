/*
 * Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * SplashAD: fetching answers onNoAD (no fill), so the splash screen goes on at once; showAd has nothing to show.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.NoFill;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchTimeoutMs) {
        this(context, posId, listener);
    }

    /** Old form: fetches and shows in the container at once. */
    public SplashAD(Activity activity, ViewGroup container, String appId, String posId, SplashADListener listener) {
        this.listener = listener;
        fetchAdOnly();
    }

    public void fetchAdOnly() {
        if (listener != null) {
            NoFill.post(() -> listener.onNoAD(AdError.noFill()));
        }
    }

    public void showAd(ViewGroup container) {
    }
}
