package com.Dornemex.Express.event;

/**
 * EventBus event SyncCourierEvent: posted and subscribed as is; it carries no data.
 */
public class SyncCourierEvent {
}
