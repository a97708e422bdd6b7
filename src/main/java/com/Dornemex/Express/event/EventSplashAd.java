/*
 * Holds one SplashNativeAds object in a package-private field that is null until
 * setSplashNativeAds is called. The getter returns that same reference.
 */
package com.Dornemex.Express.event;

import com.Dornemex.Express.pojo.SplashNativeAds;

/**
 * [刷新开屏广告]
 *
 */
public class EventSplashAd {


    SplashNativeAds splashNativeAds;

    public SplashNativeAds getSplashNativeAds() {
        return splashNativeAds;
    }

    public void setSplashNativeAds(SplashNativeAds splashNativeAds) {
        this.splashNativeAds = splashNativeAds;
    }
}
