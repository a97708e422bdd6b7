/*
 * Public id, sign and deal-type fields, all unset by default, plus a fixed string constant.
 */
package com.Dornemex.Express.event;

/**
 *
 * [商城订单刷新]
 *
 */
public class EventMarketOrderRefresh {
    public static final String CHANGEMKT = "CHANGEMKT";
    public long expid;

    public String sign;

    public String dealtype;
}
