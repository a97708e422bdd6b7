package com.Dornemex.Express.event;

/**
 * EventBus event PayCancelEvent: posted and subscribed as is; it carries no data.
 */
public class PayCancelEvent {
}
