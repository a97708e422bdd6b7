/*
 * Holds a SplashNativeAds reference, null until setAds; the field is package-private.
 */
package com.Dornemex.Express.event;

import com.Dornemex.Express.pojo.SplashNativeAds;

public class SplashAdsEvent {

    SplashNativeAds ads;

    public SplashNativeAds getAds() {
        return ads;
    }

    public void setAds(SplashNativeAds ads) {
        this.ads = ads;
    }
}
