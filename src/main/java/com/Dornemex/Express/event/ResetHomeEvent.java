package com.Dornemex.Express.event;

/**
 * EventBus event ResetHomeEvent: posted and subscribed as is; it carries no data.
 */
public class ResetHomeEvent {
}
