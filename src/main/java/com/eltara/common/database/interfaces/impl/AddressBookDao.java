package com.eltara.common.database.interfaces.impl;

import com.eltara.common.database.interfaces.AddressBookService;
import com.eltara.common.database.table.AddressBook;

import java.util.Collection;
import java.util.List;

/**
 * 地址簿 DB for the address screens. Each call goes to AddressBookServiceImpl; rows are keyed by
 * user and guid, and a saved default address clears the user's old default.
 */
public class AddressBookDao {
    private final AddressBookService service;

    public static AddressBookDao getInstance() {
        return AddressBookDaoHolder.instance;
    }

    private static class AddressBookDaoHolder {
        private static AddressBookDao instance = new AddressBookDao();
    }

    private AddressBookDao() {
        service = AddressBookServiceImpl.getInstance();
    }

    /**
     * Updates the address with the same user and guid, else inserts it.
     */
    public boolean saveOrUpdate(AddressBook addressBook) {
        return service.createOrUpdate(addressBook);
    }

    public boolean save(AddressBook addressBook) {
        return service.createOrUpdate(addressBook);
    }

    public boolean insertOrUpdate(AddressBook addressBook) {
        return service.createOrUpdate(addressBook);
    }

    public boolean saveAddress(AddressBook addressBook) {
        return service.createOrUpdate(addressBook);
    }

    public boolean insert(AddressBook addressBook) {
        return service.insert(addressBook);
    }

    public boolean update(AddressBook addressBook) {
        return service.update(addressBook);
    }

    public AddressBook queryByGuid(String userId, String guid) {
        return service.getAddressBookByUUID(userId, guid);
    }

    public AddressBook findByGuid(String userId, String guid) {
        return service.getAddressBookByUUID(userId, guid);
    }

    public AddressBook getAddressByGuid(String userId, String guid) {
        return service.getAddressBookByUUID(userId, guid);
    }

    public AddressBook getDefaultAddress(String userId) {
        return service.getDefaultAddressBook(userId);
    }

    /**
     * The user's addresses whose tag is one of the given tags.
     */
    public List<AddressBook> getAddressBooks(String userId, Collection<String> tags) {
        return service.getAddressBooksSplitByTag(userId, tags);
    }

    /**
     * Deletes every address of the user.
     */
    public void clearByUserId(String userId) {
        service.delAllAddressBookByUserId(userId);
    }
}
