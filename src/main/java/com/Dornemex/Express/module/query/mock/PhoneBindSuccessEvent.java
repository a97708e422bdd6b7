package com.Dornemex.Express.module.query.mock;

/**
 * EventBus event: a phone number was bound for querying parcels by phone.
 */
public class PhoneBindSuccessEvent {
}
