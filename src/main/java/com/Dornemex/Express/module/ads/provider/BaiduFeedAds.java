/*
 * Shows one Baidu feed ad inside a caller-supplied container and reports what happens to it.
 * requestAd sets up the shared SDK and a native manager, then starts an asynchronous feed load. On
 * success the first NativeResponse is kept, and closeAd draws it as a FeedNativeView and uploads a
 * show report. onAdExposed, requestAdWithId and showAdWithId upload click, close and error
 * reports, each tracked under the "all_detailpage_banner" event. requestAd must run first, because
 * manager and nativeResponse are only set from there.
 */
package com.Dornemex.Express.module.ads.provider;

import android.app.Activity;
import android.view.ViewGroup;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.module.ads.AdsSdkInterface;
import com.Dornemex.Express.module.ads.sdk.AdsSdkManager;
import com.Dornemex.Express.module.track.EventTracker;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.eltara.util.log.LogHelper;

import java.util.List;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 百度联盟信息流广告
 */
public class BaiduFeedAds implements AdsSdkInterface {

    /**
     * Log tag for every LogHelper call here. BaiduNativeAds uses the same string, so log lines
     * from both classes share it.
     */
    private static final String TAG = "BaiduUnionNativeAds";

    /**
     * First ad from the latest non-empty load, and null until one arrives. closeAd, onAdExposed
     * and requestAdWithId do nothing while it is null.
     */
    private NativeResponse nativeResponse;
    /**
     * Created in requestAd; destroyAd checks for null because it may be called before any request.
     */
    private BaiduNativeManager manager;
    /**
     * Rebuilt on every closeAd call; the previous view is dropped from the container, not reused.
     */
    private FeedNativeView feedView;

    private Activity activity;
    private String appId;
    private String placeId;
    private String trackPage;

    /**
     * Emptied and refilled by closeAd, so it holds only the ad view after a successful load.
     */
    private ViewGroup container;

    /**
     * Only stores its arguments; no SDK work happens until requestAd.
     */
    public BaiduFeedAds(Activity activity, String trackPage, ViewGroup container, String appId, String placeId) {
        this.activity = activity;
        this.container = container;
        this.appId = appId;
        this.placeId = placeId;
        this.trackPage = trackPage;
    }

    @Override
    public void requestAd() {
        // The shared SDK is set up with the placement id before the manager is built with the app
        // id. Each call creates a new manager and overwrites the field.
        AdsSdkManager.getInstance().init(activity, placeId);
        manager = new BaiduNativeManager(activity, appId);
        requestFeedAd();
    }

    @Override
    public void showAd() {

    }

