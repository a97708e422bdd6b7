package com.Dornemex.Express.event;

/**
 * EventBus event that makes the address lists reload; refresh tells whether the list must reload from the server.
 */
public class AddressRefreshEvent {
    public boolean refresh;

    public AddressRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
