/*
 * Carries one SplashNativeAds object in a package-private field with a getter and setter.
 */
package com.Dornemex.Express.model;

import com.Dornemex.Express.pojo.SplashNativeAds;

public class SplashAdHolder {
    SplashNativeAds ad;

    public SplashNativeAds getAd() {
        return ad;
    }

    public void setAd(SplashNativeAds ad) {
        this.ad = ad;
    }
}
