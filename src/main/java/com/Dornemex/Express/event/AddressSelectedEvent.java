package com.Dornemex.Express.event;

/**
 * EventBus event: an address was picked for association, given by its guid.
 */
public class AddressSelectedEvent {
    private String guid;

    public AddressSelectedEvent(String guid) {
        this.guid = guid;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
