package com.Dornemex.Express.model;

/**
 * EventBus event RefreshContactsEvent: posted and subscribed as is; it carries no data.
 */
public class RefreshContactsEvent {
}
