package com.Dornemex.Express.constants;

/**
 * 全局文案常量
 */
public class AppConstants {

    /**
     * 可用优惠券张数，如 "3张可用"
     */
    public static final String couponAvailableFormat = "%d张可用";

    /**
     * 当前可用优惠券张数（计价后），如 "有3张优惠券可用"
     */
    public static final String couponCurrentCountFormat = "有%d张优惠券可用";

    /**
     * 积分商城广告 banner 高度（dp）
     */
    public static final int defaultAlpha = 80;
}
