package com.Dornemex.Express.event;

/**
 * EventBus event SyncExpressEvent: posted and subscribed as is; it carries no data.
 */
public class SyncExpressEvent {
}
