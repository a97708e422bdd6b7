package com.Dornemex.Express.event;

/**
 * EventBus event ComplaintPageClosedEvent: posted and subscribed as is; it carries no data.
 */
public class ComplaintPageClosedEvent {
}
