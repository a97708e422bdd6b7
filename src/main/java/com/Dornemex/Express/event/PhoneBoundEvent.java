package com.Dornemex.Express.event;

/**
 * EventBus event PhoneBoundEvent: posted and subscribed as is; it carries no data.
 */
public class PhoneBoundEvent {
}
