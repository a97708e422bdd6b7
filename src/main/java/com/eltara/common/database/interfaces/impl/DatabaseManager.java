package com.eltara.common.database.interfaces.impl;

import com.eltara.common.database.table.AddressBook;

/**
 * Entry to the local tables for screens that save one record.
 */
public class DatabaseManager {

    public static DatabaseManager getInstance() {
        return DatabaseManagerHolder.instance;
    }

    private static class DatabaseManagerHolder {
        private static DatabaseManager instance = new DatabaseManager();
    }

    private DatabaseManager() {
    }

    /**
     * Updates the address with the same user and guid, else inserts it.
     */
    public boolean saveAddressBook(AddressBook addressBook) {
        return AddressBookServiceImpl.getInstance().createOrUpdate(addressBook);
    }
}
