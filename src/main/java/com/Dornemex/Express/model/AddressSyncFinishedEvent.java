package com.Dornemex.Express.model;

/**
 * EventBus event AddressSyncFinishedEvent: posted and subscribed as is; it carries no data.
 */
public class AddressSyncFinishedEvent {
}
