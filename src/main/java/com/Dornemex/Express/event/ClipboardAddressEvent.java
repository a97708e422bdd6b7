package com.Dornemex.Express.event;

import com.eltara.common.database.table.AddressBook;

/**
 * EventBus event: a contact address was found on the clipboard, with the text and the parsed contact.
 */
public class ClipboardAddressEvent {
    private String content;
    private AddressBook contact;

    public ClipboardAddressEvent(String content, AddressBook contact) {
        this.content = content;
        this.contact = contact;
    }

    public String getContent() {
        return content;
    }

    public AddressBook getContact() {
        return contact;
    }
}
