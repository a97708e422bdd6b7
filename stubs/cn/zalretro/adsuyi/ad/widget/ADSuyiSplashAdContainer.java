/*
 * Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi, a renamed aggregator SDK that no registry serves); no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * ADSuyiSplashAdContainer: the splash ad's hold on the app's container; release lets go of it.
 */
package cn.zalretro.adsuyi.ad.widget;

import android.view.ViewGroup;

public class ADSuyiSplashAdContainer {
    private ViewGroup viewGroup;

    public ADSuyiSplashAdContainer(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public void release() {
        viewGroup = null;
    }
}
