package com.Dornemex.Express.event;

/**
 * EventBus event OrderPlacedEvent: posted and subscribed as is; it carries no data.
 */
public class OrderPlacedEvent {
}
