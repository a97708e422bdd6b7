package com.Dornemex.Express.event;

/**
 * 积分支付取消
 *
 */
public class EventScorePayResultCancel {
}
