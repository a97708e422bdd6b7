package com.Dornemex.Express.event;

/**
 * EventBus event TuiaActivityClosedEvent: posted and subscribed as is; it carries no data.
 */
public class TuiaActivityClosedEvent {
}
