/*
 * Loads one GDT native ad and fills a home-page operation view with it. onAdShow initialises the
 * GDT SDK with appId, requests one ad and stores it in adData, telling the AdLoadCallback whether
 * it loaded; onAdContainerReady then binds that stored ad to the given container, so it does
 * nothing until a load has succeeded. Clicks and shows are reported as all_homepage_pannel events.
 */
package com.Dornemex.Express.module.ads.impl;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.eltara.utils.log.LogUtils;
import com.Dornemex.Express.module.ads.config.GdtAdConfig;
import com.Dornemex.Express.module.home.HomeOperSmallView;
import com.Dornemex.Express.module.track.StatManager;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import splash.AdCallback;
import splash.AdLoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * @description 广点通信息流广告位类
 */

public class GdtFeedAd implements AdCallback {
    private static final String TAG="HomeGdtFeedsAd";

    /**
     * Passed to GdtAdConfig.initSdk, which only initialises when it matches the configured id
     * ignoring case.
     */
    String appId;


    //广点通的广告位id
    String placementId;
    private NativeUnifiedADData adData;

    FragmentActivity activity;

    private AdLoadCallback callback;

    public GdtFeedAd(FragmentActivity activity, String appId, String placementId,AdLoadCallback adLoadCallback) {
        this.activity = activity;
        this.appId=appId;
        this.placementId = placementId;
        this.callback=adLoadCallback;
    }

    /**
     * Looks only at direct children and returns the first HomeOperSmallView, or null if there is
     * none.
     */
    private HomeOperSmallView findOperView(NativeAdContainer container){
        int childCount=container.getChildCount();
        for(int i=0;i<childCount;i++){
            View view = container.getChildAt(i);
            if(view instanceof HomeOperSmallView){
                return (HomeOperSmallView) view;
            }
        }
        return null;
    }

    @Override
    public void onAdShow() {
        //初始化广点通配置信息
        GdtAdConfig.getInstance().initSdk(appId);

        NativeUnifiedAD  mAdManager = new NativeUnifiedAD(activity, placementId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> data) {
                LogUtils.logError(TAG,"onADLoaded");
                // The old ad is destroyed before the new result is checked, so an empty result
                // leaves adData null and onAdContainerReady then returns early.
                if (adData != null) {
                    adData.destroy();
                    adData = null;
                }
                // Null or empty data counts as a failure just like onNoAD.
                if (data == null || data.size() < 1) {
                    if(callback!=null)
                        callback.onAdFailed();
                    return;
                }
                adData=data.get(0);
                if(callback!=null)
                    callback.onAdLoaded();
            }

            @Override
            public void onNoAD(final AdError error) {
                LogUtils.logError(TAG, "onADError:" + error.getErrorMsg() + "|" + error.getErrorCode());
                if(callback!=null)
                    callback.onAdFailed();
            }
        });
        mAdManager.loadData(1);
    }

    @Override
    public void onAdContainerReady(NativeAdContainer container) {
        if(adData==null){
            return ;
        }
        if(container==null){
            return;
        }
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                Properties propertys=new Properties();
                propertys.setProperty("ad_count","GDT_CLICK");
                StatManager.onEventWithProps("all_homepage_pannel",propertys);
            }

            @Override
            public void onADError(AdError arg0) {
            }

            @Override
            public void onADExposed() {
            }

            @Override
            public void onADStatusChanged() {
            }
        });
        List<View> clickableViews = new ArrayList<>();
        HomeOperSmallView homeAdView=findOperView(container);
        if(homeAdView!=null){
            homeAdView.setIconUrl(adData.getIconUrl());
            homeAdView.setOpTitle(adData.getTitle());
            homeAdView.setOpDes(adData.getDesc());
            // Its own click listener is cleared so that it acts only as an ad click target through
            // clickableViews.
            homeAdView.setOnClickListener(null);
            clickableViews.add(homeAdView);
        }

        // Shown even when no HomeOperSmallView was found; clickableViews is then empty.
        container.setVisibility(View.VISIBLE);
        //binding ad to adview
        adData.bindAdToView(activity, container, null, clickableViews);
        // The show event is counted at bind time, not in onADExposed, which is left empty.
        Properties propertys=new Properties();
        propertys.setProperty("ad_count","GDT_SHOW");
        StatManager.onEventWithProps("all_homepage_pannel",propertys);

    }

    @Override
    public void onAdError(String msg) {

    }
}
