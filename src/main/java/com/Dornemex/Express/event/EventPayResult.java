package com.Dornemex.Express.event;

/**
 * [支付结束后的通知]
 *
 */
public class EventPayResult {
}
