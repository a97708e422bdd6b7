/*
 * Rewarded-video bridge for pages, built on the Meishu SDK and an ad position passed to the
 * constructor. javaOpenADVideo first destroys any previous loader and ad, then creates a
 * RewardVideoLoader whose listener stores and shows the loaded ad. A completed video reports 1 and
 * a load error reports 0 through notifyReward, which calls the page's updateGameData handler. The
 * get and set data calls share one AdsCache string, javaCloseHtml finishes the activity, and
 * destroy releases the current loader and ad when the owner is done with the bridge.
 */
package com.Dornemex.Express.module.web.bridge.impl;

import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.datacache.AdsCache;
import com.Dornemex.Express.module.web.bridge.AdVideoApi;
import com.eltara.util.log.LogHelper;
import com.meishu.sdk.core.ad.reward.RewardAdMediaListener;
import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.ad.reward.RewardVideoAdListener;
import com.meishu.sdk.core.ad.reward.RewardVideoLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

/**
 * @Description: 美数广告相关api实现
 */
public class MeishuAdVideoApi implements AdVideoApi {

    private static final String TAG = "GameApiForMeishuImpl";
    /**
     * Ad position id given at construction and used for every load.
     */
    private String adPosition;

    /**
     * Ad shown most recently; it is set in showAd and destroyed before the next load or in
     * destroy.
     */
    private RewardVideoAd rewardVideoAd;

    private WeakReference<FragmentActivity> activityRef;

    private DWebView webView;

    /**
     * Current loader, replaced on each javaOpenADVideo after the old one is destroyed.
     */
    private RewardVideoLoader rewardVideoLoader;

    public MeishuAdVideoApi(FragmentActivity activity, DWebView webView, String posId) {
        activityRef = new WeakReference<>(activity);
        this.adPosition = posId;
        this.webView = webView;
    }

    @JavascriptInterface
    @Override
    public void javaOpenADVideo(Object data) {
        FragmentActivity activity = activityRef.get();
        if (activity == null) return;

        // Releases the previous request's loader and ad before a new load, so repeated opens hold
        // one loader and one ad at a time instead of stacking them.
        if (rewardVideoLoader != null) {
            rewardVideoLoader.destroy();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }

        //初始化视频广告并加载
        rewardVideoLoader = new RewardVideoLoader(activity, adPosition, new RewardVideoAdListener() {

            @Override
            public void onAdLoaded(Object entity) {
                //广告加载成功，调用展示(must)
                RewardVideoAd rewardVideoAd = (RewardVideoAd) entity;
                // The SDK hands back the ad as an Object, which is cast to RewardVideoAd. This
                // local shadows the field until showAd stores it.
                showAd(rewardVideoAd);
            }

            /**
             * 广告加载成功后展示
             */
            public void showAd(RewardVideoAd rewardVideoAd) {
                // Stored in the field so that the next javaOpenADVideo, or destroy, can release
                // it.
                MeishuAdVideoApi.this.rewardVideoAd = rewardVideoAd;
                MeishuAdVideoApi.this.rewardVideoAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogHelper.logError(TAG, "onAdClicked");
                    }
                });

                // Only a completed video reports type 1 to the page; the listener's onReward
                // callback below only logs.
                MeishuAdVideoApi.this.rewardVideoAd.setMediaListener(new RewardAdMediaListener() {
                    @Override
                    public void onVideoCompleted() {
                        notifyReward(1);
                    }
                });

                // Both listeners are attached before showAd, so they are in place when playback
                // starts.
                MeishuAdVideoApi.this.rewardVideoAd.showAd();
            }

            /**
             * 广告加载错误回调
             */
            @Override
            public void onAdError() {
                LogHelper.logError(TAG, "onAdError");
                // A load error reports type 0 to the page; onAdPlatformError below sends nothing.
                notifyReward(0);
            }

            /**
             * 广告展现回调
             */
            @Override
            public void onAdExposure() {
                LogHelper.logError(TAG, "onAdExposure");
            }

            /**
             * 广告关闭回调
             */
            @Override
            public void onAdClosed() {
                LogHelper.logError(TAG, "onAdClosed");
            }

            /**
             * 广告第一帧缓存成功回调
             */
            @Override
            public void onVideoCached() {
                LogHelper.logError(TAG, "onVideoCached");
            }

            /**
             * 激励视频广告到达激励条件回调
             */
            @Override
            public void onReward() {
                LogHelper.logError(TAG, "onReward");
            }

            /**
             * 广告加载错误回调
             */
            @Override
            public void onAdPlatformError(AdPlatformError error) {

            }
        });
        // Loading is asynchronous, and showing happens from onAdLoaded.
        rewardVideoLoader.loadAd();
    }

    @JavascriptInterface
    @Override
    public String javaGetADData(Object data) {
        // Same AdsCache entry as GdtAdVideoApi, so stored data is shared between the two ad
        // bridges.
        return AdsCache.getInstance().getGameApiData();
    }

    @JavascriptInterface
    @Override
    public void javaSetADData(Object data) {
        // Stored in its toString form, with null saved as an empty string.
        AdsCache.getInstance().saveGameApiData(data != null ? data.toString() : "");
    }

    @JavascriptInterface
    @Override
    public void javaCloseHtml(Object data) {
        FragmentActivity activity = activityRef.get();
        if (activity != null) activity.finish();
    }

    @Override
    public void notifyReward(int type) {
        //H5获得广告激励，通知js脚本
        //调用h5页面js方法
        JSONObject video = new JSONObject();
        try {
            //需要告诉H5,广告的相关参数
            video.put("type", type);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        // Sent as JSON text such as {"type":0} to updateGameData; the returned Boolean is ignored.
        String param = video.toString();
        webView.callHandler("updateGameData", new Object[]{param},
                new OnReturnValue<Boolean>() {
                    @Override
                    public void onValue(Boolean retValue) {
                    }
                });
    }


    @Override
    public void destroy() {
        // Either field may still be null if no ad was requested or loaded, hence the separate
        // checks.
        if (rewardVideoLoader != null) {
            rewardVideoLoader.destroy();
        }

        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }

    }
}
