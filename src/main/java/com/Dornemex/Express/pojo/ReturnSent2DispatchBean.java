/*
 * Pairs two AddressBook records, one in sentBook and one in recBook, in mutable fields with
 * getters and setters; either may be null until set.
 */
package com.Dornemex.Express.pojo;

import com.eltara.common.database.table.AddressBook;

public class ReturnSent2DispatchBean {
    private AddressBook sentBook;
    private AddressBook recBook;

    public AddressBook getRecBook() {
        return recBook;
    }

    public AddressBook getSentBook() {
        return sentBook;
    }

    public void setRecBook(AddressBook recBook) {
        this.recBook = recBook;
    }

    public void setSentBook(AddressBook sentBook) {
        this.sentBook = sentBook;
    }
}
