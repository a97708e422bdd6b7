/*
 * Loads one splash ad through SplashAdLoader into the given container and records each stage as a
 * tracked event. requestAd initialises the SDK with the app id, starts an optional countdown,
 * works out an ad size and starts loadAd with a listener. The listener routes load to showAd,
 * presentation to closeAd, clicks to onAdExposed and errors to showAdWithId. The timer and
 * listener share adsLoaded, adPresent and timedOut, and destroyAd releases the loader and stops
 * the timer. showAd only tracks the loaded event; the loader receives the container when it is
 * built.
 */
package com.Dornemex.Express.module.ads.provider;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import com.Dornemex.Express.module.ads.AdsSdkInterface;
import com.Dornemex.Express.module.ads.sdk.MeishuSdkManager;
import com.Dornemex.Express.module.track.EventTracker;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.log.LogHelper;
import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdListener;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;

import java.util.Properties;

public class MeishuSplashAd implements AdsSdkInterface {

    private Activity activity;
    private ViewGroup container;
    //对应开发者广告位ID
    private String posId;
    //对于开发者应用id
    private String appId;
    // 广告是否已加载
    private boolean adsLoaded = false;
    private boolean adPresent = false;
    // 请求是否已超时
    private boolean timedOut = false;
    /**
     * Starts at 1, but the constructor always replaces it.
     */
    private int timeout = 1;
    private CountDownTimer timer;
    private SplashAdLoader loader;

    public MeishuSplashAd(Activity activity,ViewGroup container,String posId,String appId,int timeout){
        this.activity = activity;
        this.container = container;
        this.posId = posId;
        this.appId = appId;
        this.timeout = timeout;
    }

    @Override
    public void requestAd() {
        // The SDK is initialised before the timer starts and before the loader is built.
        MeishuSdkManager.getInstance().init(appId);
        if (timeout > 0) {
            // Counts timeout milliseconds in 100 ms steps; for 3000 the finish check runs after
            // about 3 seconds.
            timer = new CountDownTimer(timeout, 100) {
                @Override
                public void onTick(long tick) {
                    LogHelper.logError(":" + tick);
                }

                @Override
                public void onFinish() {
                    if (adsLoaded && adPresent) {
                        LogHelper.logError("onAnimationEnd:isAdsLoaded and isAdsPresent:true");
                        return;
                    }
                    // Set before destroyAd releases the loader, so a later onAdError reports
                    // nothing.
                    timedOut = true;
                    LogHelper.logError("onAnimationEnd:isAdsLoaded:time out");
                    destroyAd();
                    showAdWithId("timeout");
                }
            };
            timer.start();
        }

        // A container that has not been measured yet reports 0. If either side is 0, both fall
        // back to screen width and to screen height less dp2px(95); if that gives 285 on a
        // 2340-pixel-high screen, the height becomes 2055.
        int width = container.getMeasuredWidth(), height = container.getMeasuredHeight();
        if (width == 0 || height == 0) {
            width = DensityUtils.getScreenWidth((Context) activity);
            height = DensityUtils.getScreenHeight(activity) - DensityUtils.dp2px(95.0F);
        }
        SplashAdListener listener = new SplashAdListener() {
            @Override
            public void onAdLoaded(Object o) {
                // Assumes the loaded object is an ISplashAd.
                onSplashReady((ISplashAd) o);
            }

            public void onSplashReady(ISplashAd splashAd) {
                splashAd.setInteractionListener(() ->onInteraction());
                // adsLoaded is set here rather than in showAd, after the click listener is
                // attached.
                adsLoaded = true;
                showAd();
            }

            private void onInteraction(){
                onAdExposed();
            }

            @Override
            public void onAdError() {
                // Reports an empty message unless the timer has already reported "timeout".
                if(!timedOut)showAdWithId("");
            }

            @Override
            public void onAdExposure() {
                Properties properties = new Properties();
                properties.setProperty("ad_type", "MEISHU");
                EventTracker.track("s_app_openad_adexposure", properties);
            }

            @Override
            public void onAdClosed() {
                requestAdWithId("");
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                // Platform errors are only logged; they change no flag and do not end the request.
                if(adPlatformError!=null){
                    LogHelper.logError("adPlatformError:"+adPlatformError.getMessage()+"|"+adPlatformError.getPlatform()+"|"+adPlatformError.getCode());
                }
            }

            @Override
            public void onAdPresent(ISplashAd iSplashAd) {
                closeAd();
            }

            @Override
            public void onAdSkip(ISplashAd iSplashAd) {
                Properties properties2 = new Properties();
                properties2.setProperty("ad_type", "MEISHU");
                EventTracker.track("c_app_openad_skip", properties2);
            }

            @Override
            public void onAdTick(long l) {

            }

            @Override
            public void onAdTimeOver(ISplashAd iSplashAd) {

            }
        };

        // The loader gets the container and timeout when built, and the size must be set before
        // loadAd starts the request.
        loader = new SplashAdLoader(activity, container, posId,
                listener, timeout);
        loader.setAdSize(width, height);
        loader.loadAd();
        Properties properties = new Properties();
        properties.setProperty("ad_type", "MEISHU");
        EventTracker.track("r_app_openad_request", properties);
    }

    @Override
    public void showAd() {
        // Only records the loaded event; adsLoaded was already set by the listener.
        Properties properties = new Properties();
        properties.setProperty("ad_type", "MEISHU");
        EventTracker.track("s_app_openad_adloaded", properties);
    }

    @Override
    public void closeAd() {
        // Setting adPresent lets a timer that ends after presentation leave the ad alone.
        adPresent = true;
        Properties properties3 = new Properties();
        properties3.setProperty("ad_type", "MEISHU");
        EventTracker.track("s_app_openpage_ad", properties3);
    }

    @Override
    public void onAdExposed() {
        Properties properties1 = new Properties();
        properties1.setProperty("ad_type", "MEISHU");
        EventTracker.track("c_app_openad_detail", properties1);
    }

    @Override
    public void requestAdWithId(String errorMsg) {

    }

    @Override
    public void showAdWithId(String errorMsg) {
        LogHelper.logError("onAdError");

        Properties properties = new Properties();
        properties.setProperty("ad_type", "MEISHU");
        EventTracker.track("e_app_openad_error", properties);
    }

    @Override
    public void destroyAd() {
        // loader is null if requestAd never ran, and timer is null when timeout was not positive.
        if(loader!=null){
            loader.destroy();
        }
        if(timer!=null){
            timer.cancel();
        }
    }
}
