/*
 * Defines string constants that name the screen or flow an order was started from, such as saving
 * an edited address, placing a repeat order, sending the same item from the tracking page,
 * photo-scan sending, same-city delivery and international repeat orders. Every value starts with
 * an android_ prefix, so all of them mark orders made from the Android app.
 */
package com.Dornemex.Express.module.market;

public class MarketOrderSource {

    public static final String ANDROID_ADDR = "android_addr";

    /**
     * Tag for placing a repeat order; the edit-address flow has its own repeat-order tag further
     * down.
     */
    public static final String ANDROID_AGAIN = "android_again";

    public static final String ANDROID_DISPATCH = "android_dispatch";

    public static final String ANDROID_RETURN_SENT = "android_return_sent";

    /**
     * The value is not built from the constant's name, so match on the string itself, which here
     * is "android_mwSents".
     */
    public static final String ANDROID_BIG_SENT = "android_mwSents";

    public static final String ANDROID_COUPON = "android_coupon";

    /**
     * 编辑地址-保存下单
     */
    public static final String ANDROID_NEW_DISPATCH = "android_new_dispatch";

    /**
     * 编辑地址-再来一单
     */
    public static final String ANDROID_NEW_DISPATCH_AGAIN = "android_new_dispatch_again";

    /**
     * 编辑地址 -保存 （不下单）
     */
    public static final String ANDROID_NEW_DISPATCH_ADDR = "android_new_dispatch_addr";

    /**
     * Tag for orders that arrive through an app link.
     */
    public static final String ANDROID_APP_LINK = "android_applink";

    /**
     * 我的物流-寄同款
     */
    public static final String ANDROID_MY_COURIER = "android_mycourier";

    /**
     * 物流轨迹页“寄同款”来源标识
     */
    public static final String ANDROID_EXPINFO = "android_expinfo";

    /**
     * 物流轨迹页-寄同款跳转钱包页面后，用户点击积分-去下单
     */
    public static final String ANDROID_COURIERLIST = "android_courierlist";

    /**
     * 物流轨迹页-限时时效页-寄同款
     */
    public static final String ANDROID_TIMEINFO = "android_timeinfo";

    /**
     * 拍照寄快递- 扫描单号发件
     */
    public static final String ANDROID_SCANCARD = "android_scancard";

    /**
     * 拍照寄快递- 我的订单- 底部搜索栏 -- 拍照寄快递
     */
    public static final String ANDROID_SCANPIC = "android_scanpic";

    /**
     * 同城即时配送
     */
    public static final String ANDROID_CITY_SEND = "android_citysent";

    /**
     * 国际件-再来一单
     */
    public static final String ANDROID_GLOBAL_SENT = "android_international";

}
