/*
 * Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi, a renamed aggregator SDK that no registry serves); no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * ADSuyiSplashAd: loadAd answers onAdFailed (no fill), so the splash screen goes on.
 */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.ad.widget.ADSuyiSplashAdContainer;

public class ADSuyiSplashAd {
    public final ADSuyiSplashAdContainer container;
    private ADSuyiSplashAdListener listener;
    private ADSuyiExtraParams extraParams;

    public ADSuyiSplashAd(Activity activity, ViewGroup container) {
        this.container = new ADSuyiSplashAdContainer(container);
    }

    public ADSuyiSplashAdContainer getContainer() {
        return container;
    }

    public void setLocalExtraParams(ADSuyiExtraParams params) {
        extraParams = params;
    }

    public void setListener(ADSuyiSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final String posId) {
        final ADSuyiSplashAdListener target = listener;
        if (target != null) {
            NoFill.post(() -> target.onAdFailed(NoFill.error(posId)));
        }
    }

    public void release() {
        listener = null;
    }
}
