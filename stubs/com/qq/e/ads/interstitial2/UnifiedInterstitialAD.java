/*
 * Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * UnifiedInterstitialAD: loadAD answers onNoAD (no fill); show has nothing to show.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.NoFill;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private UnifiedInterstitialADListener listener;
    private VideoOption videoOption;
    private int maxVideoDuration;
    private int videoPlayPolicy;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) { videoOption = option; }
    public void setMaxVideoDuration(int seconds) { maxVideoDuration = seconds; }
    public void setVideoPlayPolicy(int policy) { videoPlayPolicy = policy; }

    public void loadAD() {
        final UnifiedInterstitialADListener target = listener;
        if (target != null) {
            NoFill.post(() -> target.onNoAD(AdError.noFill()));
        }
    }

    /** Shows the loaded ad; none is ever loaded here. */
    public void show() {
    }

    public void show(Activity activity) {
    }

    public void close() {
    }

    public void destroy() {
        listener = null;
    }
}
