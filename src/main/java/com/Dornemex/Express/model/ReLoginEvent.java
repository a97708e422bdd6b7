package com.Dornemex.Express.model;

/**
 * EventBus event ReLoginEvent: posted and subscribed as is; it carries no data.
 */
public class ReLoginEvent {
}
