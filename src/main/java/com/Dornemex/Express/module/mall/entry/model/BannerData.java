/*
 * Wraps a native ad so the banner widget loads the ad's background image as the slide URL, while
 * the ad itself and its show type stay available as a label.
 */
package com.Dornemex.Express.module.mall.entry.model;

import com.Dornemex.Express.pojo.NativeAds;
import com.stx.xhb.androidx.entity.SimpleBannerInfo;

public class BannerData extends SimpleBannerInfo {
    NativeAds nativeAds;

    /**
     * The ad must not be null, because every getter here dereferences it.
     */
    public BannerData(NativeAds ads) {
        nativeAds = ads;
    }

    @Override
    public String getXBannerUrl() {
        return nativeAds.getBgimage();
    }

    public NativeAds getNativeAds() {
        return nativeAds;
    }

    public String getLabel(){
        return nativeAds.getShowType();
    }
}
