package com.Dornemex.Express.event;

/**
 * EventBus event MenuStateEvent: posted and subscribed as is; it carries no data.
 */
public class MenuStateEvent {
}
