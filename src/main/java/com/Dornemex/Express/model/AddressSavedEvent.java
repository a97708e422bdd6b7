package com.Dornemex.Express.model;

/**
 * EventBus event AddressSavedEvent: posted and subscribed as is; it carries no data.
 */
public class AddressSavedEvent {
}
