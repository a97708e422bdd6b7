/*
 * Static fields shared across the process for main-screen state: refresh and loaded flags, push,
 * VIP and login-popup flags, the last location, a pending city name, and cached stats and coupon
 * configuration, all starting at the values shown.
 */
package com.Dornemex.Express.module.main.state;

import com.Dornemex.Express.pojo.resp.home.StatData;
import com.Dornemex.Express.pojo.resp.profile.CouponConfig;
import com.amap.api.location.AMapLocation;

public class MainState {
    public static boolean isRefreshing = false;
    public static boolean hasLoadedData = false;

    public static boolean isPushEnabled = true;

    public static boolean isVipVisible = false;
    public static boolean isLoginPopupShown = false;

    public static AMapLocation lastLocation = null;
    public static String pendingCityName = null;

    public static StatData statData = null;
    public static CouponConfig couponConfig = null;
}