    private void requestFeedAd() {
        // Only the download-confirm policy is set; every other request option keeps the SDK
        // default.
        RequestParameters parameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(2)
                .build();
        // The result arrives later through this listener, so nativeResponse is still null right
        // after requestFeedAd returns.
        manager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogHelper.logError(TAG, "onNativeLoad");
                showAd();
                // A null or empty list leaves any earlier nativeResponse in place and draws
                // nothing; ads past the first are ignored.
                if (list != null && list.size() > 0) {
                    nativeResponse = list.get(0);
                    // closeAd is the method that draws the ad here, so a successful load is
                    // displayed at once.
                    closeAd();
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                // The SDK code i is dropped and only the message is passed on. No-ad and failure
                // therefore produce the same BAIDU_ERROR event.
                showAdWithId(s);
                LogHelper.logError(TAG, "onNoAd");
            }

            @Override
            public void onNativeFail(int i, String s) {
                showAdWithId(s);
                LogHelper.logError(TAG, "onNativeFail");
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogHelper.logError(TAG, "onVideoDownloadSuccess");
            }

            @Override
            public void onVideoDownloadFailed() {
                LogHelper.logError(TAG, "onVideoDownloadFailed");
            }

            @Override
            public void onLpClosed() {
                LogHelper.logError(TAG, "onLpClosed");
            }
        });
    }

    /**
     * Draws the stored ad and records one show. Calling it again builds a new view and uploads
     * another show report.
     */
    @Override
    public void closeAd() {
         // 渲染广告
        if (nativeResponse != null) {
            feedView = new FeedNativeView(activity);
            if (feedView.getParent() != null) {
                ((ViewGroup) feedView.getParent()).removeView(feedView);
            }
            // The cast needs the SDK to hand back an XAdNativeResponse; any other NativeResponse
            // type throws ClassCastException here.
            XAdNativeResponse xAdResponse = (XAdNativeResponse) nativeResponse;
            feedView.setAdData(xAdResponse);
            container.setBackgroundResource(R.drawable.bg_coupon_content);
            // Removing all children first keeps exactly one ad view in the container, even across
            // repeated loads.
            container.removeAllViews();
            container.addView(feedView);
            // The show report carries the ad's fields as JSON, built by buildReportJson.
            DataReportApi.uploadAdsData(trackPage, "ads_show_upload", "BAIDUUNION", buildReportJson(nativeResponse));
            Properties props = new Properties();
            props.setProperty("ad_count", "BAIDU_SHOW");
            EventTracker.onEvent("all_detailpage_banner", props);
        }
    }

    /**
     * Despite its name, this uploads the click report and the BAIDU_CLICK event, and only once an
     * ad has loaded.
     */
    @Override
    public void onAdExposed() {
        if (nativeResponse != null) {
            DataReportApi.uploadAdsData(trackPage, "ads_click_upload", "BAIDUUNION", buildReportJson(nativeResponse));
            Properties props = new Properties();
            props.setProperty("ad_count", "BAIDU_CLICK");
            EventTracker.onEvent("all_detailpage_banner", props);
        }
    }

    /**
     * The adid argument is ignored; a close report is uploaded only when an ad is loaded.
     */
    @Override
    public void requestAdWithId(String adid) {
        if (nativeResponse != null) {
            DataReportApi.uploadAdsData(trackPage, "ads_close_upload", "BAIDUUNION", buildReportJson(nativeResponse));
        }
    }

    /**
     * The argument is treated as an error message. The BAIDU_ERROR event is sent even when no ad
     * was ever loaded.
     */
    @Override
    public void showAdWithId(String error) {
        LogHelper.logError(TAG, error);
        Properties props = new Properties();
        props.setProperty("ad_count", "BAIDU_ERROR");
        EventTracker.onEvent("all_detailpage_banner", props);
    }

    @Override
    public void destroyAd() {
        if (manager != null) {
            manager.destroy();
        }
    }

    /**
     * Returns "" for null; otherwise a JSON object with 16 fields read from the response. The key
     * ad_market_type holds getAdMaterialType's value. Android's JSONObject.put removes the key
     * when the value is null, so missing fields are simply absent.
     */
    private String buildReportJson(NativeResponse response) {
        if (response == null) {
            return "";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", response.getTitle());
            jsonObject.put("desc", response.getDesc());
            jsonObject.put("app_version", response.getAppVersion());
            jsonObject.put("app_size", response.getAppSize());
            jsonObject.put("app_package", response.getAppPackage());
            jsonObject.put("app_permission_link", response.getAppPermissionLink());
            jsonObject.put("app_privacy_link", response.getAppPrivacyLink());
            jsonObject.put("brand_name", response.getBrandName());
            jsonObject.put("ecpm_level", response.getECPMLevel());
            jsonObject.put("icon_url", response.getIconUrl());
            jsonObject.put("image_url", response.getImageUrl());
            jsonObject.put("publisher", response.getPublisher());
            jsonObject.put("ad_market_type", response.getAdMaterialType());
            jsonObject.put("market_pendant", response.getMarketingPendant());
            jsonObject.put("act_button_string", response.getActButtonString());
            jsonObject.put("baidu_logo_url", response.getBaiduLogoUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
