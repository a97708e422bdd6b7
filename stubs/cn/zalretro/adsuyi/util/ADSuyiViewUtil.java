/*
 * Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi, a renamed aggregator SDK that no registry serves); no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * ADSuyiViewUtil: puts an ad view into the app's container (taking it out of any other parent first), replacing
 * what the container showed.
 */
package cn.zalretro.adsuyi.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class ADSuyiViewUtil {
    private ADSuyiViewUtil() {
    }

    public static void addAdViewToAdContainer(ViewGroup container, View adView, ViewGroup.LayoutParams params) {
        if (container == null || adView == null) {
            return;
        }
        ViewParent parent = adView.getParent();
        if (parent == container) {
            return;
        }
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(adView);
        }
        container.removeAllViews();
        if (params != null) {
            container.addView(adView, params);
        } else {
            container.addView(adView);
        }
    }
}
