/*
 * Requests one ByteDance native ad for the slot id given at construction, renders it as an express
 * interstitial and shows it over the activity once rendering succeeds. requestAd must run first,
 * because it creates the TTAdNative loader that loadInteractionAds uses. The loaded ad is kept in
 * mTTInteractionAd, replaced on each non-empty load and released by destroyAd. Request, show,
 * click, close and error counts go to Kd100StatManager as custom events tagged with ad_type
 * BYTEDANCE.
 */
package com.Dornemex.Express.module.ads.impl;

import android.app.Activity;
import android.view.View;

import com.Dornemex.Express.module.ads.AdsSdkInterface;
import com.Dornemex.Express.module.ads.config.TTAdInitManager;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.eltara.utils.log.LogUtils;

import java.util.List;
import java.util.Properties;

/**
 * @Description 字节跳动插屏广告
 */
public class ByteDanceInsertionAds implements AdsSdkInterface {
    /**
     * Passed unchanged as the AdSlot code id.
     */
    private String adsPosition;
    private Activity mActivity;
    private TTAdNative mTTAdNative;
    /**
     * Width and height in dp, handed to setExpressViewAcceptedSize as the accepted creative size.
     */
    private float adsWidthDp;
    private float adsHeightDp;
    /**
     * The single ad currently held; any earlier one is destroyed before this is overwritten.
     */
    private TTNativeAd mTTInteractionAd;
    private static final String TAG = "ByteDanceInsertionAds";

    public ByteDanceInsertionAds(Activity activity, String adsPosition, float adsWidthDp, float adsHeightDp) {
        this.mActivity = activity;
        this.adsPosition = adsPosition;
        this.adsWidthDp = adsWidthDp;
        this.adsHeightDp = adsHeightDp;
    }


    /**
     * 初始化广告
     */
    @Override
    public void requestAd() {
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdInitManager.getInstance().get().createAdNative(mActivity);
        // Must follow the createAdNative call above, since the load goes through mTTAdNative.
        loadInteractionAds(mActivity, adsPosition);
    }

    private void loadInteractionAds(Activity activity, String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                //要求返回的广告（创意）尺寸
                .setExpressViewAcceptedSize(adsWidthDp, adsHeightDp)
                .build();

        // The load is asynchronous, so the home_insertion_req event below is reported as soon as
        // the request is issued, before either callback runs.
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // Reports the error as code and message joined by a bar; for example, code 5 with
                // message "timeout" gives "5|timeout".
                showAdWithId(code + "|" + message);
                LogUtils.e(TAG, code + "|" + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                LogUtils.e(TAG, "onNativeExpressAdLoad");
                // A null or empty result returns without any error report and keeps whatever ad
                // was held before.
                if (ads == null || ads.isEmpty()) return;
                // Destroys the previous ad so that only one is held at a time.
                if (mTTInteractionAd != null) {
                    mTTInteractionAd.destroy();
                }
                mTTInteractionAd = ads.get(0);
                // Showing waits for render success; the listener is registered before render() is
                // called below so that the callback has a target.
                mTTInteractionAd.setExpressRenderListener(new TTNativeAd.ExpressRenderListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                        if (mTTInteractionAd != null) {
                            // Shows the interstitial over the activity passed to the constructor,
                            // not over the activity argument of loadInteractionAds.
                            mTTInteractionAd.showInteractionExpressAd(mActivity);
                        }
                    }
                });
                if (mTTInteractionAd != null) {
                    mTTInteractionAd.render();
                }
            }
        });

        Properties properties = new Properties();
        properties.setProperty("ad_type", "BYTEDANCE");
        Kd100StatManager.statCustomEvent("home_insertion_req", properties);
    }


    /**
     * 加载广告
     */
    @Override
    public void showAd() {

    }

    /**
     * 显示广告
     */
    @Override
    public void closeAd() {
        // Reports the home_insertion_show event and does nothing else.
        Properties properties = new Properties();
        properties.setProperty("ad_type", "BYTEDANCE");
        Kd100StatManager.statCustomEvent("home_insertion_show", properties);
    }

    /**
     * 点击广告
     */
    @Override
    public void onAdExposed() {
        // Reports the home_insertion_click event and does nothing else.
        Properties properties = new Properties();
        properties.setProperty("ad_type", "BYTEDANCE");
        Kd100StatManager.statCustomEvent("home_insertion_click", properties);
    }

    /**
     * 关闭广告，上报关闭统计
     *
     * @param url
     */
    @Override
    public void requestAdWithId(String url) {
        // Reports the home_insertion_close event; the url argument is not used.
        Properties properties = new Properties();
        properties.setProperty("ad_type", "BYTEDANCE");
        Kd100StatManager.statCustomEvent("home_insertion_close", properties);
    }


    /**
     * 广告加载错误，上报错误统计
     */
    @Override
    public void showAdWithId(String error) {
        Properties properties = new Properties();
        properties.setProperty("ad_type", "BYTEDANCE");
        // Adds the error text, such as "5|timeout" from onError, to the stat properties.
        properties.setProperty("error", error);
        Kd100StatManager.statCustomEvent("home_insertion_error", properties);
    }

    /**
     * 释放广告数据
     */
    @Override
    public void destroyAd() {

        // Does nothing when no ad has loaded yet.
        if (mTTInteractionAd != null) {
            mTTInteractionAd.destroy();
        }

    }
}
