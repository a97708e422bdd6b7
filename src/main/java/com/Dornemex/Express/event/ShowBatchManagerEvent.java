package com.Dornemex.Express.event;

/**
 * EventBus event ShowBatchManagerEvent: posted and subscribed as is; it carries no data.
 */
public class ShowBatchManagerEvent {
}
