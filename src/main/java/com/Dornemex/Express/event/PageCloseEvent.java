package com.Dornemex.Express.event;

/**
 * EventBus event PageCloseEvent: posted and subscribed as is; it carries no data.
 */
public class PageCloseEvent {
}
