package com.Dornemex.Express.event;

/**
 * EventBus event NickNameUpdateEvent: posted and subscribed as is; it carries no data.
 */
public class NickNameUpdateEvent {
}
