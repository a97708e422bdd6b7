/*
 * Fetches one splash ad through the SplashAD SDK and shows it in the given container, recording
 * each stage as a tracked event. requestAd does nothing without a live activity. Otherwise it
 * starts an optional countdown, initialises the SDK through AdsManager with the app id and calls
 * fetchAdOnly. onADLoaded then leads to showAd, which displays the ad unless the timer has fired
 * or destroyAd has cleared it. The timer and listener share adsLoaded, adPresent and timedOut, and
 * destroyAd nulls splashAd so later show calls do nothing.
 */
package com.Dornemex.Express.module.ads.provider;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import com.Dornemex.Express.module.ads.AdsSdkInterface;
import com.Dornemex.Express.module.ads.sdk.AdsManager;
import com.Dornemex.Express.module.logging.ErrorReporter;
import com.Dornemex.Express.module.track.EventTracker;
import com.eltara.util.log.LogHelper;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Properties;

public class GdtSplashAd implements AdsSdkInterface{
    private static final String LOG_TAG = "SplashAdsGDT";

    private Activity activity;
    private ViewGroup container;
    private String posId;
    private String appId;
    private int timeout;
    private CountDownTimer timer;

    public GdtSplashAd(Activity activity,ViewGroup container,String appId,String posIid,int timeout){
        this.activity = activity;
        this.container = container;
        this.posId = posIid;
        this.appId = appId;
        this.timeout = timeout;
    }

    /**
     * Package-private and nulled by destroyAd; showAd checks it before displaying.
     */
    SplashAD splashAd = null;
    // 广告是否已加载
    private boolean adsLoaded = false;
    //请求广告请求超时 取消和显示 广告
    private boolean timedOut = false;
    private boolean adPresent = false;

    @Override
    public void requestAd() {
        // A null or finishing activity gets no timer, no SDK init and no request.
        if(activity==null||activity.isFinishing()){
            return;
        }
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
                    // Set before destroyAd so that onNoAD and showAd stay silent for a load that
                    // arrives late.
                    timedOut = true;
                    LogHelper.logError("onAnimationEnd:isAdsLoaded:time out");
                    destroyAd();
                    showAdWithId("timeout");
                }
            };
            timer.start();
        }

        // The SDK is initialised with the app id before the SplashAD is built from the position
        // id.
        AdsManager.getInstance().init(appId);

        // The same timeout used for the timer is passed to the SplashAD constructor.
        splashAd = new SplashAD(activity, posId, new SplashADListener() {
            public void onADDismissed() {
                requestAdWithId("");
            }

            public void onNoAD(AdError error) {
                // Reports the SDK's message, or "ad error" when the error object is null; skipped
                // after the timer fired, because the timer already reported "timeout".
                if(!timedOut){cancelTimer();showAdWithId(error!=null?error.getErrorMsg():"ad error");}
            }

            public void onADPresent() {
              closeAd();
            }

            public void onADClicked() {
                onAdExposed();
            }

            public void onADTick(long millisUntilFinished) {
                LogHelper.logError("CostTimeStat", "onADTick");
            }

            public void onADExposure() {
                LogHelper.logError("CostTimeStat", "onADExposure");
                Properties properties = new Properties();
                properties.setProperty("ad_type", "GDT");
                EventTracker.track("s_app_openad_adexposure", properties);
            }

            public void onADLoaded(long millisUntilExpire) {
                showAd();
            }
        }, timeout);

        // Only fetches; the ad is displayed when onADLoaded calls showAd.
        splashAd.fetchAdOnly();
    }

    @Override
    public void showAd(){

        Properties properties = new Properties();
        properties.setProperty("ad_type", "GDT");
        EventTracker.track("s_app_openad_adloaded", properties);

        adsLoaded = true;
        // Skipped after a timeout or after destroyAd has cleared splashAd; adsLoaded is still set
        // above for the timer's check.
        if(!timedOut&&splashAd!=null){
            splashAd.showAd(container);
        }
    }

    @Override
    public void closeAd() {
        // Marks presentation so a later timer end leaves the ad alone, then tracks a fixed event
        // and the page event.
        adPresent = true;
        EventTracker.track("s_app_splash_gdt");
        Properties properties2 = new Properties();
        properties2.setProperty("ad_type", "GDT");
        EventTracker.track("s_app_openpage_ad", properties2);
    }

    @Override
    public void onAdExposed() {
        EventTracker.track("c_app_splash_gdt");
        Properties properties1 = new Properties();
        properties1.setProperty("ad_type", "GDT");
        EventTracker.track("c_app_openad_detail", properties1);
        // A click is also sent to ErrorReporter besides the two tracked events.
        ErrorReporter.report("fclickn","","广点通广告",null);

    }
    @Override
    public void showAdWithId(String errorMsg){
        EventTracker.track("e_app_splash_gdt");
        Properties properties = new Properties();
        properties.setProperty("ad_type", "GDT");
        properties.setProperty("error", errorMsg);
        EventTracker.track("e_app_openad_error",properties);
        LogHelper.logError(LOG_TAG, errorMsg);
    }

    @Override
    public void requestAdWithId(String errorMsg) {

    }

    @Override
    public void destroyAd() {
        // Clearing the reference makes a later showAd skip displaying, and the timer is stopped.
        splashAd = null;
        cancelTimer();
    }

    private void cancelTimer(){
        if(timer!=null){
            timer.cancel();
        }
    }
}
