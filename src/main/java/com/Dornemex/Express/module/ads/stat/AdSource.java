/*
 * String keys that name ad sources, kept as constants in an annotation type, which makes each one
 * implicitly public, static and final.
 */
package com.Dornemex.Express.module.ads.stat;

/**
 * Used only as a holder of constants here; it declares no elements.
 */
public @interface AdSource {

    /**
     * 广点通
     */
    String SOURCE_GDT = "GDT";

    /**
     * 美数
     */
    String SOURCE_MEISHU = "MEISHU";

    /**
     * 字节跳动
     */
    String SOURCE_BYTEDANCE = "BYTEDANCE";

    /**
     * 直营
     */
    String SOURCE_DIRECT = "DIRECT";

    String SOURCE_INMOBIE = "INMOBIE";

    /**
     * 百度
     */
    String SOURCE_BAIDUUNION = "BAIDUUNION";

    String SOURCE_ADSCOPE = "ADSCOPE";

    String SOURCE_SUYI = "SUYI";


}
