/*
 * Holds one AddressBook under edit and reports its region name, returning null while no address
 * has been set.
 */
package com.Dornemex.Express.module.address.add;

import com.eltara.common.database.table.AddressBook;

/**
 * 暂存地址编辑的数据
 */
public class AddressBookHolder {

    AddressBook addressBook;

    public AddressBook getAddressBook() {
        return addressBook;
    }

    public void setAddressBook(AddressBook addressBook) {
        this.addressBook = addressBook;
    }

    public String getRegionName() {
        if (this.addressBook != null) return addressBook.getXzqName();
        return null;
    }
}
