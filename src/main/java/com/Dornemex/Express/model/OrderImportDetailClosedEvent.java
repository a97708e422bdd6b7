package com.Dornemex.Express.model;

/**
 * EventBus event OrderImportDetailClosedEvent: posted and subscribed as is; it carries no data.
 */
public class OrderImportDetailClosedEvent {
}
