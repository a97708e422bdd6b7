/*
 * Declares the storage operations for AddressBook records on top of the generic BaseService
 * methods. Every method here takes a userId as its first argument, and getQueryBuilder returns a
 * greenDAO QueryBuilder so callers can build queries not covered by the named methods.
 */
package com.eltara.common.database.interfaces;

import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.filter.EmptyCheck;

import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public interface AddressBookService extends BaseService<AddressBook> {

    void delAllAddressBookByUserId(String userId);

    boolean delAddressBookByUUID(String userId, String uuid);

    AddressBook getAddressBookByUUID(String userId, String uuid);

    AddressBook getAddressBookById(String userId, long addressBookId);

    List<AddressBook> getModifiedAddressBooks(String userId, int limit);

    AddressBook getDefaultAddressBook(String userId);

    void clearDefaultAddressBook(String userId);

    AddressBook getFirstAddressBook(String userId);

    AddressBook getRecentNotDefaultAddressBook(String userId);

    /**
     * Two overloads accept the tags either as varargs or as a Collection of strings.
     */
    List<AddressBook> getAddressBooksSplitByTag(String userId, String... splitTags);

    List<AddressBook> getAddressBooksSplitByTag(String userId, Collection<String> splitTags);

    int updateModifiedAddressBooks(String userId, String uuid, long updateTime);

    long getMaxUpdateTime(String userId);

    QueryBuilder<AddressBook> getQueryBuilder(String userId, EmptyCheck emptyCheck);
}
