package com.Dornemex.Express.event;

/**
 * EventBus event MallDestroyEvent: posted and subscribed as is; it carries no data.
 */
public class MallDestroyEvent {
}
