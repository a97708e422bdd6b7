/*
 * Holds app-wide state as public static fields that any code can read or overwrite directly: the
 * membership flag, home page config, current location, channel, coupon config and several feature
 * switches.
 */
package com.Dornemex.Express.module.main.model;

import com.Dornemex.Express.pojo.resp.home.StatData;
import com.Dornemex.Express.pojo.resp.profile.CouponConfig;
import com.amap.api.location.AMapLocation;

/**
 * Nothing here is synchronized or reset, so each field keeps the last value written to it; only
 * isFirstLocate starts as true.
 */
public class AppProfileData {

    //是否是黄金会员
    public static boolean isVipUser = false;
    //首页配置bean
    public static StatData statData = null;
    //是否推送时订单信息导入到首页
    public static boolean isOrderImportToHomePage = false;
    // app启动首次定位成功
    public static boolean isFirstLocate = true;
    // app当前位置
    public static AMapLocation mMapLocation;
    //渠道名称
    public static String channel;

    public static CouponConfig couponConfig;

    //关闭查询结果页广告
    public static boolean closeQueryResultAd = false;

    //是否启用极光一键登录
    public static boolean isJiGuangQuickLoginEnable = false;
}
