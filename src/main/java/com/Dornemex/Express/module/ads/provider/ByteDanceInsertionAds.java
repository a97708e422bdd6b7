/*
 * Requests one express native ad through the shared AdSdkManager. It renders the ad and, once
 * rendering succeeds, shows it as an interaction ad over the activity. requestAd creates the
 * loader and sends the request. The home_insertion_req event is tracked as soon as the load is
 * issued, before any result comes back. closeAd, onAdExposed, requestAdWithId and showAdWithId
 * send the home_insertion show, click, close and error events tagged BYTEDANCE. Within this class
 * only showAdWithId is called, on a load error. destroyAd destroys the current ad object.
 */
package com.Dornemex.Express.module.ads.provider;

import android.app.Activity;
import android.view.View;

import com.Dornemex.Express.module.ads.AdsSdkInterface;
import com.Dornemex.Express.module.ads.sdk.AdSdkManager;
import com.Dornemex.Express.module.track.EventTracker;
import com.bykv.vk.openvk.TTNtObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.eltara.util.log.LogHelper;

import java.util.List;
import java.util.Properties;

/**
 * @description 穿山甲插屏广告
 */
public class ByteDanceInsertionAds implements AdsSdkInterface {

    private static final String TAG = "ByteDanceInsertionAds";

    private Activity activity;

    /**
     * Slot code id passed unchanged to the slot builder.
     */
    private String codeId;

    private TTVfNative adLoader;
    /**
     * The ad currently held. A new non-empty load destroys the previous one before replacing it.
     */
    private TTNtObject adObject;
    /**
     * Width and height given to setExpressViewAcceptedSize exactly as passed to the constructor.
     */
    private float widthDp;
    private float heightDp;

    public ByteDanceInsertionAds(Activity activity, String codeId, float width, float height) {
        this.activity = activity;
        this.codeId = codeId;
        this.widthDp = width;
        this.heightDp = height;
    }

    @Override
    public void requestAd() {
        // A new loader is made on every requestAd call, so repeated calls never reuse an old one.
        adLoader = AdSdkManager.getInstance().getVfManager().createVfNative(activity);
        requestNativeAd(activity, codeId);
    }

    @Override
    public void showAd() {
    }

    /**
     * 原生广告
     */
    private void requestNativeAd(Activity activity, String codeId) {
        // Asks for a single ad with deep-link support; only the first item of the result is used
        // anyway.
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .build();
        adLoader.loadNativeVn(adSlot, new TTVfNative.NtVfListener() {
            @Override
            public void onError(int code, String message) {
                // The error string is "code|message"; for example, code 20 and message "timeout"
                // become "20|timeout".
                showAdWithId(code + "|" + message);
                LogHelper.logError(TAG, code + "|" + message);
            }

            @Override
            public void onDrawVfLoad(List<TTNtObject> list) {
                LogHelper.logError(TAG, "onNativeExpressAdLoad");
                // An empty or null result returns silently: no error event is sent and any current
                // ad is kept.
                if (list == null || list.isEmpty()) {
                    return;
                }
                // The old ad is destroyed before the field is overwritten, so only one live ad
                // object is held.
                if (adObject != null) {
                    adObject.destroy();
                }
                adObject = list.get(0);
                // 设置渲染监听器
                adObject.setExpressRenderListener(new TTNtObject.ExpressRenderListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                        if (adObject != null) {
                            // Shows whichever object is in the field when rendering finishes, over
                            // the constructor's activity.
                            adObject.showInteractionExpressAd(ByteDanceInsertionAds.this.activity);
                        }
                    }
                });
                if (adObject != null) {
                    adObject.render();
                }
            }
        });

        // Runs right after loadNativeVn is called, so a request is counted even if the load later
        // fails.
        Properties props = new Properties();
        props.setProperty("ad_type", "BYTEDANCE");
        EventTracker.onEvent("home_insertion_req", props);
    }

    /**
     * Only tracks the show event; it neither shows nor closes anything.
     */
    @Override
    public void closeAd() {
        Properties props = new Properties();
        props.setProperty("ad_type", "BYTEDANCE");
        EventTracker.onEvent("home_insertion_show", props);
    }

    @Override
    public void onAdExposed() {
        Properties props = new Properties();
        props.setProperty("ad_type", "BYTEDANCE");
        EventTracker.onEvent("home_insertion_click", props);
    }

    /**
     * adid is ignored; a close event is recorded.
     */
    @Override
    public void requestAdWithId(String adid) {
        Properties props = new Properties();
        props.setProperty("ad_type", "BYTEDANCE");
        EventTracker.onEvent("home_insertion_close", props);
    }

    /**
     * The error text is attached as the "error" property, for example "20|timeout".
     */
    @Override
    public void showAdWithId(String error) {
        Properties props = new Properties();
        props.setProperty("ad_type", "BYTEDANCE");
        props.setProperty("error", error);
        EventTracker.onEvent("home_insertion_error", props);
    }

    /**
     * The field is not cleared, so the destroyed object stays referenced until the next load
     * replaces it.
     */
    @Override
    public void destroyAd() {
        if (adObject != null) {
            adObject.destroy();
        }
    }
}
