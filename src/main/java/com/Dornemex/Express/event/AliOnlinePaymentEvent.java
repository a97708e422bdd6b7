package com.Dornemex.Express.event;

/**
 * EventBus event AliOnlinePaymentEvent: posted and subscribed as is; it carries no data.
 */
public class AliOnlinePaymentEvent {
}
