package com.Dornemex.Express.event;

/**
 * EventBus event SyncFinishedEvent: posted and subscribed as is; it carries no data.
 */
public class SyncFinishedEvent {
}
