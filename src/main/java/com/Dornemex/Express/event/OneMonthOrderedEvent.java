package com.Dornemex.Express.event;

/**
 * EventBus event OneMonthOrderedEvent: posted and subscribed as is; it carries no data.
 */
public class OneMonthOrderedEvent {
}
