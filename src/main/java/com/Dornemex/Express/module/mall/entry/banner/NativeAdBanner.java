/*
 * Wraps a NativeAds record as an XBanner entry whose image is the ad's background image, while
 * callers can still read the wrapped ad and its show type.
 */
package com.Dornemex.Express.module.mall.entry.banner;

import com.Dornemex.Express.pojo.NativeAds;
import com.stx.xhb.androidx.entity.SimpleBannerInfo;

public class NativeAdBanner extends SimpleBannerInfo {
    NativeAds nativeAds;

    /**
     * The banner widget loads its picture from this value, so each slide shows the ad's background
     * image.
     */
    @Override
    public Object getXBannerUrl() {
        return getBgImageUrl();
    }

    public NativeAdBanner(NativeAds nativeAds) {
        this.nativeAds = nativeAds;
    }

    /**
     * 背景图片地址
     */
    public String getBgImageUrl() {
        return nativeAds.getBgimage();
    }

    public NativeAds getNativeAds() {
        return nativeAds;
    }

    /**
     * 点击后展示类型
     */
    public String getShowType() {
        return nativeAds.getShowType();
    }
}
