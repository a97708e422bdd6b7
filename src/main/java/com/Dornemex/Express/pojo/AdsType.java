/*
 * Defines the integer codes 0 through 5 that identify each advertisement slot: the launch splash
 * screen, red packets, query results, around the courier, the courier, and the query page's left
 * icon.
 */
package com.Dornemex.Express.pojo;

public class AdsType {
    /**
     * 启动开屏广告
     */
    public static final int ADS_TYPE_SPLASH = 0;

    /**
     * 红包广告
     */
    public static final int ADS_TYPE_RED_PACKETS = 1;

    /**
     * 查询结果广告
     */
    public static final int ADS_TYPE_QUERY_RESULT = 2;

    /**
     * 快递员周边广告
     */
    public static final int ADS_TYPE_COURIER_AROUND = 3;

    /**
     * 快递员广告
     */
    public static final int ADS_TYPE_COURIER = 4;

    /**
     * 查询页左侧图标广告
     */
    public static final int ADS_TYPE_QUERY_LEFT_ICON = 5;

}
