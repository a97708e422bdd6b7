package com.Dornemex.Express.model;

/**
 * EventBus event CourierListRefreshEvent: posted and subscribed as is; it carries no data.
 */
public class CourierListRefreshEvent {
}
