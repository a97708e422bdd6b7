package com.Dornemex.Express.event;

/**
 * EventBus event RefreshEvent: posted and subscribed as is; it carries no data.
 */
public class RefreshEvent {
}
