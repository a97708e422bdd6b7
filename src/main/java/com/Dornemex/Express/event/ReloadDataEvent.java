package com.Dornemex.Express.event;

/**
 * EventBus event ReloadDataEvent: posted and subscribed as is; it carries no data.
 */
public class ReloadDataEvent {
}
