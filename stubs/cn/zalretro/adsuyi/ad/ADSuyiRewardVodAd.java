/*
 * Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi, a renamed aggregator SDK that no registry serves); no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * ADSuyiRewardVodAd: loadAd answers onAdFailed (no fill), so no reward is ever given.
 */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

public class ADSuyiRewardVodAd {
    private ADSuyiRewardVodAdListener listener;

    public ADSuyiRewardVodAd(Activity activity) {
    }

    public void setListener(ADSuyiRewardVodAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final String posId) {
        final ADSuyiRewardVodAdListener target = listener;
        if (target != null) {
            NoFill.post(() -> target.onAdFailed(NoFill.error(posId)));
        }
    }

    public void release() {
        listener = null;
    }
}
