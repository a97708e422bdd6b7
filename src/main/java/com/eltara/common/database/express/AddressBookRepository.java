/*
 * Reads and writes address-book rows for one user through greenDAO, as a lazily created singleton
 * reached via getInstance. Lookups start from buildQuery, which adds the DaoQueryHelper filter
 * before each method adds its own conditions. The server-id update and the max-timestamp read use
 * raw SQL and bypass the entity layer, so the raw-SQL writes detach or clear greenDAO's cached
 * entities afterwards. The single-row writers lock on addressBookDao, and insertAll runs every
 * upsert in one transaction so that one failure undoes the whole batch.
 */
package com.eltara.common.database.express;

import android.database.Cursor;

import com.eltara.common.database.dao.AddressBookDao2;
import com.eltara.common.database.gen.AddressBookDao;
import com.eltara.common.database.helper.DaoQueryHelper;
import com.eltara.common.database.table.AddressBook;
import com.eltara.common.database.table.DbManager;
import com.eltara.session.EmptyChecker;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class AddressBookRepository implements AddressBookDao2 {



    /**
     * Taken from the shared session once, in the constructor. It also serves as the lock object
     * for the single-row write methods.
     */
    private final AddressBookDao addressBookDao;
    /**
     * Handed to buildQuery and used by the raw-SQL methods to choose between an IS NULL match and
     * a bound user id.
     */
    private EmptyChecker checker = new EmptyChecker();

    public static AddressBookDao2 getInstance() {
        return AddressBookHolder.instance;
    }
    private AddressBookRepository(){
        addressBookDao = DbManager.getInstance().getDaoSession().getAddressBookDao();
    }
    /**
     * Holder idiom: the JVM builds the instance once, the first time getInstance reads this field,
     * and class initialization makes that thread-safe.
     */
    private static class AddressBookHolder{
        private static AddressBookDao2 instance = new AddressBookRepository();
    }

    /**
     * Returns a fresh builder carrying only the filter DaoQueryHelper adds for userId and the
     * given checker; callers add further conditions.
     */
    @Override
    public QueryBuilder<AddressBook> buildQuery(String userId, EmptyChecker emptyChecker) {
        QueryBuilder<AddressBook> qb = addressBookDao.queryBuilder();
        DaoQueryHelper.addAddressBookFilter(qb, userId, emptyChecker);
        return qb;
    }

    /**
     * A varargs call with no arguments gives an empty list, which listByUserAndIds treats as no
     * tag filter.
     */
    @Override
    public List<AddressBook> listByUserAndNames(String userId, String... numbers) {
        return listByUserAndIds(userId, Arrays.asList(numbers));
    }

    /**
     * Returns the user's entries with isDelete 0, newest lastModify first. A null or empty ids
     * collection drops the tag filter, so every such entry is returned; for ids ["a","b"] only
     * rows tagged a or b remain.
     */
    @Override
    public List<AddressBook> listByUserAndIds(String userId, Collection<String> ids) {

        QueryBuilder<AddressBook> qb = buildQuery(userId, checker);
        qb.orderDesc(new Property[]{AddressBookDao.Properties.lastModify});
        qb.where(AddressBookDao.Properties.isDelete.eq(0));
        if (ids != null && !ids.isEmpty()) {
            qb.where(AddressBookDao.Properties.tag.in(ids));
        }



        return qb.list();
    }

    /**
     * Matches on the guid column and returns null when nothing matches; limit(1) keeps unique from
     * failing on duplicate rows.
     */
    @Override
    public AddressBook findByUserAndPhone(String userId, String phone) {
        QueryBuilder<AddressBook> qb = buildQuery(userId, checker);
        qb.where(AddressBookDao.Properties.guid.eq((Object) phone));



        return qb.limit(1).unique();
    }

    /**
     * Same lookup as findByUserAndPhone, keyed on serverId instead of guid.
     */
    @Override
    public AddressBook findByUserAndId(String userId, long id) {
        QueryBuilder<AddressBook> qb = buildQuery(userId, checker);
        qb.where(AddressBookDao.Properties.serverId.eq(id));



        return qb.limit(1).unique();
    }

    // Deletes the user's entry with the given guid.
    @Override
    public boolean existsByUserAndPhone(String userId, String newPhone) {
        // Runs as one SQL DELETE without loading any entities, and returns true whatever number of
        // rows it removed.
        DbManager.getInstance().getDaoSession().queryBuilder(AddressBook.class)
                .where(AddressBookDao.Properties.userId.eq((Object) userId))
                .where(AddressBookDao.Properties.guid.eq((Object) newPhone))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        // executeDeleteWithoutDetachingEntities keeps removed entities in the identity scope;
        // clearing the caches stops later loads from returning them.
        DbManager.getInstance().getDaoSession().clearDaoCaches();
        return true;
    }

    @Override
    public void deleteByUser(String userId) {
        // A null id needs IS NULL, because an equality test against NULL matches no row in SQL.
        DbManager.getInstance().getDaoSession().queryBuilder(AddressBook.class)
                .where(userId == null ? AddressBookDao.Properties.userId.isNull() : AddressBookDao.Properties.userId.eq((Object) userId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        DbManager.getInstance().getDaoSession().clearDaoCaches();
    }

    /**
     * Returns the user's entries with isModified 1, or null when the query throws.
     */
    @Override
    public List<AddressBook> listByUserPage(String userId, int page) {
        try {
            QueryBuilder<AddressBook> qb = buildQuery(userId, checker);
            qb.where(AddressBookDao.Properties.isModified.eq(1));
            return qb.list();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    // Clears the dirty flag and stores the record id for the entry with the given guid.
    @Override
    public int updateAddress(String oldPhone, String newPhone, long dbId) {
        org.greenrobot.greendao.database.Database database = addressBookDao.getDatabase();

        // When the checker flags oldPhone, rows with guid newPhone and a null user column are
        // updated; otherwise oldPhone is bound as the user id. Both branches set isModified to 0
        // and serverId to dbId, bound as decimal text, so 42 becomes "42".
        if (checker.check(oldPhone)) {
            database.execSQL("update addressbook set " +   AddressBookDao.Properties.isModified.columnName + "=?," +
                    AddressBookDao.Properties.serverId.columnName +
                    "=? where " +   AddressBookDao.Properties.guid.columnName + "=? and " +
                    AddressBookDao.Properties.userId.columnName +
                    " is null", new String[]{"0", dbId + "", newPhone});
        } else {
            database.execSQL("update addressbook set " +   AddressBookDao.Properties.isModified.columnName + "=?," +
                    AddressBookDao.Properties.serverId.columnName +
                    "=? where " +   AddressBookDao.Properties.guid.columnName + "=? and " +
                    AddressBookDao.Properties.userId.columnName + "=?", new String[]{"0", dbId + "", newPhone, oldPhone});
        }
        // the raw update bypasses greenDAO's identity scope; its cached entries would write the old flag back
        addressBookDao.detachAll();

        // Returns 0 whatever number of rows changed.
        return 0;
    }

    // Returns the largest update time stored for the user, or 0.
    @Override
    public long countByUser(String userId) {
        org.greenrobot.greendao.database.Database database = addressBookDao.getDatabase();
        Cursor cursor = null;
        try {
            // A flagged userId selects rows with a null user column; otherwise the id is bound as
            // a parameter.
            if (checker.check(userId)) {
                cursor = database.rawQuery("select max(" +   AddressBookDao.Properties.lastModify.columnName + ") from addressbook where " +
                        AddressBookDao.Properties.userId.columnName + " is null", null);
            } else {
                cursor = database.rawQuery("select max(" +   AddressBookDao.Properties.lastModify.columnName + ") from addressbook where " +
                        AddressBookDao.Properties.userId.columnName + "=?", new String[]{userId});
            }
            // An aggregate without GROUP BY yields exactly one row even when nothing matches, so
            // the first row is read here.
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return, so the cursor is always closed.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return 0;
    }

    @Override
    public boolean insertBook(AddressBook book) {
        try {
            // Locks on the DAO, the monitor shared with saveBook, updateBook, upsertBook and
            // insertAll.
            synchronized (addressBookDao) {
                long rowId = addressBookDao.insert(book);
                return rowId != -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes the given entity and returns false only when the delete throws.
     */
    @Override
    public boolean saveBook(AddressBook book) {

        try {
            synchronized (addressBookDao) {
                addressBookDao.delete(book);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Holds both this repository's monitor and the DAO's; returns true unless update throws.
     */
    @Override
    public synchronized boolean updateBook(AddressBook book) {

        try {
            synchronized (addressBookDao) {
                addressBookDao.update(book);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Looks up the stored row by user and guid and copies its id into book, so update overwrites
     * that row; with no match the book is inserted. The lock keeps another locked writer from
     * inserting the same guid between the lookup and the write, and exceptions become false.
     */
    @Override
    public boolean upsertBook(AddressBook book) {
        try {
            synchronized (addressBookDao) {
                AddressBook local = findByUserAndPhone(book.getUserId(), book.getGuid());
                if (local != null) {
                    book.setId(local.getId());
                    addressBookDao.update(book);
                    return true;
                } else {
                    return addressBookDao.insert(book) != -1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean insertAll(List<AddressBook> list) {
        try {
            synchronized (addressBookDao) {

                // callInTx commits only if the callable returns. upsertBook swallows its own
                // exceptions and returns false, so this throw is what rolls the batch back: with
                // three books and the second failing, the first is undone and false is returned.
                // The nested locks on the DAO re-enter the monitor already held here.
                return addressBookDao.getSession().callInTx(() -> {
                    for (AddressBook book : list) {
                        if (!upsertBook(book)) {
                            throw new IllegalStateException("upsertBook returned false");
                        }
                    }
                    return true;
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Updates every entity in one transaction; returns false if that throws.
     */
    @Override
    public boolean updateAll(List<AddressBook> list) {
        try {
            addressBookDao.updateInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * No lock or catch here, so failures propagate to the caller; otherwise returns true.
     */
    @Override
    public boolean deleteList(List<AddressBook> list) {
        addressBookDao.deleteInTx(list);

        return true;
    }

    /**
     * Removes every address-book row, for all users.
     */
    @Override
    public boolean deleteAll() {
        addressBookDao.deleteAll();
        return true;
    }
}
