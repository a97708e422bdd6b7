/*
 * Stand-in for the Beizi ad SDK (com.beizi.fusion), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * SplashAd: loadAd answers onAdFailedToLoad (no fill) on the main looper, so the splash screen goes on; show has
 * nothing to show.
 */
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    public static final int NO_FILL = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public SplashAd(Context context, View skipView, String adId, AdListener listener, long timeoutMs) {
        this.listener = listener;
    }

    public void loadAd(int widthPx, int heightPx) {
        final AdListener target = listener;
        if (target != null) {
            handler.post(() -> target.onAdFailedToLoad(NO_FILL));
        }
    }

    public void show(ViewGroup container) {
    }

    public void cancel(Context context) {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
