package com.Dornemex.Express.event;

/**
 * EventBus event PayResultEvent: posted and subscribed as is; it carries no data.
 */
public class PayResultEvent {
}
