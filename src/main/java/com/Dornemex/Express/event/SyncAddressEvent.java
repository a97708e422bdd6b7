package com.Dornemex.Express.event;

/**
 * EventBus event SyncAddressEvent: posted and subscribed as is; it carries no data.
 */
public class SyncAddressEvent {
}
