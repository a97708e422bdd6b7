/*
 * Same public fields and CHANGEMKT constant as EventMarketOrderRefresh, all unset by default.
 */
package com.Dornemex.Express.event;

/**
 *
 * [刷新订单类]
 *
 */
public class EventRefresh {
    public static final String CHANGEMKT = "CHANGEMKT";
    public long expid;

    public String sign;

    public String dealtype;
}
