package com.Dornemex.Express.event;

/**
 * EventBus event NotificationEvent: posted and subscribed as is; it carries no data.
 */
public class NotificationEvent {
}
