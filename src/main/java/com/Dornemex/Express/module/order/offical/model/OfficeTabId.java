/*
 * String codes for an order's tab status, compared as text. The values are not contiguous, and GOT
 * ("10") is listed after "12". OfficeOrderModel.isOrderCancel checks the literals matching
 * SYSTEM_CANCEL, ORDER_CANCEL, GOT_FAIL and ORDER_RE_DISPATCH.
 */
package com.Dornemex.Express.module.order.offical.model;

public class OfficeTabId {
    /**
     * 待接单
     */
    public static final String WAIT_ACCEPT = "0";
    /**
     * 待揽件、已接单
     */
    public static final String WAIT_GET = "1";
    /**
     * 揽货中、揽件中
     */
    public static final String GOT_ING = "2";
    /**
     * 系统内取消
     */
    public static final String SYSTEM_CANCEL = "4";
    /**
     * 运送中
     */
    public static final String ORDER_ONWAY = "5";
    /**
     * 已签收
     */
    public static final String ORDER_SIGNED = "6";
    /**
     * 订单取消
     */
    public static final String ORDER_CANCEL = "7";
    /**
     * 取货失败
     */
    public static final String GOT_FAIL = "8";
    /**
     * 重新调度
     */
    public static final String ORDER_RE_DISPATCH = "12";
    /**
     * 已取货
     */
    public static final String GOT = "10";
}
