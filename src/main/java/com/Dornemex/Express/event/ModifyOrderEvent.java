package com.Dornemex.Express.event;

/**
 * EventBus event ModifyOrderEvent: posted and subscribed as is; it carries no data.
 */
public class ModifyOrderEvent {
}
