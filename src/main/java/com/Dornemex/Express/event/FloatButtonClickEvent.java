package com.Dornemex.Express.event;

/**
 * EventBus event FloatButtonClickEvent: posted and subscribed as is; it carries no data.
 */
public class FloatButtonClickEvent {
}
