package com.Dornemex.Express.constant;

/**
 * 常量
 */
public class Constants {
    /**
     * api版本号，随每个请求的 json 一起发送
     */
    public static final int APIVERSION = 22;

    /**
     * 横幅广告高度（dp）
     */
    public static final int BannerAdsHeight = 80;

    /**
     * 可用优惠券张数提示，%s 为张数
     */
    public static final String Coupon_Size_Hint = "有%s张可用的优惠券";

    /**
     * 当前可用优惠券张数提示，%s 为张数
     */
    public static final String Current_Coupon_Size_Hint = "%s张可用优惠券";
}
