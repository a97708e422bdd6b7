/*
 * Fills a custom layout (picture, title, "more" icon) inside the container with the first Baidu
 * feed ad and reports what the user does with it. requestAd binds the views, sets up the SDK and
 * manager, and starts an asynchronous load. On success the title is set and the ad's icon is
 * loaded into the picture view. A tap on the container forwards the click to the SDK and uploads a
 * click report. A tap on the more icon uploads a close report. reportShow registers the picture
 * view for SDK exposure and uploads the show report; nothing here calls it, so the caller has to
 * invoke it after the ad loads.
 */
package com.Dornemex.Express.module.ads.provider;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.ads.AdsSdkInterface;
import com.Dornemex.Express.module.ads.sdk.AdsSdkManager;
import com.Dornemex.Express.module.track.EventTracker;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.eltara.util.log.LogHelper;

import java.util.List;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 百度联盟
 */
public class BaiduNativeAds implements AdsSdkInterface {

    /**
     * Log tag for this class; it has the same value as in BaiduFeedAds.
     */
    private static final String TAG = "BaiduUnionNativeAds";

    /**
     * First ad from the latest non-empty load, and null until then. The click handler, reportShow
     * and the report methods all check it.
     */
    private NativeResponse nativeResponse;
    private BaiduNativeManager manager;
    private FeedNativeView feedView;

    private Activity activity;
    private String appId;
    private String placeId;
    private String trackPage;

    /**
     * Must contain iv_ads_pic, tv_ads_title and iv_ads_more; bindViews looks them up here.
     */
    private View container;
    /**
     * Shows the ad icon, and is the view passed to the SDK for clicks and exposure.
     */
    private ImageView picView;
    private TextView titleView;
    private ImageView moreView;

    /**
     * Only stores its arguments; views are bound and the SDK is touched in requestAd.
     */
    public BaiduNativeAds(Activity activity, String trackPage, View container, String appId, String placeId) {
        this.activity = activity;
        this.container = container;
        this.appId = appId;
        this.placeId = placeId;
        this.trackPage = trackPage;
    }

    @Override
    public void requestAd() {
        // Views must be bound before the load, because the load callback writes to titleView and
        // picView. If iv_ads_more is missing, findViewById returns null and setting its listener
        // throws.
        bindViews();
        AdsSdkManager.getInstance().init(activity, placeId);
        manager = new BaiduNativeManager(activity, appId);
        // 请求广告流
        requestFeedAd();
    }

    private void bindViews() {
        picView = container.findViewById(R.id.iv_ads_pic);
        titleView = container.findViewById(R.id.tv_ads_title);
        moreView = container.findViewById(R.id.iv_ads_more);

        // The more icon calls requestAdWithId("SKIP"), which here only uploads a close report once
        // an ad has loaded. The layout itself stays visible.
        moreView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                BaiduNativeAds.this.requestAdWithId("SKIP");
            }
        });

        // The SDK click is forwarded only when an ad exists. onAdExposed is still called before
        // any load, but then it does nothing.
        container.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (nativeResponse != null) {
                    nativeResponse.handleClick(picView, true);
                }
                onAdExposed();
            }
        });
    }

    @Override
    public void showAd() {

    }

    /**
     * Same request as in BaiduFeedAds: only the download-confirm policy is set.
     */
    private void requestFeedAd() {
        RequestParameters parameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(2)
                .build();
        manager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogHelper.logError(TAG, "onNativeLoad");
                showAd();
                // A null or empty list keeps any earlier ad and leaves the views unchanged. Only
                // the first ad is used.
                if (list != null && list.size() > 0) {
                    nativeResponse = list.get(0);
                    if (nativeResponse != null) {
                        titleView.setText(nativeResponse.getTitle());
                        // The icon URL, not the image URL, goes into picView with size options 84
                        // by 56. The same drawable serves as placeholder and error image.
                        ImageLoader.load(DefaultOptions.sizeOptions(84, 56)
                                .setUrl(nativeResponse.getIconUrl())
                                .setImageView(picView).setContext(activity).setErrorId(R.drawable.kd100_loading_fail)
                                .setPlaceholderId(R.drawable.kd100_loading_fail).setCallback(new LoadCallback() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, Object model) {
                                        // closeAd is empty in this class, so a ready image has no
                                        // further effect.
                                        BaiduNativeAds.this.closeAd();
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e) {

                                    }
                                }).build());
                    }
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                // The SDK code is dropped; both no-ad and failure send the same BAIDU_ERROR event
                // with only the message.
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
     * Left empty here; the icon callback calls it after the image is ready.
     */
    @Override
    public void closeAd() {
    }

    /**
     * Returns early with no ad. Otherwise it registers picView so the SDK can track exposure; the
     * listener only logs. Then it uploads the show report. Each call registers again and uploads
     * another show report.
     */
    public void reportShow() {
        if (nativeResponse == null) {
            return;
        }
        nativeResponse.registerViewForInteraction(picView, new NativeResponse.AdInteractionListener() {

            @Override
            public void onADExposed() {
                Log.d(TAG, "onADExposed: ");
            }

            @Override
            public void onADExposureFailed(int reason) {
                Log.d(TAG, "onADExposureFailed: " + reason);
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdUnionClick() {
            }

            @Override
            public void onADStatusChanged() {

            }
        });
        // The show report and BAIDU_SHOW event are sent right after registration, without waiting
        // for onADExposed.
        DataReportApi.uploadAdsData(trackPage, "ads_show_upload", "BAIDUUNION", buildReportJson(nativeResponse));
        Properties props = new Properties();
        props.setProperty("ad_count", "BAIDU_SHOW");
        EventTracker.onEvent("all_detailpage_banner", props);
    }

    /**
     * Uploads the click report; it is reached from the container click handler.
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
     * Ignores adid; for example, "SKIP" from the more icon gives the same close report as any
     * other value.
     */
    @Override
    public void requestAdWithId(String adid) {
        if (nativeResponse != null) {
            DataReportApi.uploadAdsData(trackPage, "ads_close_upload", "BAIDUUNION", buildReportJson(nativeResponse));
        }
    }

    /**
     * Logs the message and sends BAIDU_ERROR, whether or not an ad was loaded.
     */
    @Override
    public void showAdWithId(String error) {
        LogHelper.logError(TAG, error);
        Properties props = new Properties();
        props.setProperty("ad_count", "BAIDU_ERROR");
        EventTracker.onEvent("all_detailpage_banner", props);
    }

    /**
     * Only the manager is destroyed; nativeResponse and the bound views are left in place.
     */
    @Override
    public void destroyAd() {
        if (manager != null) {
            manager.destroy();
        }
    }

    /**
     * Builds the same 16-field JSON as BaiduFeedAds, returning "" for a null response. Null field
     * values drop their key, and a JSONException keeps the fields added so far.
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
