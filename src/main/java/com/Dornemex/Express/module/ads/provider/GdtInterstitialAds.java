/*
 * Loads and shows a full-screen interstitial from the SDK and records each stage as a tracking
 * event tagged ad_type GDT. requestAd builds a UnifiedInterstitialAD with a listener and starts
 * loading. When the ad arrives, the listener calls closeAd, which shows it. A failed load records
 * an error event through showAdWithId, a click records through onAdExposed, and closing the ad
 * calls requestAdWithId, which closes it and records a close event.
 */
package com.Dornemex.Express.module.ads.provider;

import android.app.Activity;

import com.Dornemex.Express.module.ads.AdsSdkInterface;
import com.Dornemex.Express.module.track.EventTracker;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.eltara.util.log.LogHelper;

import java.util.Properties;

public class GdtInterstitialAds implements AdsSdkInterface {
    private static final String TAG = "GDTInsertionAds";

    /**
     * Created in requestAd; requestAdWithId uses it without a null check, so requestAd must run
     * first.
     */
    private UnifiedInterstitialAD interstitialAd; // 插屏2.0广告。
    private Activity activity;

    private String posId;

    public GdtInterstitialAds(Activity activity, String posId) {
        this.posId = posId;
        this.activity = activity;
    }

    @Override
    public void requestAd() {
        interstitialAd = new UnifiedInterstitialAD(activity, posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // The ad is shown as soon as it is received, without waiting for onVideoCached.
                closeAd();
                LogHelper.log(TAG, "onADReceive");
            }

            @Override
            public void onVideoCached() {
                LogHelper.log(TAG, "onVideoCached");
            }

            @Override
            public void onNoAD(AdError adError) {
                // Joins the code and message with no separator, so code 100 with message "x" gives
                // "100x"; a null error yields an empty string.
                String errorMsg = adError != null ? adError.getErrorCode() + adError.getErrorMsg() : "";
                showAdWithId(errorMsg);
                LogHelper.log(TAG, "onNoAD" + errorMsg);
            }

            @Override
            public void onADOpened() {
                LogHelper.log(TAG, "onADOpened");
            }

            @Override
            public void onADExposure() {
                LogHelper.log(TAG, "onADExposure");
            }

            @Override
            public void onADClicked() {
                onAdExposed();
                LogHelper.log(TAG, "onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                LogHelper.log(TAG, "onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                // The empty reason is not read by requestAdWithId.
                requestAdWithId("");
                LogHelper.log(TAG, "onADClosed");
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        });
        // The request event is tracked as soon as loading starts, whether or not the load later
        // succeeds.
        interstitialAd.loadAD();

        Properties properties = new Properties();
        properties.setProperty("ad_type", "GDT");
        EventTracker.track("home_insertion_req", properties);
    }

    @Override
    public void showAd() {
    }

    @Override
    public void closeAd() {
        // Until requestAd has created the ad, nothing is shown or tracked.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            Properties properties = new Properties();
            properties.setProperty("ad_type", "GDT");
            EventTracker.track("home_insertion_show", properties);
        }
    }

    @Override
    public void onAdExposed() {
        Properties properties = new Properties();
        properties.setProperty("ad_type", "GDT");
        EventTracker.track("home_insertion_click", properties);
    }

    @Override
    public void requestAdWithId(String reason) {
        // Closes the ad first, then records the close event.
        interstitialAd.close();
        Properties properties = new Properties();
        properties.setProperty("ad_type", "GDT");
        EventTracker.track("home_insertion_close", properties);
    }

    @Override
    public void showAdWithId(String reason) {
        Properties properties = new Properties();
        properties.setProperty("ad_type", "GDT");
        // reason becomes the error property; Properties rejects a null value, so callers pass an
        // empty string instead of null.
        properties.setProperty("error", reason);
        EventTracker.track("home_insertion_error", properties);
    }

    @Override
    public void destroyAd() {
        // Does nothing if requestAd never ran.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * 设置视频广告的播放参数
     *
     * @param ad
     */
    private void configureVideo(UnifiedInterstitialAD ad) {
        ad.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(true)//自动播放时为静音
                .setAutoPlayPolicy(0)
                .build()); // 设置video的可选参数
        ad.setMaxVideoDuration(15);
        ad.setVideoPlayPolicy(2);
    }
}
