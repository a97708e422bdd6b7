package com.Dornemex.Express.event;

import com.eltara.common.database.table.AddressBook;

/**
 * EventBus event with the sender and receiver address.
 */
public class AddressInfoEvent {
    private AddressBook sendAddress;
    private AddressBook receiveAddress;

    public AddressBook getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(AddressBook sendAddress) {
        this.sendAddress = sendAddress;
    }

    public AddressBook getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(AddressBook receiveAddress) {
        this.receiveAddress = receiveAddress;
    }
}
