/*
 * Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * RewardVideoAD: loadAD answers onError (no fill), so no reward is ever given; showAD has nothing to show.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.ads.NoFill;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this(context, posId, listener);
    }

    public void loadAD() {
        if (listener != null) {
            NoFill.post(() -> listener.onError(AdError.noFill()));
        }
    }

    public void showAD() {
    }
}
