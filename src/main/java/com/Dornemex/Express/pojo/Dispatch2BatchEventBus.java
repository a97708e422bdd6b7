/*
 * Carries two address book entries, one for the sender and one for the receiver, through plain
 * getters and setters with no validation.
 */
package com.Dornemex.Express.pojo;

import com.eltara.common.database.table.AddressBook;

public class Dispatch2BatchEventBus {
    private AddressBook sendAddressBook;
    private AddressBook recAddressBook;

    public AddressBook getSendAddressBook() {
        return sendAddressBook;
    }

    /**
     * Stores the given reference unchecked, so null is accepted.
     */
    public void setSendAddressBook(AddressBook sendAddressBook) {
        this.sendAddressBook = sendAddressBook;
    }

    public AddressBook getRecAddressBook() {
        return recAddressBook;
    }

    public void setRecAddressBook(AddressBook recAddressBook) {
        this.recAddressBook = recAddressBook;
    }
}
