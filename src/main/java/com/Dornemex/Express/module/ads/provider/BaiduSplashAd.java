/*
 * Runs one splash ad request through the mobads SplashAd SDK and records each stage as a tracked
 * event. requestAd starts an optional countdown, builds request extras from the position config,
 * creates the SplashAd with a listener and calls load. SDK callbacks then route load to showAd,
 * presentation to closeAd, clicks to onAdExposed and failure to showAdWithId. The timer and these
 * callbacks share adsLoaded, adPresent and timedOut: once the timer ends before the ad has both
 * loaded and presented, timedOut stops any later show or failure report. requestAd must run first,
 * since the other methods use the ad and timer it creates.
 */
package com.Dornemex.Express.module.ads.provider;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import com.Dornemex.Express.module.ads.AdsSdkInterface;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.resp.ads.AdsConfigPositionBean;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashLpCloseListener;
import com.eltara.util.log.LogHelper;

import java.util.Properties;

public class BaiduSplashAd implements AdsSdkInterface {

    private Activity activity;
    //开屏控件放置的容器
    private ViewGroup container;
    private SplashAd splashAd;
    private AdsConfigPositionBean configPositionBean;

    //广告id
    private String adId;
    //广告是否已加载
    private boolean adsLoaded = false;
    /**
     * Set by closeAd when the SDK reports the ad presented; only with adsLoaded also true does the
     * timer's end leave the request alone.
     */
    private boolean adPresent = false;
    //请求广告请求超时 取消和显示 广告
    private boolean timedOut = false;
    //请求广告超时设置
    private int timeout;

    //为1时开启区域点击(region_click)
    private int clickArea = 0;
    //为1时开启下载前弹框(use_dialog_frame)
    private int downloadPopup = 0;


    ///计时器
    private CountDownTimer timer;

    /**
     * With a null config, adId stays null and timeout stays 0, so requestAd starts no timer, and
     * both switches stay 0, which sends "false" for both extras.
     */
    public BaiduSplashAd(Activity activity,ViewGroup container,AdsConfigPositionBean configPositionBean){
        this.activity = activity;
        this.container = container;
        this.configPositionBean = configPositionBean;
        if(configPositionBean!=null){
            this.adId = configPositionBean.getAdId();
            this.timeout = configPositionBean.getTimeout();
            this.clickArea = configPositionBean.getClickArea();
            this.downloadPopup = configPositionBean.getDownloadPopup();
        }
    }

