package com.Dornemex.Express.event;

/**
 * EventBus event SyncPhoneOrderEvent: posted and subscribed as is; it carries no data.
 */
public class SyncPhoneOrderEvent {
}
