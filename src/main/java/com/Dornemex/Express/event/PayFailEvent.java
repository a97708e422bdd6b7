package com.Dornemex.Express.event;

/**
 * EventBus event PayFailEvent: posted and subscribed as is; it carries no data.
 */
public class PayFailEvent {
}
