package com.Dornemex.Express.event;

import com.eltara.common.database.table.AddressBook;

/**
 * EventBus event: an address was found on the clipboard, with the text and the parsed address.
 */
public class ClipAddressEvent {
    private String content;
    private AddressBook addressBook;

    public ClipAddressEvent(String content, AddressBook addressBook) {
        this.content = content;
        this.addressBook = addressBook;
    }

    public String getContent() {
        return content;
    }

    public AddressBook getAddressBook() {
        return addressBook;
    }
}
