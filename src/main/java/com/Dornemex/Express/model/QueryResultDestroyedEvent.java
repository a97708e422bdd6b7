package com.Dornemex.Express.model;

/**
 * EventBus event QueryResultDestroyedEvent: posted and subscribed as is; it carries no data.
 */
public class QueryResultDestroyedEvent {
}
