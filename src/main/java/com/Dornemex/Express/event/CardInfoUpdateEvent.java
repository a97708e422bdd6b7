package com.Dornemex.Express.event;

/**
 * EventBus event CardInfoUpdateEvent: posted and subscribed as is; it carries no data.
 */
public class CardInfoUpdateEvent {
}
