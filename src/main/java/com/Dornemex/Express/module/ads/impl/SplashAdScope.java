/*
 * Loads and shows a splash ad through the BeiZi SplashAd SDK into a given container and reports
 * each stage as a custom stat event tagged with ad_type ADSCOPE. requestAd starts an optional
 * timeout timer, initializes the SDK with the app id, creates the SplashAd and starts loading. The
 * listener shows the ad once it loads, routes display to closeAd to set isAdsPresent and report
 * exposure, and reports load failures through showAdWithId. If the timer finishes before both
 * isAdsLoaded and isAdsPresent are set, it cancels the ad and the timer and reports a timeout
 * error.
 */
package com.Dornemex.Express.module.ads.impl;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import com.Dornemex.Express.module.ads.AdsSdkInterface;
import com.Dornemex.Express.module.ads.config.BeiZiInitManager;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.eltara.utils.log.LogUtils;

import java.util.Properties;

public class SplashAdScope implements AdsSdkInterface {

    private final Activity mActivity;
    private SplashAd splashAd;
    private final String adsPosId;
    private final ViewGroup mExpressContainer;

    /**
     * 超时控制
     */
    private int adTimeout;
    /**
     * 广告是否加载
     */
    private boolean isAdsLoaded = false;
    /**
     * splash广告加载是否超时
     */
    private boolean isTimeout = false;
    /**
     * 广告是否显示（曝光）
     */
    private boolean isAdsPresent = false;

    /**
     * Null unless adTimeout is positive, which is why destroyAd checks it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Pixel size passed to SplashAd.loadAd.
     */
    private final int mWidthPx;
    private final int mHeightPx;
    private final String appId;

    public SplashAdScope(Activity activity, ViewGroup viewGroup, String adsPosId, String appId, int mWidthPx, int mHeightPx,
                         int adTimeout) {
        this.mActivity = activity;
        this.mExpressContainer = viewGroup;
        this.adsPosId = adsPosId;
        this.adTimeout = adTimeout;
        this.appId = appId;
        this.mWidthPx = mWidthPx;
        this.mHeightPx = mHeightPx;
    }

    @Override
    public void requestAd() {
        // A zero or negative timeout starts no timer, so no timeout error is reported in that
        // case.
        if (adTimeout > 0) {
            // Counts down adTimeout milliseconds in 100 ms steps; for example, 3000 gives about 30
            // ticks, and each tick is only logged.
            countDownTimer = new CountDownTimer(adTimeout, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    LogUtils.e(":" + millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    // Both flags must be set, so an ad that has loaded but not yet displayed still
                    // counts as a timeout and is cancelled.
                    if (isAdsLoaded && isAdsPresent) {
                        LogUtils.e("onAnimationEnd:isAdsLoaded and isAdsPresent:true");
                    } else {
                        isTimeout = true;
                        LogUtils.e("onAnimationEnd:isAdsLoaded:time out");
                        destroyAd();
                        showAdWithId("timeout");
                    }
                }
            };
            countDownTimer.start();
        }
        // Runs on every requestAd call, before the SplashAd below is created.
        BeiZiInitManager.getInstance().init(appId);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                if (splashAd != null) {
                    splashAd.show(mExpressContainer);
                    // isAdsLoaded is set only after show has been called on the container.
                    isAdsLoaded = true;
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                showAdWithId("errorCode " + errorCode);
            }

            @Override
            public void onAdShown() {
                // Display goes to closeAd, which marks the ad as present and reports the exposure
                // events.
                closeAd();
            }

            @Override
            public void onAdTick(long l) {

            }

            @Override
            public void onAdClosed() {
                // requestAdWithId has an empty body, so a close reports nothing.
                requestAdWithId("");
            }

            @Override
            public void onAdClicked() {
            }
        };

        LogUtils.d("loadSdkAds:ADSCOPE", "ADID  " + adsPosId);
        // adTimeout is also passed to the SDK, alongside the local timer.
        splashAd = new SplashAd(mActivity, null, adsPosId, adListener, adTimeout);
        splashAd.loadAd(mWidthPx, mHeightPx);

        Properties properties = new Properties();
        properties.setProperty("ad_type", "ADSCOPE");
        Kd100StatManager.statCustomEvent("r_app_openad_request", properties);
    }

    @Override
    public void showAd() {
        Properties properties = new Properties();
        properties.setProperty("ad_type", "ADSCOPE");
        Kd100StatManager.statCustomEvent("s_app_openad_adloaded", properties);
        // Reports the loaded event and sets isAdsLoaded; the listener's onAdLoaded sets that flag
        // itself without calling this method.
        isAdsLoaded = true;
    }

    @Override
    public void closeAd() {
        // Once isAdsLoaded is also set, this flag stops a running timer from cancelling the ad.
        isAdsPresent = true;
        Properties properties = new Properties();
        properties.setProperty("ad_type", "ADSCOPE");
        Kd100StatManager.statCustomEvent("s_app_openad_adexposure", properties);

        Properties properties2 = new Properties();
        properties2.setProperty("ad_type", "ADSCOPE");
        Kd100StatManager.statCustomEvent("s_app_openpage_ad", properties2);

    }

    @Override
    public void onAdExposed() {
        Properties clickProperties = new Properties();
        clickProperties.setProperty("ad_type", "ADSCOPE");
        Kd100StatManager.statCustomEvent("c_app_openad_detail", clickProperties);
    }

    @Override
    public void requestAdWithId(String closeInfo) {
    }

    @Override
    public void showAdWithId(String info) {
        LogUtils.d("loadSdkAds:ADSCOPE", info);
        Properties properties = new Properties();
        properties.setProperty("ad_type", "ADSCOPE");
        // The message goes into err_msg, for example "errorCode 3" from a failed load or "timeout"
        // from the timer.
        properties.setProperty("err_msg", info);
        Kd100StatManager.statCustomEvent("e_app_openad_error", properties);
    }

    @Override
    public void destroyAd() {
        // Both parts are null-checked, so this does nothing before requestAd; the timer also calls
        // it on timeout.
        if (splashAd != null) {
            splashAd.cancel(mActivity);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
