/*
 * Loads and plays a rewarded video ad through the ADSuyi SDK and tells the caller whether the
 * reward was earned. requestAd builds the ad object, attaches a listener and calls showAd, which
 * releases any previous ad info, clears isFinish and starts loading. onAdReceive stores the info
 * and calls closeAd to play it at once. onReward sets isFinish and onAdClose passes its value to
 * the callback, so closing the video before the reward gives false. Load and playback errors show
 * a toast and are logged, and destroyAd releases both the ad info and the ad object.
 */
package com.Dornemex.Express.module.ads.impl;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.ads.AdsSdkInterface;
import com.Dornemex.Express.module.ads.config.SuyiInitManager;
import com.eltara.utils.log.LogUtils;
import com.eltara.widgets.toast.ToastUtil;

/**
 * @desc 激励视频广告
 */
public class SuyiAdRewardVideo implements AdsSdkInterface {

    private final Activity mActivity;

    /**
     * Set only by onReward, and reset in showAd before each new load.
     */
    private boolean isFinish = false;
    /**
     * Called from onAdClose with isFinish, which is true only if onReward fired since the last
     * load.
     */
    private RequestCallBack<Boolean> mCallBack;

    /**
     * May stay null, in which case results are dropped. It must be set before requestAd, since
     * loading starts at once.
     */
    public void setCallBack(RequestCallBack<Boolean> mCallBack) {
        this.mCallBack = mCallBack;
    }

    public SuyiAdRewardVideo(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Null before requestAd and again after destroyAd.
     */
    private ADSuyiRewardVodAd rewardVodAd;
    /**
     * Held from onAdReceive until the next showAd or destroyAd, either of which releases it.
     */
    private ADSuyiRewardVodAdInfo mRewardVodAdInfo;

    @Override
    public void requestAd() {
        // requestAd must precede showAd and closeAd, which both use rewardVodAd.
        rewardVodAd = new ADSuyiRewardVodAd(mActivity);
        rewardVodAd.setListener(new ADSuyiRewardVodAdListener() {

            @Override
            public void onAdReceive(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                LogUtils.d(SuyiInitManager.Log_Tag, "激励视频获取成功回调onAdReceive...");
                // Stored before closeAd runs, because closeAd reads this field to play the ad.
                mRewardVodAdInfo = adSuyiRewardVodAdInfo;
                //获取成功后立即展示
                closeAd();
            }

            @Override
            public void onVideoCache(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                LogUtils.d(SuyiInitManager.Log_Tag, "激励视频缓存回调onVideoCache...");
            }

            @Override
            public void onVideoComplete(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                LogUtils.d(SuyiInitManager.Log_Tag, "激励视频完成回调onVideoComplete...");
                // The result is reported once, from onAdClose.
            }

            @Override
            public void onVideoError(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo, ADSuyiError adSuyiError) {
                // Playback errors only show a toast and log; they do not invoke the callback.
                ToastUtil.show("视频加载失败，请稍后重试");
                LogUtils.d(SuyiInitManager.Log_Tag, "激励视频播放错误回调onVideoError..." + adSuyiError.toString());
            }

            @Override
            public void onReward(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                //记录可以发放激励
                isFinish = true;
                LogUtils.d(SuyiInitManager.Log_Tag, "激励视频可以发放激励回调onReward...");
            }

            @Override
            public void onAdExpose(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                LogUtils.d(SuyiInitManager.Log_Tag, "激励视频曝光回调onAdExpose...");
            }

            @Override
            public void onAdClick(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                LogUtils.d(SuyiInitManager.Log_Tag, "激励视频点击回调onAdClick...");
            }

            @Override
            public void onAdClose(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                LogUtils.d(SuyiInitManager.Log_Tag, "激励视频关闭回调onAdClose...");
                if (mCallBack != null) {
                    // Passes false when the video was closed before onReward fired.
                    mCallBack.callBack(isFinish);
                }
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                // A failed load shows a toast and logs but does not call the callback, so no
                // result is delivered for that load.
                ToastUtil.show("视频加载失败，请稍后重试");
                if (adSuyiError != null) {
                    String errorMessage = adSuyiError.toString();
                    LogUtils.d(SuyiInitManager.Log_Tag, "激励视频广告获取失败回调onAdFailed..." + errorMessage);
                }
            }
        });

        // The listener is attached before loading starts here.
        showAd();
    }

    @Override
    public void showAd() {
        if (mRewardVodAdInfo != null) {
            //在重新获取广告前，释放上一条广告
            mRewardVodAdInfo.release();
            mRewardVodAdInfo = null;
        }
        // Cleared before each load so that a reward from the previous video does not carry over.
        isFinish = false;
        //获取激励视频广告
        rewardVodAd.loadAd("YOUR_SUYI_REWARD_AD_ID");
    }

    @Override
    public void closeAd() {
        // Relies on mRewardVodAdInfo having been set by onAdReceive; it is null before that and
        // after showAd releases it.
        ADSuyiAdUtil.showRewardVodAdConvenient(mActivity, mRewardVodAdInfo);
    }

    @Override
    public void onAdExposed() {
    }

    @Override
    public void requestAdWithId(String closeInfo) {
    }

    @Override
    public void showAdWithId(String info) {
    }

    @Override
    public void destroyAd() {
        // The ad info is released before the ad object, and each is nulled, so a repeated call
        // does nothing.
        if (mRewardVodAdInfo != null) {
            mRewardVodAdInfo.release();
            mRewardVodAdInfo = null;
        }
        if (rewardVodAd != null) {
            rewardVodAd.release();
            rewardVodAd = null;
        }
    }

}
