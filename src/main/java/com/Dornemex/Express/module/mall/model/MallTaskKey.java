/*
 * Mission type strings for the type field that completeMission sends.
 */
package com.Dornemex.Express.module.mall.model;

public @interface MallTaskKey {
    /**
     * 分享订单
     */
    String SHARE_ORDER = "shareOrder";
    /**
     * 观看广告
     */
    String WATCH_AD = "watchAD";
}
