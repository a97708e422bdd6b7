package com.Dornemex.Express.module.mall.model;

/**
 * 任务类型
 */
public @interface MissionType {

    /**
     * 分享订单
     */
    String SHAREORDER = "shareOrder";

    /**
     * 观看广告
     */
    String WATCHAD = "watchAD";

}
