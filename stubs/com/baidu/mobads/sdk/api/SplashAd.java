/*
 * Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * SplashAd: load answers onAdFailed (no fill) on the main looper, so the splash screen goes on; show has nothing to
 * show.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {
    public interface SplashAdDownloadDialogListener {
        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADPermissionShow();

        void onADPermissionClose();

        void onADPrivacyLpShow();

        void onADPrivacyLpClose();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SplashAdListener listener;
    private SplashAdDownloadDialogListener downloadDialogListener;
    private Intent jumpIntent;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashAdListener listener) {
        this.listener = listener;
    }

    public void setDownloadDialogListener(SplashAdDownloadDialogListener listener) {
        downloadDialogListener = listener;
    }

    /** Where a clicked ad's landing page returns to; kept, though no ad is ever shown here. */
    public void finishAndJump(Intent intent) {
        jumpIntent = intent;
    }

    public void load() {
        final SplashAdListener target = listener;
        if (target != null) {
            handler.post(() -> target.onAdFailed("no ad fill: ad service not available"));
        }
    }

    public void show(ViewGroup container) {
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
