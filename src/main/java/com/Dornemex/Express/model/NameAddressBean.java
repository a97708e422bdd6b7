/*
 * Pairs a name with an AddressBook record; the constructor sets both, and the setters can replace
 * either one later.
 */
package com.Dornemex.Express.model;

import com.eltara.common.database.table.AddressBook;

/**
 * @desription 包含名称和地址的信息
 */
public class NameAddressBean {

    private String name;
    /**
     * The record is stored by reference, so changes made to it elsewhere show through this bean.
     */
    private AddressBook addressBook;

    public NameAddressBean(String name, AddressBook addressBook) {
        this.name = name;
        this.addressBook = addressBook;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AddressBook getAddressBook() {
        return addressBook;
    }

    public void setAddressBook(AddressBook addressBook) {
        this.addressBook = addressBook;
    }
}
