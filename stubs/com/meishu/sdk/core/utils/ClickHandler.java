/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * ClickHandler: fills the touch-position macros of a click-report URL (__DOWN_X__, __DOWN_Y__, __UP_X__, __UP_Y__)
 * with the positions recorded on the ad (-999 when unknown).
 */
package com.meishu.sdk.core.utils;

import com.meishu.sdk.core.ad.BaseAd;

public final class ClickHandler {
    private ClickHandler() {
    }

    public static String replaceOtherMacros(String url, BaseAd<?> ad) {
        if (url == null || ad == null) {
            return url;
        }
        return url.replace("__DOWN_X__", String.valueOf((int) ad.getDownX()))
                .replace("__DOWN_Y__", String.valueOf((int) ad.getDownY()))
                .replace("__UP_X__", String.valueOf((int) ad.getUpX()))
                .replace("__UP_Y__", String.valueOf((int) ad.getUpY()));
    }
}
