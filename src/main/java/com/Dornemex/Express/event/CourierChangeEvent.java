package com.Dornemex.Express.event;

/**
 * EventBus event CourierChangeEvent: posted and subscribed as is; it carries no data.
 */
public class CourierChangeEvent {
}
