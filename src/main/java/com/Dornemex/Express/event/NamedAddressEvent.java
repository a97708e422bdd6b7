/*
 * Pairs a name with an AddressBook, both required by the constructor and replaceable through
 * setters; neither the constructor nor the setters reject null.
 */
package com.Dornemex.Express.event;

import com.eltara.common.database.table.AddressBook;

public class NamedAddressEvent {

    private String name;
    private AddressBook address;

    public NamedAddressEvent(String name, AddressBook address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public AddressBook getAddress() {
        return address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(AddressBook address) {
        this.address = address;
    }
}
