package com.Dornemex.Express.model;

/**
 * EventBus event AccountChangedEvent: posted and subscribed as is; it carries no data.
 */
public class AccountChangedEvent {
}
