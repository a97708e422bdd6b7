/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * RewardVideoLoader: loadAd ends without an ad (platform error, then onAdError), so no reward is ever given.
 */
package com.meishu.sdk.core.ad.reward;

import android.app.Activity;

import com.meishu.sdk.core.loader.NoFill;

public class RewardVideoLoader {
    private RewardVideoAdListener listener;

    public RewardVideoLoader(Activity activity, String posId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NoFill.report(listener);
    }

    public void destroy() {
        listener = null;
    }
}
