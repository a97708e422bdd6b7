package com.Dornemex.Express.event;

/**
 * EventBus event ComplaintRefreshEvent: posted and subscribed as is; it carries no data.
 */
public class ComplaintRefreshEvent {
}
