/*
 * Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi, a renamed aggregator SDK that no registry serves); no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * ADSuyiNativeExpressAdInfo: a loaded feed ad that renders itself into a view (none is ever loaded here).
 */
package cn.zalretro.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

public abstract class ADSuyiNativeExpressAdInfo extends ADSuyiNativeAdInfo {
    public abstract View getNativeExpressAdView(ViewGroup container);

    public abstract void render(ViewGroup container);
}