    @Override
    public void requestAd() {
        if (timeout > 0) {
            // Counts timeout milliseconds in 100 ms steps; for a timeout of 3000, onFinish runs
            // about 3 seconds after start, after roughly 30 ticks that only log.
            timer = new CountDownTimer(timeout, 100) {
                @Override
                public void onTick(long tick) {
                    LogHelper.logError(":" + tick);
                }

                @Override
                public void onFinish() {
                    // An ad that has both loaded and presented is left running; in any other state
                    // the request is abandoned.
                    if (adsLoaded && adPresent) {
                        LogHelper.logError("onAnimationEnd:isAdsLoaded and AdPresent:true");
                        return;
                    }
                    // Set before destroyAd so that a load or failure callback arriving later
                    // neither shows the ad nor reports a second error.
                    timedOut = true;
                    LogHelper.logError("onAnimationEnd:isAdsLoaded:time out");
                    destroyAd();
                    showAdWithId("timeout");
                }
            };
            timer.start();
        }

        //构建请求参数
        RequestParameters.Builder builder = new RequestParameters.Builder().addExtra("region_click",
                clickArea==1 ? "true" : "false");
        // Only the value 1 turns a switch on; 0 or any other value, such as 2, sends "false". The
        // timeout also goes to the SDK, as a string.
        builder.addExtra("use_dialog_frame",
                downloadPopup ==1 ? "true" : "false")  // 启动下载前弹框
                .addExtra("fetchAd","false")
                .addExtra("timeout",String.valueOf(timeout));
        // Landing-page close and dismissal go to requestAdWithId, which is empty here, so they
        // record nothing.
        splashAd = new SplashAd(activity, adId, builder.build(), new SplashLpCloseListener() {
            @Override
            public void onLpClosed() {
                //着陆页关闭事件
                requestAdWithId("");
            }

            @Override
            public void onAdPresent() {
                //开屏展现成功
                closeAd();
            }

            @Override
            public void onAdDismissed() {
                //开屏展示失败或者展示结束
                requestAdWithId("");
            }

            @Override
            public void onADLoaded() {
                //广告加载成功，等待展示
                showAd();
            }

            @Override
            public void onAdFailed(String reason) {
                //广告物料加载失败的回调
                if(!timedOut){
                    // A failure after the timer fired is dropped because the timer already
                    // reported "timeout"; otherwise the timer is stopped first so it cannot add
                    // its own report.
                    cancelTimer();
                    showAdWithId(reason);
                }
            }

            @Override
            public void onAdClick() {
                //广告点击事件
                onAdExposed();
            }
        });

        splashAd.setDownloadDialogListener(new SplashAd.SplashAdDownloadDialogListener() {
            //下载弹窗事件监听
            @Override
            public void adDownloadWindowShow() {
                //下载弹窗显示时被调用
            }

            @Override
            public void adDownloadWindowClose() {
                //关闭下载弹窗时被调用
            }

            @Override
            public void onADPermissionShow() {
                //权限弹框展示时回调
            }

            @Override
            public void onADPermissionClose() {
                //权限弹框关闭时回调
            }

            @Override
            public void onADPrivacyLpShow() {
                //隐私页弹框展示时回调
            }

            @Override
            public void onADPrivacyLpClose() {
                //隐私页弹框关闭时回调
            }
        });
        // Hands the SDK an Intent for MainActivity before load is called.
        splashAd.finishAndJump(new Intent(activity, MainActivity.class));

        //调用load后发起广告请求，等待广告返回
        splashAd.load();

        Properties properties = new Properties();
        properties.setProperty("ad_type", "BAIDUUNION");
        // Tracked as soon as load has been called, whatever the outcome.
        EventTracker.track("r_app_openad_request", properties);
    }

    @Override
    public void showAd() {
        Properties properties = new Properties();
        properties.setProperty("ad_type", "BAIDUUNION");
        EventTracker.track("s_app_openad_adloaded", properties);

        // Marked loaded even after a timeout, which only matters to the timer; the view is put
        // into the container only while timedOut is false.
        adsLoaded = true;
        if(!timedOut){
            //加载广告到容器
            splashAd.show(container);
        }
    }

    @Override
    public void closeAd() {
        // Presentation records two events, and setting adPresent here lets a later timer end skip
        // abandoning the ad.
        adPresent = true;

        Properties properties = new Properties();
        properties.setProperty("ad_type", "BAIDUUNION");
        EventTracker.track("s_app_openad_adexposure", properties);

        Properties properties1 = new Properties();
        properties1.setProperty("ad_type", "BAIDUUNION");
        EventTracker.track("s_app_openpage_ad", properties1);
    }

    @Override
    public void onAdExposed() {
        Properties clickProperties = new Properties();
        clickProperties.setProperty("ad_type", "BAIDUUNION");
        EventTracker.track("c_app_openad_detail", clickProperties);
    }

    @Override
    public void requestAdWithId(String adId) {

    }

    @Override
    public void showAdWithId(String errorInfo) {
        Properties properties = new Properties();
        properties.setProperty("ad_type", "BAIDUUNION");
        properties.setProperty("err_msg", errorInfo);
        // errorInfo is "timeout" when the timer fired or the SDK's reason string on a load
        // failure.
        EventTracker.track("e_app_openad_error",properties);
    }

    @Override
    public void destroyAd() {
        //释放资源
        if(splashAd!=null){
            // Called from the timer's onFinish as well, so the SDK ad is released there before the
            // timeout is reported.
            splashAd.destroy();
        }

        cancelTimer();
    }


    /**
     * timer is null when timeout was not positive, so the check prevents calling cancel on a
     * missing timer.
     */
    private void cancelTimer(){
        if(timer!=null){
            timer.cancel();
        }
    }
}
