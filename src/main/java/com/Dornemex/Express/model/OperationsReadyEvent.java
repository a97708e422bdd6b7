package com.Dornemex.Express.model;

/**
 * EventBus event OperationsReadyEvent: posted and subscribed as is; it carries no data.
 */
public class OperationsReadyEvent {
}
