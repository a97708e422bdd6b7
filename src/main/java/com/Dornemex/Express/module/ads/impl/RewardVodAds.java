/*
 * Loads and plays a rewarded video through the ADSuyi SDK and reports on close whether a reward
 * was granted. onAdStart clears the reward flag, builds a fresh ad object with its listener and
 * calls onAdTimeOut, which releases any earlier ad info and starts the load. When the SDK delivers
 * an ad, the listener stores it and onAdFinish shows it at once. onReward sets the flag and
 * onAdClose passes it to the callback from setCallback, so the callback has to be set before the
 * user closes the video.
 */
package com.Dornemex.Express.module.ads.impl;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.ads.config.SuyiAdManager;
import com.eltara.widgets.toast.ToastUtil;

import com.eltara.utils.log.LogUtils;
import splash.AdStateListener;

/**
 * 激励视频广告
 */
public class RewardVodAds implements AdStateListener {

    /**
     * Used both to build the SDK ad object and to show the loaded video.
     */
    private final Activity activity;
    /**
     * Written only by onReward and read in onAdClose; stays false unless the SDK granted the
     * reward during this play.
     */
    private boolean rewarded = false;
    private SuccessCallback<Boolean> callback;
    private ADSuyiRewardVodAd rewardVodAd;
    /**
     * Holds the most recently received ad; onAdTimeOut releases and clears it before each new
     * load.
     */
    private ADSuyiRewardVodAdInfo adInfo;

    public RewardVodAds(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdStart() {
        rewarded = false;
        // A new SDK object on each start, so the listener below is bound only to this load.
        rewardVodAd = new ADSuyiRewardVodAd(activity);
        rewardVodAd.setListener(new ADSuyiRewardVodAdListener() {
            @Override
            public void onAdReceive(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                // 广告拉取成功回调，拉取成功后直接展示广告
                LogUtils.logTagged(SuyiAdManager.LOG_TAG, "激励视频获取成功回调onAdReceive...");
                // Stored before onAdFinish because that method reads this field to show the ad.
                adInfo = adSuyiRewardVodAdInfo;
                onAdFinish();
            }

            @Override
            public void onAdExpose(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                // 广告曝光回调。

                LogUtils.logTagged(SuyiAdManager.LOG_TAG, "激励视频曝光回调onAdExpose...");
            }

            @Override
            public void onAdClick(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                // 广告点击回调。
                LogUtils.logTagged(SuyiAdManager.LOG_TAG, "激励视频点击回调onAdClick...");
            }

            @Override
            public void onReward(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                // 广告奖励发放回调。
                //更改激励视频奖励信息
                rewarded = true;
                LogUtils.logTagged(SuyiAdManager.LOG_TAG, "激励视频可以发放激励回调onReward...");
            }

            @Override
            public void onVideoComplete(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                // 广告播放完成回调。
                LogUtils.logTagged(SuyiAdManager.LOG_TAG, "激励视频完成回调onVideoComplete...");
                // The callback fires once, on close, after onReward has had its chance to arrive.


            }

            @Override
            public void onVideoError(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo, ADSuyiError adSuyiError) {
                // 广告播放错误回调。
                ToastUtil.showToast("视频加载失败，请稍后重试");
                // A playback error only shows a toast and logs; the callback is reached only
                // through onAdClose.
                LogUtils.logTagged(SuyiAdManager.LOG_TAG, "激励视频播放错误回调onVideoError..." + adSuyiError.toString());
            }

            @Override
            public void onAdClose(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                // 广告关闭回调。
                LogUtils.logTagged(SuyiAdManager.LOG_TAG, "激励视频关闭回调onAdClose...");
                if (callback != null) {
                    // For example, a user who watches until onReward and then closes gets true;
                    // one who closes earlier gets false.
                    callback.callBack(rewarded);
                }
            }

            @Override
            public void onVideoCache(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                // 广告缓存回调
                LogUtils.logTagged(SuyiAdManager.LOG_TAG, "激励视频缓存回调onVideoCache...");
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                // 广告拉取失败回调
                ToastUtil.showToast("视频加载失败，请稍后重试");
                // The null check guards only the log line; the toast above is shown either way.
                if (adSuyiError != null) {
                    String errorStr = adSuyiError.toString();
                    LogUtils.logTagged(SuyiAdManager.LOG_TAG, "激励视频广告获取失败回调onAdFailed..." + errorStr);
                }
            }
        });
        onAdTimeOut();
    }

    @Override
    public void onAdFinish() {
        // Relies on adInfo having been set by onAdReceive just before this call.
        ADSuyiAdUtil.showRewardVodAdConvenient(activity, adInfo);
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdSkip() {

    }

    @Override
    public void onAdError(String adsType) {

    }

    @Override
    public void onAdEvent(String status) {

    }

    @Override
    public void onAdTimeOut() {
        // Frees the previous ad before the new load replaces it.
        if(adInfo != null){
            adInfo.release();
            adInfo =null;
        }
        // 加载广告
        rewardVodAd.loadAd("YOUR_REWARD_VOD_POSITION_ID");
    }


    /**
     * When no callback is set, close results are dropped. rewarded is reset at each onAdStart(),
     * so it does not carry over to later loads on this instance.
     */
    public void setCallback(SuccessCallback<Boolean> callback) {
        this.callback = callback;
    }
}
