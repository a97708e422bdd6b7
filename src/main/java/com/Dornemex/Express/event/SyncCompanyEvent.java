package com.Dornemex.Express.event;

/**
 * EventBus event SyncCompanyEvent: posted and subscribed as is; it carries no data.
 */
public class SyncCompanyEvent {
}
