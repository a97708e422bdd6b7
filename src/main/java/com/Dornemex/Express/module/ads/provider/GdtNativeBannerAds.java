/*
 * Requests one native express (template) ad from the SDK, renders it as the only child of
 * container, then reports the show to DataReportApi and to EventTracker under
 * "all_detailpage_banner". Method names do not match their effects: closeAd renders and attaches
 * the ad, onAdExposed records a click, requestAdWithId removes the ad view, and showAdWithId
 * records a failure. The SDK listener built in requestAd sends loads, clicks, closes, render
 * failures and no-fill results to those methods, and adView is the state they share.
 */
package com.Dornemex.Express.module.ads.provider;

import android.app.Activity;
import android.view.ViewGroup;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.module.ads.AdsSdkInterface;
import com.Dornemex.Express.module.ads.sdk.AdsManager;
import com.Dornemex.Express.module.track.EventTracker;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.log.LogHelper;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广点通原生模板广告
 * <p>
 * 1、请求广告
 * 2、加载完成后，渲染并展示广告
 */
public class GdtNativeBannerAds implements AdsSdkInterface {

    private static final String TAG = "GdtNativeAds";

    private Activity activity;
    private ViewGroup container;
    private String posId;
    private String statKey;
    private String reportId;

    /**
     * Latest ad from the SDK, replaced on each load after the old one is destroyed. In most
     * listener callbacks a parameter with the same name hides this field.
     */
    private NativeExpressADView adView;

    public GdtNativeBannerAds(Activity activity, String reportId, ViewGroup container, String posId, String statKey) {
        this.activity = activity;
        this.container = container;
        this.posId = posId;
        this.statKey = statKey;
        this.reportId = reportId;
    }

    @Override
    public void requestAd() {
        AdsManager.getInstance().init(statKey);

        // Screen width in pixels converted to dp; for example, if that gives 360, the ad is
        // requested at 340 by 75, leaving 10dp on each side.
        float sWidth = DensityUtils.px2dp(DensityUtils.getScreenWidth(activity));

        // 左右边距10dp，固定高度
        ADSize adSize = new ADSize((int) (sWidth - 20.0F), 75);

        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, adSize, posId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADExposure(NativeExpressADView adView) {
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {

            }

            // 广告渲染失败回调
            @Override
            public void onRenderFail(NativeExpressADView adView) {
                showAdWithId("renderFail");
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                // No parameter hides adView in this callback, so adView here is the field.
                LogHelper.log(TAG, "onADLoaded: " + adList.size());
                if (adView != null) {
                    adView.destroy();
                    adView = null;
                }
                // On an empty list adView stays null and closeAd returns at once, so nothing is
                // shown.
                if (adList.size() > 0)
                    adView = adList.get(0);

                // 渲染并展示
                closeAd();
            }

            // 广告点击时回调
            @Override
            public void onADClicked(NativeExpressADView adView) {
                onAdExposed();
            }

            // 广告关闭时回调
            @Override
            public void onADClosed(NativeExpressADView adView) {
                // Only removes the ad view from the container; the closed ad is not destroyed
                // here.
                requestAdWithId("");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
            }

            // 广告打开浮层时被回调
            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
            }

            // 广告加载失败时回调
            @Override
            public void onNoAD(AdError error) {
                // The error is formatted as "code|message", or "no ad" without an error object;
                // showAdWithId receives it but does not use it.
                String errMsg = "no ad";
                if (error != null) {
                    errMsg = error.getErrorCode() + "|" + error.getErrorMsg();
                }
                showAdWithId(errMsg);
            }
        });
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void showAd() {

    }

    /**
     * 调用{@link NativeExpressADView#render}方法进行渲染，可将渲染后的view加入容器
     */
    @Override
    public void closeAd() {
        if (adView == null) return;
        adView.render();
        adView.setBackgroundResource(R.drawable.bg_coupon_content);
        // Any earlier child, a previous ad included, is removed so the container holds only this
        // ad.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        container.addView(adView);
        //广告展示上报
        DataReportApi.uploadAdsData(reportId, "ads_show_upload", "GDT", buildAdJson(adView));
        // 记录广告展示
        Properties property = new Properties();
        property.setProperty("ad_count", "GDT_SHOW");
        EventTracker.onEvent("all_detailpage_banner", property);
    }


    private String buildAdJson(NativeExpressADView adView) {
        // Returns an empty string when there is no bound data; if a put throws, the fields already
        // added are still returned.
        if (adView == null || adView.getBoundData() == null) return "";
        AdData boundData = adView.getBoundData();
        LogHelper.logMessage(boundData.toString());
        JSONObject obj = new JSONObject();
        try {
            obj.put("title", boundData.getTitle());
            obj.put("desc", boundData.getDesc());
            obj.put("ecpm_level", boundData.getECPMLevel());
            obj.put("ecpm", boundData.getECPM());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public void onAdExposed() {
        // 记录广告点击
        Properties property = new Properties();
        property.setProperty("ad_count", "GDT_CLICK");
        EventTracker.onEvent("all_detailpage_banner", property);
    }

    @Override
    public void requestAdWithId(String errorId) {

        // Only detaches the view; adView keeps its reference, so a later closeAd can add it again.
        if (adView != null) {
            container.removeView(adView);
        }
    }

    @Override
    public void showAdWithId(String errorId) {

        // 记录广告请求失败
        Properties property = new Properties();
        property.setProperty("ad_count", "GDT_ERROR");
        EventTracker.onEvent("all_detailpage_banner", property);
    }

    @Override
    public void destroyAd() {
        if (adView != null) {
            adView.destroy();
        }
    }
}
