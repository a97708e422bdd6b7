/*
 * Loads one splash ad through the TTVfNative SDK, puts its splash view into the given container
 * and records each stage as a tracked event. requestAd starts an optional countdown, gets a
 * TTVfNative from AdSdkManager and calls the private requestAd overload, which builds the slot and
 * listener and starts loadSphVs. On success the listener stores the returned object, calls showAd
 * to add its view, then attaches an interaction listener and, for interaction type 4, a download
 * listener. The timer and callbacks share adsLoaded, adPresent and timedOut: after the timer
 * fires, timedOut keeps the view out of the container and blocks later error reports.
 */
package com.Dornemex.Express.module.ads.provider;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import com.Dornemex.Express.module.ads.AdsSdkInterface;
import com.Dornemex.Express.module.ads.sdk.AdSdkManager;
import com.Dornemex.Express.module.track.EventTracker;
import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTSphObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.eltara.util.log.LogHelper;
import com.eltara.widgets.toast.ToastUtil;

import java.util.Properties;

public class ByteDanceSplashAd implements AdsSdkInterface {

    private static final String LOG_TAG = "ByteCodeNativeAds";
    private final Activity activity;
    private final String codeId;
    private final int width;
    private final int height;
    private final ViewGroup container;
    private int timeout;
    // 广告是否已加载
    private boolean adsLoaded = false;
    private boolean timedOut = false;
    private boolean adPresent = false;
    private CountDownTimer timer;
    private TTSphObject sphObject;
    private TTVfNative vfNative;
    private TTVfNative.SphVfListener listener;
    /**
     * Everything but the flags, timer and SDK objects is fixed here; width and height become the
     * slot's accepted image size, and timeout both drives the timer and is passed to loadSphVs.
     */
    public ByteDanceSplashAd(Activity activity,ViewGroup container,String codeId,int width,int height,int timeout){
        this.activity = activity;
        this.container = container;
        this.codeId = codeId;
        this.width = width;
        this.height = height;
        this.timeout = timeout;

    }
    @Override
    public void requestAd() {

        if (timeout > 0) {
            // Counts timeout milliseconds in 100 ms steps; for 2000 the finish check runs after
            // about 2 seconds and roughly 20 logging ticks.
            timer = new CountDownTimer(timeout, 100) {
                @Override
                public void onTick(long tick) {
                    LogHelper.logError(":" + tick);
                }

                @Override
                public void onFinish() {
                    // Only an ad that has both loaded and shown survives the timer's end.
                    if (adsLoaded && adPresent) {
                        LogHelper.logError("onAnimationEnd:isAdsLoaded and isAdsPresent:true");
                        return;
                    }
                    // Set before destroyAd so that the load, error and timeout callbacks see it
                    // and stay silent afterwards.
                    timedOut = true;
                    LogHelper.logError("onAnimationEnd:isAdsLoaded:time out");
                    destroyAd();
                    showAdWithId("timeout");
                }
            };
            timer.start();

        }

        // The overload below calls loadSphVs on vfNative, so this must be created first.
        vfNative = AdSdkManager.getInstance().getVfManager().createVfNative(activity);
        requestAd(activity,codeId);
    }

    @Override
    public void showAd() {
        Properties properties = new Properties();
        properties.setProperty("ad_type", "BYTEDANCE");
        EventTracker.track("s_app_openad_adloaded", properties);
        adsLoaded = true;
        // Needs a stored object with a splash view, then a container, an activity that is not
        // finishing and no timeout; adsLoaded is set before these checks, so a late load still
        // counts as loaded for the timer.
        if (this.sphObject != null && this.sphObject.getSplashView() != null) {
            if (container != null && !activity.isFinishing() && !timedOut) {
                //不允许SDK控制倒计时
                this.sphObject.setNotAllowSdkCountdown();
                // Clears the container first so the splash view becomes its only child.
                container.removeAllViews();
                //把SplashView 添加到ViewGroup中
                container.addView(this.sphObject.getSplashView());
            }
        }
    }

