/*
 * Loads one TTAdSdk native ad as an interstitial and reports request, show, click, close and error
 * events tagged BYTEDANCE. onAdStart creates the loader from the TtAdManager singleton and then
 * calls loadAd; the load callback keeps the first returned ad, destroys any earlier one, renders
 * it and shows it over the activity once rendering succeeds. The other AdStateListener callbacks
 * only send stat events or, for onAdSkip, destroy the current ad.
 */
package com.Dornemex.Express.module.ads.impl;

import android.app.Activity;
import android.view.View;

import com.eltara.utils.log.LogUtils;
import com.Dornemex.Express.module.ads.config.TtAdManager;
import com.Dornemex.Express.module.track.StatManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import splash.AdStateListener;

import java.util.List;
import java.util.Properties;

/**
 * @description 穿山甲插屏广告位封装
 */

public class ByteDanceInsertionAd implements AdStateListener {
    private static final String TAG="ByteDanceInsertionAds";
    private Activity activity;
    // 广告位id
    private String codeId;
    /**
     * Expected template view size handed to the ad slot.
     */
    private float expressWidth;
    private float expressHeight;

    //loader
    private TTAdNative loader;
    //nativeAd
    private TTNativeAd nativeAd;

    public ByteDanceInsertionAd(Activity activity, String codeId, float expressWidth, float expressHeight) {
        this.activity = activity;
        this.codeId = codeId;
        this.expressWidth = expressWidth;
        this.expressHeight = expressHeight;
    }

    /**
     * Requires loader to be set, so it must run after onAdStart's createAdNative; the request
     * event is sent as soon as the load is queued, before any result.
     */
    private void loadAd(Activity context,String codeId){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth,expressHeight) //期望模板广告view的size
                .build();

        loader.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String msg){
                // Errors go to onAdEvent as "code|msg"; e.g. code 20001 with msg "no ad" is
                // reported as "20001|no ad".
                onAdEvent(String.valueOf(code)+"|"+msg);
                LogUtils.logError(TAG,String.valueOf(code)+"|"+msg);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                LogUtils.logError(TAG,"onNativeExpressAdLoad");
                if (ads == null || ads.isEmpty()){
                    return;
                }
                // Destroys the previously held ad before replacing it so only one ad is held.
                if (nativeAd != null){
                    nativeAd.destroy();
                }
                nativeAd = ads.get(0);
                nativeAd.setExpressRenderListener(new TTNativeAd.ExpressRenderListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                        // The ad is shown only after a successful render.
                        if (nativeAd != null){
                            nativeAd.showInteractionExpressAd(activity);
                        }
                    }
                });
                if (nativeAd != null){
                    nativeAd.render();
                }
            }
        });


        Properties propertys=new Properties();
        propertys.setProperty("ad_type","BYTEDANCE");
        StatManager.onEventWithProps("home_insertion_req",propertys);
    }


    @Override
    public void onAdStart() {
        // Creating the loader here also makes TtAdManager initialise the SDK on first use.
        loader = TtAdManager.getInstance().getAdManager().createAdNative(activity);
        loadAd(activity, codeId);
    }



    @Override
    public void onAdTimeOut() {
    }

    @Override
    public void onAdFinish() {
        Properties propertys=new Properties();
        propertys.setProperty("ad_type","BYTEDANCE");
        StatManager.onEventWithProps("home_insertion_show",propertys);
    }

    @Override
    public void onAdClick() {
        Properties propertys=new Properties();
        propertys.setProperty("ad_type","BYTEDANCE");
        StatManager.onEventWithProps("home_insertion_click",propertys);
    }

    @Override
    public void onAdSkip() {
        if (nativeAd != null){
            nativeAd.destroy();
        }
    }

    /**
     * Sends the close event and ignores msg.
     */
    @Override
    public void onAdError(String msg) {
        Properties propertys=new Properties();
        propertys.setProperty("ad_type","BYTEDANCE");
        StatManager.onEventWithProps("home_insertion_close",propertys);
    }

    @Override
    public void onAdEvent(String msg) {
        Properties propertys=new Properties();
        propertys.setProperty("ad_type","BYTEDANCE");
        propertys.setProperty("error",msg);
        StatManager.onEventWithProps("home_insertion_error",propertys);
    }
}
