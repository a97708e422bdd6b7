/*
 * Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi, a renamed aggregator SDK that no registry serves); no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * ADSuyiDisplayUtil: dp to pixels with the system display density.
 */
package cn.zalretro.adsuyi.util;

import android.content.res.Resources;

public final class ADSuyiDisplayUtil {
    private ADSuyiDisplayUtil() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
