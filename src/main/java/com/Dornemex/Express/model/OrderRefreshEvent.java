package com.Dornemex.Express.model;

/**
 * EventBus event OrderRefreshEvent: posted and subscribed as is; it carries no data.
 */
public class OrderRefreshEvent {
}
