/*
 * Carries a send AddressBook and a receive AddressBook, each set independently through its own
 * setter and otherwise null. Receivers should check both sides, because a sender may fill only
 * one.
 */
package com.Dornemex.Express.event;

import com.eltara.common.database.table.AddressBook;

public class EventUpdateAddressInfo {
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
