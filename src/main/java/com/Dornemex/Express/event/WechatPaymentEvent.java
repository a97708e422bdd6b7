package com.Dornemex.Express.event;

/**
 * EventBus event WechatPaymentEvent: posted and subscribed as is; it carries no data.
 */
public class WechatPaymentEvent {
}
