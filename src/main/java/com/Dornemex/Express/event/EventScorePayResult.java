package com.Dornemex.Express.event;

/**
 * [积分支付结果]
 *
 */
public class EventScorePayResult {
}
