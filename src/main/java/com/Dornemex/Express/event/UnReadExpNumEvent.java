package com.Dornemex.Express.event;

/**
 * EventBus event UnReadExpNumEvent: posted and subscribed as is; it carries no data.
 */
public class UnReadExpNumEvent {
}
