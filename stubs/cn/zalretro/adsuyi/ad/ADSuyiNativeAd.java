/*
 * Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi, a renamed aggregator SDK that no registry serves); no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * ADSuyiNativeAd: loadAd answers onAdFailed (no fill).
 */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;

public class ADSuyiNativeAd {
    private ADSuyiNativeAdListener listener;
    private ADSuyiExtraParams extraParams;

    public ADSuyiNativeAd(Activity activity) {
    }

    public ADSuyiNativeAd(Fragment fragment) {
    }

    public void setLocalExtraParams(ADSuyiExtraParams params) {
        extraParams = params;
    }

    public void setListener(ADSuyiNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final String posId, int count) {
        final ADSuyiNativeAdListener target = listener;
        if (target != null) {
            NoFill.post(() -> target.onAdFailed(NoFill.error(posId)));
        }
    }

    public void release() {
        listener = null;
    }
}
