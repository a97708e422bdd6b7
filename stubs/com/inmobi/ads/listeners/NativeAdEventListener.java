/*
 * Stand-in for the InMobi ad SDK (com.inmobi), not served by the registry reachable here; no ad server is reachable either, so every ad request ends with no fill and the app goes on.
 * NativeAdEventListener: native-ad events; a subclass overrides the ones it needs.
 */
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;

public abstract class NativeAdEventListener {
    public void onAdLoadSucceeded(InMobiNative ad) {
    }

    public void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status) {
    }

    public void onAdImpressed(InMobiNative ad) {
    }

    public void onAdClicked(InMobiNative ad) {
    }
}
