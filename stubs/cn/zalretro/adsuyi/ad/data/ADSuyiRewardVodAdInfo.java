/*
 * Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi, a renamed aggregator SDK that no registry serves); no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * ADSuyiRewardVodAdInfo: a loaded reward video (none is ever loaded here).
 */
package cn.zalretro.adsuyi.ad.data;

import android.app.Activity;

public abstract class ADSuyiRewardVodAdInfo extends ADSuyiAdInfo {
    public abstract void showRewardVod(Activity activity);
}
