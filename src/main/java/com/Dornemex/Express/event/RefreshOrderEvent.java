package com.Dornemex.Express.event;

/**
 * EventBus event RefreshOrderEvent: posted and subscribed as is; it carries no data.
 */
public class RefreshOrderEvent {
}
