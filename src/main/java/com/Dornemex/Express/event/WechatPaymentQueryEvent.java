package com.Dornemex.Express.event;

/**
 * EventBus event WechatPaymentQueryEvent: posted and subscribed as is; it carries no data.
 */
public class WechatPaymentQueryEvent {
}
