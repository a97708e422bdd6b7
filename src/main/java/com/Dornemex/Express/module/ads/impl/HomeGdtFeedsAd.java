/*
 * Loads one Tencent GDT unified native ad for the home page and binds it into a HomeOperSmallView
 * found inside a NativeAdContainer. initAds initialises the SDK with appId, requests a single ad
 * for adsPosId, keeps the first result and tells the AdsLoadCallBack whether the load succeeded or
 * failed. showAds does nothing until a load has succeeded; after that it fills the small view with
 * the ad's icon, title and description and binds it as the clickable view. Shows and clicks are
 * counted under the all_homepage_pannel event.
 */
package com.Dornemex.Express.module.ads.impl;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.ads.AdsHomeFunInterface;
import com.Dornemex.Express.module.ads.AdsLoadCallBack;
import com.Dornemex.Express.module.ads.config.GdtInitManager;
import com.Dornemex.Express.module.home.HomeOperSmallView;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.eltara.utils.log.LogUtils;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 腾讯广点通信息流，实现
 * 用于首页的信息流广告
 */
public class HomeGdtFeedsAd implements AdsHomeFunInterface {
    /**
     * The ad currently held; it is destroyed and cleared at the start of every load result.
     */
    private NativeUnifiedADData nativeUnifiedADData;
    FragmentActivity activity;
    /**
     * May be null; every use is guarded.
     */
    private AdsLoadCallBack mAdsLoadCallBack;
    private static final String TAG = "HomeGdtFeedsAd";

    /**
     * appId initialises the SDK; adsPosId selects the ad placement.
     */
    String appId, adsPosId;

    public HomeGdtFeedsAd(FragmentActivity activity, String appId, String adsPosId, AdsLoadCallBack adsLoadCallBack) {
        this.activity = activity;
        this.appId = appId;
        this.adsPosId = adsPosId;
        this.mAdsLoadCallBack = adsLoadCallBack;
    }


    /**
     * 加载数据
     */
    @Override
    public void initAds() {
        // The SDK is initialised before the NativeUnifiedAD is constructed.
        GdtInitManager.getInstance().init(appId);
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(activity, adsPosId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                LogUtils.e(TAG, "onADLoaded");
                // The old ad is released even when the new list turns out empty, so a failed
                // reload leaves nothing for showAds to bind.
                if (nativeUnifiedADData != null) {
                    nativeUnifiedADData.destroy();
                    nativeUnifiedADData = null;
                }
                // A null or empty list counts as a failure, the same as onNoAD.
                if (list == null || list.size() < 1) {
                    if (mAdsLoadCallBack != null) {
                        mAdsLoadCallBack.onLoadFail();
                    }
                    return;
                }
                nativeUnifiedADData = list.get(0);
                if (mAdsLoadCallBack != null) {
                    mAdsLoadCallBack.onLoadSuccess();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Only logs and signals failure; nativeUnifiedADData is not touched here.
                LogUtils.e(TAG, "onADError:" + adError.getErrorMsg() + "|" + adError.getErrorCode());
                if (mAdsLoadCallBack != null) {
                    mAdsLoadCallBack.onLoadFail();
                }
            }
        });
        nativeUnifiedAD.loadData(1); // 载入一条广告
    }


    /**
     * 在容器的子view中查找首页运营位view
     */
    private HomeOperSmallView getHomeOperSmallView(NativeAdContainer container) {
        // Checks only direct children and returns the first match, or null when there is none.
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = container.getChildAt(i);
            if (childAt instanceof HomeOperSmallView) {
                return (HomeOperSmallView) childAt;
            }
        }
        return null;
    }

    @Override
    public void showAds(NativeAdContainer container) {
        // Returns silently before any ad has loaded or when there is no container.
        if (nativeUnifiedADData == null || container == null) return;
        // Of these callbacks only the click reports a stat; exposure, error and status changes are
        // ignored.
        nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {

            }

            @Override
            public void onADClicked() {
                Properties properties = new Properties();
                properties.setProperty("ad_count", "GDT_CLICK");
                Kd100StatManager.statCustomEvent("all_homepage_pannel", properties);
            }


            @Override
            public void onADError(AdError error) {

            }

            @Override
            public void onADStatusChanged() {

            }
        });

        List<View> list = new ArrayList<>();
        HomeOperSmallView homeOperSmallView = getHomeOperSmallView(container);
        // Without a small view the list stays empty, yet the container is still shown, bound and
        // counted as a show.
        if (homeOperSmallView != null) {
            homeOperSmallView.setIconUrl(nativeUnifiedADData.getIconUrl());
            homeOperSmallView.setOpTitle(nativeUnifiedADData.getTitle());
            homeOperSmallView.setOpDes(nativeUnifiedADData.getDesc());
            // Clears any existing click listener on the view before it is passed to bindAdToView
            // as a clickable view.
            homeOperSmallView.setOnClickListener(null);
            list.add(homeOperSmallView);
        }
        container.setVisibility(View.VISIBLE);
        nativeUnifiedADData.bindAdToView(activity, container, null, list);
        // The show is counted each time showAds binds, not when the SDK reports exposure.
        Properties properties = new Properties();
        properties.setProperty("ad_count", "GDT_SHOW");
        Kd100StatManager.statCustomEvent("all_homepage_pannel", properties);
    }

    /**
     * 关闭广告
     */
    @Override
    public void closeAds(String url) {

    }
}
