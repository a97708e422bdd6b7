package com.Dornemex.Express.event;

/**
 * 微信支付失败
 *
 */
public class EventPayFail {
}
