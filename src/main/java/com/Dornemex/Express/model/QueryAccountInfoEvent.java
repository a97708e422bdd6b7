package com.Dornemex.Express.model;

/**
 * EventBus event QueryAccountInfoEvent: posted and subscribed as is; it carries no data.
 */
public class QueryAccountInfoEvent {
}
