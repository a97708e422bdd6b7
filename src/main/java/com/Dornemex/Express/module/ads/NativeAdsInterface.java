/*
 * Native ad lifecycle contract covering load (optionally by id), show, click, pause, resume,
 * refresh and destroy, plus queries for the ad type and exposure status, whose values
 * ExposureStatus defines.
 */
package com.Dornemex.Express.module.ads;

public interface NativeAdsInterface {

    void loadAd();

    void loadAdWithId(String adId);

    void showAd();

    void clickAd();

    // one of ExposureStatus: -1 出错, 1 未曝光, 2 已曝光
    int getExposureStatus();

    int getAdType();

    void pauseAd();

    void resumeAd();

    void destroyAd();

    void refreshAd();

    @interface ExposureStatus {
        int ERROR_STATE = -1;
        int WAIT_EXPOSURE = 1;
        int ALREADY_EXPOSURE = 2;
    }
}
