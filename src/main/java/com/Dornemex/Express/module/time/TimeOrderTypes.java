/*
 * Static checks that compare an order type string with fixed codes.
 */
package com.Dornemex.Express.module.time;

/**
 * 用于判断 orderType 是什么类型的订单
 */
public class TimeOrderTypes {
    /**
     * A null orderType gives false here and in each sibling check, since the literal is the
     * receiver.
     */
    public static boolean isJiDaJian(String orderType) {
        return "5".equalsIgnoreCase(orderType);
    }

    public static boolean isTcJiSong(String orderType) {
        return "7".equalsIgnoreCase(orderType);
    }

    public static boolean isYouXuan(String orderType) {
        return "2".equalsIgnoreCase(orderType);
    }
    public static boolean isOfficial(String orderType) {
        return "6".equalsIgnoreCase(orderType);
    }
}
