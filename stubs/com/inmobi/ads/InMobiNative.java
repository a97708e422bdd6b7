/*
 * Stand-in for the InMobi ad SDK (com.inmobi), not served by the registry reachable here; no ad server is reachable either, so every ad request ends with no fill and the app goes on.
 * InMobiNative: load answers onAdLoadFailed (NO_FILL) on the main looper; without an ad the texts are empty and
 * there is no primary view.
 */
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.listeners.NativeAdEventListener;

public class InMobiNative {
    private final NativeAdEventListener listener;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            final InMobiAdRequestStatus status = new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL,
                    "no ad fill: ad service not available");
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(this, status));
        }
    }

    public String getAdIconUrl() {
        return "";
    }

    public String getAdDescription() {
        return "";
    }

    public String getAdCtaText() {
        return "";
    }

    /** The ad's main view at the given width; null, as no ad is ever loaded here. */
    public View getPrimaryViewOfWidth(View convertView, ViewGroup parent, int widthPx) {
        return null;
    }
}
