package com.Dornemex.Express.event;

/**
 * EventBus event ClosePageEvent: posted and subscribed as is; it carries no data.
 */
public class ClosePageEvent {
}
