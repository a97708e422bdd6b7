/*
 * Declares address-book lookups, listings, counts and writes for AddressBook rows, most of them
 * scoped by a user id argument, alongside the bulk list writes inherited from GenericDao.
 */
package com.eltara.common.database.dao;

import com.eltara.common.database.table.AddressBook;
import com.eltara.session.EmptyChecker;

import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * AddressBook2
 */

public interface AddressBookDao2 extends GenericDao<AddressBook> {

    AddressBook findByUserAndId(String userId, long addressId);

    AddressBook findByUserAndPhone(String userId, String phone);

    /**
     * Names arrive as varargs, so a call with no names passes a zero-length array, not null.
     */
    List<AddressBook> listByUserAndNames(String userId, String... names);

    List<AddressBook> listByUserAndIds(String userId, Collection<String> ids);

    List<AddressBook> listByUserPage(String userId, int pageNumber);

    /**
     * Returns a greenDAO QueryBuilder rather than rows, so more conditions or ordering can be
     * added before list() or count() runs it.
     */
    QueryBuilder<AddressBook> buildQuery(String userId, EmptyChecker emptyChecker);

    void deleteByUser(String userId);

    long countByUser(String userId);

    boolean existsByUserAndPhone(String userId, String phone);

    int updateAddress(String name, String phone, long id);

    /**
     * Inserts the row; true when it was written.
     */
    boolean insertBook(AddressBook book);

    /**
     * Deletes the row.
     */
    boolean saveBook(AddressBook book);

    /**
     * Updates the row.
     */
    boolean updateBook(AddressBook book);

    /**
     * Updates the row when it exists, else inserts it.
     */
    boolean upsertBook(AddressBook book);
}
