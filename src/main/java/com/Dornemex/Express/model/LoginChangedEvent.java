package com.Dornemex.Express.model;

/**
 * EventBus event LoginChangedEvent: posted and subscribed as is; it carries no data.
 */
public class LoginChangedEvent {
}
