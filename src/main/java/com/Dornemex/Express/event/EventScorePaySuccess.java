package com.Dornemex.Express.event;

/**
 * [积分支付成功]
 *
 */
public class EventScorePaySuccess {
}
