package com.Dornemex.Express.model;

/**
 * EventBus event ScrollTopEvent: posted and subscribed as is; it carries no data.
 */
public class ScrollTopEvent {
}
