/*
 * Bean for a list of BannerData that is null until set. The field is package-private, so classes
 * in this package can also reach it directly.
 */
package com.Dornemex.Express.event;

import com.Dornemex.Express.module.mall.entry.model.BannerData;

import java.util.List;

public class EventHomeBanner {

    List<BannerData> nativeAds;

    public List<BannerData> getNativeAds() {
        return nativeAds;
    }

    public void setNativeAds(List<BannerData> nativeAds) {
        this.nativeAds = nativeAds;
    }
}
