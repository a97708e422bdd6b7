package com.Dornemex.Express.model;

/**
 * EventBus event LogoUpdateEvent: posted and subscribed as is; it carries no data.
 */
public class LogoUpdateEvent {
}
