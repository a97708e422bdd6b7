/*
 * Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi, a renamed aggregator SDK that no registry serves); no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * ADSuyiRewardVodAdListener: reward-video events.
 */
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiRewardVodAdListener {
    void onAdReceive(ADSuyiRewardVodAdInfo adInfo);

    void onVideoCache(ADSuyiRewardVodAdInfo adInfo);

    void onAdExpose(ADSuyiRewardVodAdInfo adInfo);

    void onVideoComplete(ADSuyiRewardVodAdInfo adInfo);

    void onVideoError(ADSuyiRewardVodAdInfo adInfo, ADSuyiError error);

    void onReward(ADSuyiRewardVodAdInfo adInfo);

    void onAdClick(ADSuyiRewardVodAdInfo adInfo);

    void onAdClose(ADSuyiRewardVodAdInfo adInfo);

    void onAdFailed(ADSuyiError error);
}
