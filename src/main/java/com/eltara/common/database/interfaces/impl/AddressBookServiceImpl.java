/*
 * Reads and writes the signed-in user's saved addresses through a shared greenDAO AddressBookDao.
 * Most queries start from getQueryBuilder, which hands userId and the shared emptyCheck to
 * QueryBuilderUtil. List and "first/default" reads add an isDelete = 0 condition, while the UUID
 * and serverId lookups do not. Bulk deletes and the raw-SQL update skip the DAO entity cache, so
 * each is followed by clearDaoCaches. Single-row writes lock on the DAO instance, and the list
 * form of createOrUpdate wraps the single form in one transaction.
 */
package com.eltara.common.database.interfaces.impl;

import android.database.Cursor;

import com.eltara.common.database.gen.AddressBookDao;
import com.eltara.common.database.interfaces.AddressBookService;
import com.eltara.common.database.table.AddressBook;
import com.eltara.common.database.table.DbManager;
import com.eltara.common.database.upgrade.QueryBuilderUtil;
import com.eltara.utils.filter.EmptyCheck;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class AddressBookServiceImpl implements AddressBookService {
    /**
     * Taken from DbManager's DAO session when the singleton is built; it also serves as the shared
     * lock for writes in this class.
     */
    private final AddressBookDao mAddressBookDao;
    /**
     * Passed into every getQueryBuilder call and used to pick the "user id is null" SQL branch in
     * the raw queries below.
     */
    private EmptyCheck emptyCheck = new EmptyCheck();

    /**
     * Holder idiom: the instance is created on the first call, and the JVM's class initialisation
     * makes that creation happen once across threads.
     */
    public static AddressBookServiceImpl getInstance() {
        return AddressBookServiceImplHolder.instance;
    }

    private static class AddressBookServiceImplHolder {
        private static AddressBookServiceImpl instance = new AddressBookServiceImpl();
    }

    /**
     * DbManager must already have a DAO session when getInstance is first called, because the DAO
     * reference is fixed here and never replaced.
     */
    private AddressBookServiceImpl() {
        mAddressBookDao = DbManager.getInstance().getDaoSession().getAddressBookDao();
    }

    /**
     * Returns a fresh builder each call with QueryBuilderUtil's user condition already appended,
     * so callers only add their own where/order clauses.
     */
    @Override
    public QueryBuilder<AddressBook> getQueryBuilder(String userId, EmptyCheck emptyCheck) {
        final QueryBuilder<AddressBook> queryBuilder = mAddressBookDao.queryBuilder();
        QueryBuilderUtil.appendAddressBookUserId(queryBuilder, userId, emptyCheck);
        return queryBuilder;
    }

    /**
     * 根据 userId, tag 获取 地址薄
     *
     * @param userId
     * @param tags
     * @return
     */
    @Override
    public List<AddressBook> getAddressBooksSplitByTag(String userId, String... tags) {
        return getAddressBooksSplitByTag(userId, Arrays.asList(tags));
    }

    @Override
    public AddressBook getFirstAddressBook(String userId) {
        // Sorting on isDefault and then lastModify, both descending, puts the default address
        // first and otherwise the newest one; e.g. rows (isDefault 0, lastModify 200) and (1, 100)
        // give the (1, 100) row.
        QueryBuilder<AddressBook> addressBookQueryBuilder = getQueryBuilder(userId, emptyCheck);
        addressBookQueryBuilder.orderDesc(AddressBookDao.Properties.isDefault).orderDesc(AddressBookDao.Properties.lastModify);
        addressBookQueryBuilder.where(AddressBookDao.Properties.isDelete.eq(0));
        // greenDAO's unique() throws when more than one row matches and returns null when none do;
        // limit(1) keeps it to the first sorted row.
        return addressBookQueryBuilder.limit(1).unique();
    }

    /**
     * 根据  userId, tag 获取 地址薄
     *
     * @param userId
     * @param tags
     * @return
     */
    @Override
    public List<AddressBook> getAddressBooksSplitByTag(String userId, Collection<String> tags) {
        QueryBuilder<AddressBook> queryBuilder = getQueryBuilder(userId, emptyCheck);
        queryBuilder.orderDesc(AddressBookDao.Properties.isDefault)
                .orderDesc(AddressBookDao.Properties.lastModify);

        // Soft-deleted rows (isDelete = 1) stay in the table but are left out of this list.
        queryBuilder.where(AddressBookDao.Properties.isDelete.eq(0));

        //如果传入的集合不为空，并且与 tags 匹配，则筛选出指定类型的地址薄
        if (null != tags && !tags.isEmpty()) {
            queryBuilder.where(AddressBookDao.Properties.tag.in(tags));
        }

        return queryBuilder.list();
    }

    /**
     * 根据 UUID 获取 地址薄
     *
     * @param userId
     * @param uuid
     * @return
     */
    @Override
    public AddressBook getAddressBookByUUID(final String userId, final String uuid) {
        AddressBook addressBook = null;
        QueryBuilder<AddressBook> queryBuilder = getQueryBuilder(userId, emptyCheck);
        // No isDelete condition here, so a soft-deleted row with this guid is still found;
        // createOrUpdate relies on this lookup to decide update versus insert.
        queryBuilder.where(AddressBookDao.Properties.guid.eq(uuid));
        addressBook = queryBuilder.limit(1).unique();
        return addressBook;
    }

    /**
     * 根据 serverId 获取 地址薄
     *
     * @param userId
     * @param serverId
     * @return
     */
    @Override
    public AddressBook getAddressBookById(String userId, long serverId) {
        AddressBook addressBook = null;
        QueryBuilder<AddressBook> queryBuilder = getQueryBuilder(userId, emptyCheck);
        queryBuilder.where(AddressBookDao.Properties.serverId.eq(serverId));
        addressBook = queryBuilder.limit(1).unique();
        return addressBook;
    }

    /**
     * 获取 Default 类型的 地址薄
     *
     * @return
     */
    @Override
    public AddressBook getDefaultAddressBook(String userId) {
        AddressBook addressBook = null;
        QueryBuilder<AddressBook> queryBuilder = getQueryBuilder(userId, emptyCheck);
        // Unlike the UUID lookup, this one skips rows marked deleted.
        queryBuilder.where(AddressBookDao.Properties.isDefault.eq(1))
                .where(AddressBookDao.Properties.isDelete.eq(0));
        addressBook = queryBuilder.limit(1).unique();
        return addressBook;
    }

    /**
     * 获取按照最新修改时间排序后的 第一个 不是默认地址的地址
     *
     * @param userId
     * @return
     */
    @Override
    public AddressBook getRecentNotDefaultAddressBook(String userId) {
        AddressBook addressBook = null;
        QueryBuilder<AddressBook> queryBuilder = getQueryBuilder(userId, emptyCheck);
        // Newest first by lastModify, limited to non-default and non-deleted rows.
        queryBuilder.orderDesc(AddressBookDao.Properties.lastModify)
                .where(AddressBookDao.Properties.isDefault.eq(0))
                .where(AddressBookDao.Properties.isDelete.eq(0));
        addressBook = queryBuilder.limit(1).unique();
        return addressBook;
    }

    /**
     * 根据 UUID 删除该地址薄
     *
     * @param userId
     * @param uuid
     * @return
     */
    @Override
    public boolean delAddressBookByUUID(final String userId, final String uuid) {
        // Removes the rows from the table outright, unlike the isDelete flag the read queries
        // filter on.
        DbManager.getInstance().getDaoSession()
                .queryBuilder(AddressBook.class)
                .where(AddressBookDao.Properties.userId.eq(userId),
                        AddressBookDao.Properties.guid.eq(uuid))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        // executeDeleteWithoutDetachingEntities leaves removed entities in the DAO identity cache;
        // clearing it stops later loads from returning them.
        DbManager.getInstance().getDaoSession().clearDaoCaches();

        // Reports true whether or not any row matched.
        return true;
    }

    @Override
    public void delAllAddressBookByUserId(String userId) {
        DbManager.getInstance().getDaoSession()
                .queryBuilder(AddressBook.class)
                .where(AddressBookDao.Properties.userId.eq(userId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        // Same cache reset as the single delete, needed for the same reason.
        DbManager.getInstance().getDaoSession().clearDaoCaches();

    }


    /**
     * 获取  MODIFIED = 1 的地址薄
     *
     * @param userId
     * @param offset
     * @return
     */
    @Override
    public List<AddressBook> getModifiedAddressBooks(String userId, int offset) {
        // Returns null, not an empty list, if the query throws.
        try {
            QueryBuilder<AddressBook> queryBuilder = getQueryBuilder(userId, emptyCheck);
            queryBuilder.where(AddressBookDao.Properties.isModified.eq(1));
            return queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 更新 MODIFIED 属性以及写入 serverId
     *
     * @param guid 唯一码
     * @return
     */
    @Override
    public int updateModifiedAddressBooks(String userId, String guid, long serverId) {
        Database db = mAddressBookDao.getDatabase();
        // When emptyCheck.check accepts userId, rows are matched by a null user column instead of
        // by value.
        if (emptyCheck.check(userId)) {
            // All values are bound as strings; e.g. serverId 42 is sent as "42", and isModified is
            // reset to "0" so the row drops out of getModifiedAddressBooks.
            db.execSQL("update addressbook set "
                            + AddressBookDao.Properties.isModified.columnName + "=?,"
                            + AddressBookDao.Properties.serverId.columnName + "=? where "
                            + AddressBookDao.Properties.guid.columnName + "=? and "
                            + AddressBookDao.Properties.userId.columnName + " is null",
                    new String[]{"0", serverId + "", guid});
        } else {
            db.execSQL("update addressbook set "
                            + AddressBookDao.Properties.isModified.columnName + "=?,"
                            + AddressBookDao.Properties.serverId.columnName + "=? where "
                            + AddressBookDao.Properties.guid.columnName + "=? and "
                            + AddressBookDao.Properties.userId.columnName + "=?",
                    new String[]{"0", serverId + "", guid, userId});
        }
        // The raw SQL bypasses greenDAO, so cached entities would still show the old isModified
        // and serverId without this.
        DbManager.getInstance().getDaoSession().clearDaoCaches();
        // Returns 0 on both branches, whatever the update changed.
        return 0;
    }

    /**
     * 获取最大的 lastModified 的值。
     *
     * @return
     */
    @Override
    public long getMaxUpdateTime(String userId) {
        Database db = mAddressBookDao.getDatabase();
        Cursor cursor = null;
        try {
            // Same null-user rule as updateModifiedAddressBooks; the maximum covers soft-deleted
            // rows too.
            if (emptyCheck.check(userId)) {
                cursor = db.rawQuery("select max(" + AddressBookDao.Properties.lastModify.columnName + ") from addressbook where "
                        + AddressBookDao.Properties.userId.columnName + " is null", null);
            } else {
                cursor = db.rawQuery("select max(" + AddressBookDao.Properties.lastModify.columnName + ") from addressbook where "
                        + AddressBookDao.Properties.userId.columnName + "=?", new String[]{userId});
            }
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }

        // Reached when the query throws or the cursor has no first row.
        return 0;
    }

    @Override
    public void clearDefaultAddressBook(String userId) {
        // The cleared row gets isModified = 1 and a fresh lastModify, so getModifiedAddressBooks
        // picks up the change.
        AddressBook addressBook = getDefaultAddressBook(userId);
        if (null != addressBook) {
            addressBook.setIsDefault(0);
            addressBook.setIsModified(1);
            addressBook.setLastModify(System.currentTimeMillis());
            update(addressBook);
        }
    }

    @Override
    public boolean insert(AddressBook addressBook) {
        long result = -1;
        try {
            // Locks on the DAO so writes from these service methods do not interleave.
            synchronized (mAddressBookDao) {
                result = mAddressBookDao.insert(addressBook);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Success means the DAO returned a row id other than -1.
        return -1 != result;
    }

    @Override
    public boolean delete(AddressBook addressBook) {
        try {
            synchronized (mAddressBookDao) {
                mAddressBookDao.delete(addressBook);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean update(AddressBook addressBook) {
        try {
            synchronized (mAddressBookDao) {
                mAddressBookDao.update(addressBook);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * @param addressBook
     * @return 存在 则更新，不存在 则新增
     */
    @Override
    public boolean createOrUpdate(AddressBook addressBook) {
        try {
            synchronized (mAddressBookDao) {
                // Clearing the old default happens before the lookup and write, so at most one row
                // keeps isDefault = 1 after a default address is saved; if the old default is this
                // same guid, the update below sets it back to 1.
                if (1 == addressBook.getIsDefault()) {
                    //检查当前是否存在dafault的地址
                    clearDefaultAddressBook(addressBook.getUserId());
                }

                //检查是否存在 UUID 相同的地址
                AddressBook addressBook1 = getAddressBookByUUID(addressBook.getUserId(), addressBook.getGuid());
                if (null != addressBook1) {
                    //存在 则更新
                    addressBook.setId(addressBook1.getId());
                    mAddressBookDao.update(addressBook);
                    return true;
                } else {
                    //不存在 则插入
                    return (-1 != mAddressBookDao.insert(addressBook));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //批量插入
    @Override
    public boolean createOrUpdate(final List<AddressBook> data) {
        try {
            // createOrUpdate(AddressBook) locks the same monitor again on the same thread inside
            // callInTx; Java monitors are reentrant, so this does not block.
            synchronized (mAddressBookDao) {
                // The whole list runs in one transaction. Each item's exception is caught inside
                // createOrUpdate(AddressBook), so a false result is thrown here to roll it back.
                return mAddressBookDao.getSession().callInTx(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        for (AddressBook addressBook : data) {
                            if (!createOrUpdate(addressBook)) {
                                throw new IllegalStateException("createOrUpdate returned false");
                            }
                        }
                        return true;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean insertBatch(List<AddressBook> books) {
        try {
            // insertInTx writes the whole list in one transaction; any exception yields false.
            mAddressBookDao.insertInTx(books);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean updateBatch(List<AddressBook> books) {
        // No catch here: exceptions from updateInTx reach the caller, and true is returned
        // otherwise.
        mAddressBookDao.updateInTx(books);
        return true;
    }

    @Override
    public boolean deleteAll() {
        // Clears the whole table for every user, not only one userId.
        mAddressBookDao.deleteAll();
        return true;
    }
}
