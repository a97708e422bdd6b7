/*
 * Holds a sender and a receiver AddressBook with plain accessors; it keeps the references it is
 * given, and both start as null.
 */
package com.Dornemex.Express.model;

import com.eltara.common.database.table.AddressBook;

public class AddressSelectionBean {
    private AddressBook sender;
    private AddressBook receiver;

    public AddressBook getSender() {
        return sender;
    }

    public void setSender(AddressBook sender) {
        this.sender = sender;
    }

    public AddressBook getReceiver() {
        return receiver;
    }

    public void setReceiver(AddressBook receiver) {
        this.receiver = receiver;
    }
}
