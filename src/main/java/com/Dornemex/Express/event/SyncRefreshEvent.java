package com.Dornemex.Express.event;

/**
 * EventBus event SyncRefreshEvent: posted and subscribed as is; it carries no data.
 */
public class SyncRefreshEvent {
}
