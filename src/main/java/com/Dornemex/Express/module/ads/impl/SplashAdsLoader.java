/*
 * Loads a splash ad through the BeiZi SplashAd SDK into a container and sends request, exposure,
 * click, load and error events to StatManager, each tagged with ad_type ADSCOPE. onAdStart
 * optionally starts a countdown of timeoutMillis, initialises the SDK for the placement, creates
 * the SplashAd and starts the load. onAdLoaded shows the ad and sets adLoaded, and onAdShown leads
 * to onAdFinish, which sets adShown. If the countdown ends without both flags set, it marks the
 * timeout, cancels the ad and timer through onAdSkip and reports a timeout error.
 */
package com.Dornemex.Express.module.ads.impl;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import com.Dornemex.Express.module.ads.config.BeiZiAdConfig;
import com.Dornemex.Express.module.track.StatManager;
import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;

import com.eltara.utils.log.LogUtils;
import splash.AdStateListener;

import java.util.Properties;

/**
 * 广思通开屏
 */
public class SplashAdsLoader implements AdStateListener {

    private final Activity activity;
    private final ViewGroup container;

    //开屏广告加载超时标志
    private boolean adLoaded = false;
    private boolean timedOut = false;
    //开屏广告显示标志
    private boolean adShown = false;


    private final String adId;
    private final String placement;
    private final int adWidth;
    private final int adHeight;
    private SplashAd splashAd;
    /**
     * Stays null when timeoutMillis is zero or less, which is why onAdSkip checks it.
     */
    private  CountDownTimer timer;
    /**
     * Drives this class's own countdown and is also passed to the SplashAd constructor.
     */
    private  int timeoutMillis;


    public SplashAdsLoader(Activity activity, ViewGroup container, String adId, String placement, int adWidth, int adHeight, int timeoutMillis) {
        this.activity  = activity;
        this.container = container;
        this.adId = adId;
        this.timeoutMillis = timeoutMillis;
        this.placement = placement;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
    }

    @Override
    public void onAdStart() {
        // Zero or a negative value skips the local countdown, though the SDK still receives the
        // value.
        if (timeoutMillis > 0) {
            // Ticks every 100ms and logs the time left, so 3000ms gives about 30 tick logs before
            // onFinish.
            timer = new CountDownTimer(timeoutMillis, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    LogUtils.logWarningMessage(":" + millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    // 广告加载和广告曝光都完成了，检测到发现超时，则不需要执行广告超时的回调
                    if (adLoaded && adShown) {
                        LogUtils.logWarningMessage("onAnimationEnd:isAdsLoaded and isAdsPresent:true");
                        return;
                    }
                    // Reached when either flag is still false, for example when the ad loaded but
                    // was never exposed.
                    timedOut = true;
                    LogUtils.logWarningMessage("onAnimationEnd:isAdsLoaded:time out");
                    // Cancels the splash ad and the timer before the timeout event is reported.
                    onAdSkip();
                    onAdEvent("timeout");

                }
            };
            timer.start();

        }
        // The SDK is initialised for the placement before the SplashAd is created.
        BeiZiAdConfig.getInstance().initSdk(placement);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdShown() {
                // The SDK exposure callback is routed into onAdFinish, which records the exposure.
                onAdFinish();
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdTick(long millisUntilFinished) {
            }

            @Override
            public void onAdClosed() {
                onAdError("");
            }

            @Override
            public void onAdLoaded() {
                if (splashAd != null) {
                    //这里是重点，加载完成后在onAdLoaded中使用show方法显示
                    splashAd.show(container);
                    // adLoaded is set only when the show call is actually made on an existing
                    // instance.
                    adLoaded = true;
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The numeric code is appended to the message, e.g. 404 becomes "errorCode 404".
                onAdEvent("errorCode "+ errorCode);
            }
        };
        LogUtils.logTagged("loadSdkAds:ADSCOPE", "ADID  " + adId);

        // 初始化开屏广告实例，注意不要在 Activity 销毁后才 loadAd，以免发生空指针等异常
        splashAd = new SplashAd(activity, null, adId, adListener,timeoutMillis);
        // Loads at the width and height supplied by the caller.
        splashAd.loadAd(adWidth, adHeight);

        Properties properties =new Properties();
           properties.setProperty("ad_type", "ADSCOPE");
           // The request event is sent after the load has been started.
           StatManager.onEventWithProps("r_app_openad_request", properties);

    }



    // 广告显示
    @Override
    public void onAdFinish() {
        // Set first so that a countdown ending after exposure finds adShown true and skips the
        // timeout path.
        adShown = true;
        Properties properties =new Properties();
        properties.setProperty("ad_type", "ADSCOPE");
        StatManager.onEventWithProps("s_app_openad_adexposure", properties);


        Properties properties2 =new Properties();
        properties2.setProperty("ad_type", "ADSCOPE");
        // Each exposure sends two events, one for the ad and one for the opening page.
        StatManager.onEventWithProps("s_app_openpage_ad", properties2);

    }
    // 广告点击
    @Override
    public void onAdClick() {
        Properties properties =new Properties();
        properties.setProperty("ad_type", "ADSCOPE");

        StatManager.onEventWithProps("c_app_openad_detail", properties);
    }
    // 广告跳过
    @Override
    public void onAdSkip() {
        if (splashAd != null) {
            // Cancels the SDK ad with the stored activity, then stops the local countdown if one
            // was started.
            splashAd.cancel(activity);
        }
        if (timer != null) {
            timer.cancel();
        }

    }

    @Override
    public void onAdError(String adsType) {

    }
    // 广告错误事件上报
    @Override
    public void onAdEvent(String status) {
        LogUtils.logTagged("loadSdkAds:ADSCOPE" , status);
        Properties properties =new Properties();
        properties.setProperty("ad_type", "ADSCOPE");
        // The status string is sent as err_msg and also logged under the ADSCOPE tag.
        properties.setProperty("err_msg", status);

        StatManager.onEventWithProps("e_app_openad_error", properties);
    }

    // 广告加载完成
    @Override
    public void onAdTimeOut() {
        Properties properties =new Properties();
        properties.setProperty("ad_type", "ADSCOPE");
        StatManager.onEventWithProps("s_app_openad_adloaded", properties );
        // Sends the loaded event and sets adLoaded, the flag the countdown checks.
        adLoaded = true;
    }
}
