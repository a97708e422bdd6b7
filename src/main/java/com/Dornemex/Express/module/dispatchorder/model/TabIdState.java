package com.Dornemex.Express.module.dispatchorder.model;

/**
 * 跑腿订单状态tabId
 */
public class TabIdState {
    /**
     * 用户预支付、待支付
     */
    public static final String USER_PREPAY = "0";
    /**
     * 等待平台调度
     */
    public static final String WAIT_PLATFORM_DISPATCH = "1";
    /**
     * 等待快递员接单
     */
    public static final String WAIT_COURIER_ACCEPT = "2";
    /**
     * 等待快递员取件
     */
    public static final String WAIT_COURIER_GOT = "3";
    /**
     * 系统取消
     */
    public static final String SYSTEM_CANCEL = "4";
    /**
     * 配送中
     */
    public static final String ORDER_ONWAY = "5";
    /**
     * 已签收
     */
    public static final String ORDER_SIGNED = "6";
    /**
     * 取消订单
     */
    public static final String ORDER_CANCEL = "7";
    /**
     * 快递员取件
     */
    public static final String COURIER_GOT = "10";

    /**
     * 重新调度
     */
    public static final String ORDER_REDISPATCH = "12";
}
