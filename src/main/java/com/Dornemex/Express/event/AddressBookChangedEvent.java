package com.Dornemex.Express.event;

/**
 * EventBus event AddressBookChangedEvent: posted and subscribed as is; it carries no data.
 */
public class AddressBookChangedEvent {
}
