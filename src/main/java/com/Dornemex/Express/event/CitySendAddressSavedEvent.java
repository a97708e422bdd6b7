package com.Dornemex.Express.event;

/**
 * EventBus event CitySendAddressSavedEvent: posted and subscribed as is; it carries no data.
 */
public class CitySendAddressSavedEvent {
}