    private void requestAd(Activity activity,String mFreeId){
        // Deep links are allowed, and the accepted image size is the width and height passed to
        // the constructor.
        VfSlot vfSlot = new VfSlot.Builder()
                .setCodeId(mFreeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build();

        listener = new TTVfNative.SphVfListener() {
            @Override
            public void onError(int code, String message) {
                LogHelper.logError(LOG_TAG, "load error : " + code + ", " + message);
                if(timer!=null)timer.cancel();
                // The error text has the form code|code|message, so code 40001 with message "no
                // ad" gives "code|40001|no ad"; nothing is reported once the timer has already
                // reported "timeout".
                if(!timedOut)showAdWithId("code|" + code + "|" + message);
            }
            @Override
            public void onTimeout() {
                // The SDK's own timeout stops this class's timer, so only one "time out" style
                // error is reported unless the timer got there first.
                if(timer!=null)timer.cancel();
                if(!timedOut)showAdWithId("time out");
            }
            @Override
            public void onSphVsLoad(TTSphObject ttSphObject) {
                LogHelper.logError(LOG_TAG, "开屏广告请求成功");
                if (ttSphObject == null) {
                    if(!timedOut)showAdWithId("ads data error");
                    return;
                }
                // Stored before showAd because showAd reads the field rather than taking a
                // parameter.
                sphObject = ttSphObject;
                showAd();
                //设置交互监听
                ttSphObject.setSplashInteractionListener(new TTSphObject.VfInteractionListener() {
                    @Override
                    public void onClicked(View view, int type) {
                        onAdExposed();
                    }
                    @Override
                    public void onShow(View view, int type) {
                        LogHelper.logError(LOG_TAG, "onShow");
                        closeAd();
                        onAdExposure();
                    }
                    @Override
                    public void onSkip() {
                        // Only "SKIP" produces an event in requestAdWithId; "TIME_OVER" below
                        // passes through with nothing tracked.
                        requestAdWithId("SKIP");
                    }
                    @Override
                    public void onTimeOver() {
                        requestAdWithId("TIME_OVER");
                    }
                });

                //此判断只对下载类广告生效
                if (ttSphObject.getInteractionType() == 4) {
                    // Attached only when the interaction type is 4, which the comment above ties
                    // to download ads.
                    ttSphObject.setDownloadListener(new TTAppDownloadListener() {
                        // Becomes true on the first onDownloadActive, so the "downloading" toast
                        // shows once per listener and pause, failure, finish and install toasts
                        // appear only after a download has started.
                        boolean isFirst = false;
                        @Override
                        public void onIdle() {

                        }
                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!isFirst) {
                                isFirst = true;
                                showToast("下载中...");
                            }
                        }
                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            if (isFirst) {
                                showToast("下载暂停...");
                            }
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            if (isFirst) {
                                showToast("下载失败...");
                            }
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            if (isFirst) {
                                showToast("下载完成...");
                            }
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            if (isFirst) {
                                showToast("安装完成...");
                            }
                        }
                    });
                }
            }
        };

        // The same timeout goes to the SDK, so either the SDK's onTimeout or this class's timer
        // can end the request; whichever runs first while timedOut is false does the reporting.
        vfNative.loadSphVs(vfSlot, listener, timeout);
        Properties properties = new Properties();
        properties.setProperty("ad_type", "BYTEDANCE");
        // Tracked right after loadSphVs is called, whatever the outcome.
        EventTracker.track("r_app_openad_request", properties);

    }

    private void showToast(String message){
        ToastUtil.show(message);
    }

    @Override
    public void closeAd() {
        // Called from onShow; setting adPresent lets a later timer end leave the ad alone.
        adPresent = true;
        Properties properties2 = new Properties();
        properties2.setProperty("ad_type", "BYTEDANCE");
        EventTracker.track("s_app_openpage_ad", properties2);
    }

    /**
     * Called from onShow alongside closeAd, recording exposure as a separate event.
     */
    public void onAdExposure(){
        Properties properties = new Properties();
        properties.setProperty("ad_type", "BYTEDANCE");
        EventTracker.track("s_app_openad_adexposure", properties);
    }

    @Override
    public void onAdExposed() {
        Properties properties1 = new Properties();
        properties1.setProperty("ad_type", "BYTEDANCE");
        EventTracker.track("c_app_openad_detail", properties1);
    }

    @Override
    public void showAdWithId(String errorMsg) {
        // A fixed event without properties is tracked before the error event that carries
        // errorMsg.
        EventTracker.track("e_app_splash_gdt");
        Properties properties = new Properties();
        properties.setProperty("ad_type", "BYTEDANCE");
        properties.setProperty("errorMsg",errorMsg);
        EventTracker.track("e_app_openad_error", properties);
    }
    @Override
    public void requestAdWithId(String errorMsg){
        // Matches "SKIP" in any letter case; any other reason, such as "TIME_OVER", records
        // nothing.
        if(errorMsg.equalsIgnoreCase("SKIP")){
            Properties properties2 = new Properties();
            properties2.setProperty("ad_type", "BYTEDANCE");
            EventTracker.track("c_app_openad_skip", properties2);
        }
    }
    @Override
    public void destroyAd(){
        // Empties the container, stops the timer and drops the listener reference; sphObject and
        // vfNative are kept.
        container.removeAllViews();

        if(timer!=null){
            timer.cancel();
        }
        listener = null;
    }
}
