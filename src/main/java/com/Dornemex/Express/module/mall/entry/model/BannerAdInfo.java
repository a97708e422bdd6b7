/*
 * Wraps a NativeAds object as a banner entry. It exposes the ad and its show type, and gives the
 * ad's background image as the banner image URL.
 */
package com.Dornemex.Express.module.mall.entry.model;

import com.Dornemex.Express.pojo.NativeAds;
import com.stx.xhb.androidx.entity.SimpleBannerInfo;

public class BannerAdInfo extends SimpleBannerInfo {
    NativeAds ads;

    public BannerAdInfo(NativeAds ads) {
        this.ads = ads;
    }

    public String getShowType(){
        return ads.getShowType();
    }

    public NativeAds getAds(){
        return ads;
    }

    @Override
    public String getXBannerUrl() {
        return ads.getBgimage();
    }
}
