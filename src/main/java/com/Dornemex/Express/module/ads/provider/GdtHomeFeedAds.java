/*
 * Requests one self-rendered native ad for the home page, keeps the first result in feedAd, and
 * later fills a HomeOperSmallView inside a NativeAdContainer with it and binds it. onAdLoaded
 * starts the request and answers through the AdStateListener: onAdStart when an ad is stored,
 * onAdFinish when none came back or the request failed. onAdContainerReady does nothing until a
 * load has stored feedAd, so the load has to finish first. Shows and clicks are both tracked as
 * "all_homepage_pannel" events and told apart by their ad_count value.
 */
package com.Dornemex.Express.module.ads.provider;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.ads.AdStateListener;
import com.Dornemex.Express.module.ads.NativeAdCallback;
import com.Dornemex.Express.module.ads.sdk.AdsManager;
import com.Dornemex.Express.module.home.HomeOperSmallView;
import com.Dornemex.Express.module.track.EventTracker;
import com.eltara.util.log.LogHelper;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class GdtHomeFeedAds implements NativeAdCallback {

    private static final String TAG = "HomeGdtFeedsAd";
    FragmentActivity activity;
    String statKey;
    String posId;

    /**
     * Holds at most one loaded ad; a later load destroys the previous one before replacing it.
     */
    private NativeUnifiedADData feedAd;
    private AdStateListener listener;

    public GdtHomeFeedAds(FragmentActivity activity, String statKey, String posId, AdStateListener listener) {
        this.activity = activity;
        this.statKey = statKey;
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {

        // Despite the method name, this starts a new request, with AdsManager initialised from
        // statKey before the SDK object is built.
        AdsManager.getInstance().init(statKey);

        NativeUnifiedAD adManager = new NativeUnifiedAD(activity, posId, new NativeADUnifiedListener() {
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                LogHelper.log(TAG, "onADLoaded");
                // The ad from an earlier load is destroyed first, so repeated loads never keep two
                // ads alive; feedAd stays null if this load comes back empty.
                if (feedAd != null) {
                    feedAd.destroy();
                    feedAd = null;
                }
                if (ads == null || ads.size() < 1) {
                    // 广告异常回调
                    if (listener != null)
                        listener.onAdFinish();
                    return;
                }
                feedAd = ads.get(0);
                // 广告加载成功回调
                if (listener != null)
                    listener.onAdStart();
            }

            public void onNoAD(AdError error) {
                LogHelper.log(TAG, "onADError:" + error.getErrorMsg() + "|" + error.getErrorCode());
                // 广告异常回调
                if (listener != null)
                    listener.onAdFinish();
            }
        });
        // 请求广告，并设置请求广告数量
        adManager.loadData(1);
    }


    /**
     * Looks only at direct children and returns the first HomeOperSmallView, or null when there is
     * none; nested views are not found.
     */
    private HomeOperSmallView findSmallView(NativeAdContainer nativeAdContainer) {
        int count = nativeAdContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = nativeAdContainer.getChildAt(i);
            if (childAt instanceof HomeOperSmallView) {
                return (HomeOperSmallView) childAt;
            }
        }
        return null;
    }

    @Override
    public void onAdContainerReady(NativeAdContainer nativeAdContainer) {
        // With no loaded ad or no container there is nothing to bind, so nothing is shown or
        // tracked.
        if (feedAd == null || nativeAdContainer == null) return;
        // 需要先设置 NativeADEventListener，然后再调用 bindAdToView 绑定 View

        feedAd.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {

            }

            @Override
            public void onADClicked() {
                // 记录广点通自渲染广告点击
                Properties property = new Properties();
                property.setProperty("ad_count", "GDT_CLICK");
                EventTracker.onEvent("all_homepage_pannel", property);
            }

            @Override
            public void onADError(AdError adError) {

            }

            @Override
            public void onADStatusChanged() {

            }

        });

        // 将广告内容和广告容器相绑定
        List<View> clickableViews = new ArrayList<>();

        // If no HomeOperSmallView is found, the clickable list stays empty but the ad is still
        // bound and counted as shown.
        final HomeOperSmallView smallAdView = findSmallView(nativeAdContainer);
        if (smallAdView != null){
            smallAdView.setIconUrl(feedAd.getIconUrl());
            smallAdView.setTitleText(feedAd.getTitle());
            smallAdView.setDescText(feedAd.getDesc());
            // Clearing the view's own click listener leaves clicks to the SDK through
            // clickableViews, which reports them to onADClicked above.
            smallAdView.setOnClickListener(null);
            clickableViews.add(smallAdView);
        }

        nativeAdContainer.setVisibility(View.VISIBLE);
        feedAd.bindAdToView(activity, nativeAdContainer, null, clickableViews);
        // 记录广点通自渲染广告展示
        Properties property = new Properties();
        property.setProperty("ad_count", "GDT_SHOW");
        // Tracked on every call that gets this far, so two calls for the same ad count two shows.
        EventTracker.onEvent("all_homepage_pannel", property);
    }

    @Override
    public void onAdError(String errMsg) {

    }
}
