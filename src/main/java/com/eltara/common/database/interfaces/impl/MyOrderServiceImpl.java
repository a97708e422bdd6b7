/*
 * Stores and queries MyOrder rows in the orders table, scoped per user through QueryBuilderUtil.
 * Reads build on getQueryBuilder and add filters such as IsDelete 0 or IsModified 1. Sync helpers
 * find orders flagged as modified, clear the flag, delete synced rows and report the latest
 * LastModify. createOrUpdate relies on SQLite's insert-or-replace rather than a lookup, and raw
 * SQL and bulk deletes are followed by clearDaoCaches so cached entities do not go stale.
 */
package com.eltara.common.database.interfaces.impl;

import android.database.Cursor;

import com.eltara.common.database.gen.MyOrderDao;
import com.eltara.common.database.interfaces.MyOrderService;
import com.eltara.common.database.table.DbManager;
import com.eltara.common.database.table.MyOrder;
import com.eltara.common.database.upgrade.QueryBuilderUtil;
import com.eltara.utils.filter.EmptyCheck;

import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class MyOrderServiceImpl implements MyOrderService {

    /**
     * Taken from the DbManager session once, when the holder builds the singleton.
     */
    private MyOrderDao mMyOrderDao;
    private EmptyCheck emptyCheck = new EmptyCheck();

    /**
     * The instance is created on the first getInstance call, which needs a ready DbManager
     * session.
     */
    private static class MyOrderServiceImplHolder {
        private static MyOrderService instance = new MyOrderServiceImpl();
    }

    public static MyOrderService getInstance() {
        return MyOrderServiceImplHolder.instance;
    }

    private MyOrderServiceImpl() {
        mMyOrderDao = DbManager.getInstance().getDaoSession().getMyOrderDao();
    }

    /**
     * Each call yields an independent builder already limited to the user; extra where calls are
     * joined with AND.
     */
    @Override
    public QueryBuilder<MyOrder> getQueryBuilder(String userId, EmptyCheck emptyCheck) {
        QueryBuilder<MyOrder> queryBuilder = mMyOrderDao.queryBuilder();
        QueryBuilderUtil.appendMyOrderUserId(queryBuilder, userId, emptyCheck);
        return queryBuilder;
    }

    @Override
    public boolean insert(MyOrder myOrder) {
        return mMyOrderDao.insert(myOrder) != -1;
    }

    @Override
    public boolean delete(MyOrder myOrder) {
        mMyOrderDao.delete(myOrder);
        return true;
    }

    @Override
    public boolean update(MyOrder myOrder) {
        mMyOrderDao.update(myOrder);
        return true;
    }

    /**
     * insertOrReplace lets SQLite replace the whole row that shares the primary key or another
     * unique column, so fields missing on the incoming object are not merged from the old row; it
     * returns false only when the insert reports -1.
     */
    @Override
    public synchronized boolean createOrUpdate(MyOrder order) {
        String userId = order.getUserId();
        emptyCheck.check(userId);
        return mMyOrderDao.insertOrReplace(order) != -1;
    }

    @Override
    public boolean createOrUpdate(List<MyOrder> data) {
        return false;
    }

    @Override
    public boolean insertBatch(List<MyOrder> data) {
        mMyOrderDao.insertInTx(data);
        return true;
    }

    @Override
    public boolean updateBatch(List<MyOrder> data) {
        mMyOrderDao.updateInTx(data);
        return true;
    }

    @Override
    public boolean deleteAll() {
        mMyOrderDao.deleteAll();
        return true;
    }

    @Override
    public List<MyOrder> getAllMyOrderNotDelete(String userId) {
        QueryBuilder<MyOrder> queryBuilder = getQueryBuilder(userId, emptyCheck);
        // Newest CreateTime first, skipping rows whose IsDelete is not 0.
        queryBuilder.where(MyOrderDao.Properties.IsDelete.eq(0)).orderDesc(MyOrderDao.Properties.CreateTime);
        return queryBuilder.list();
    }

    @Override
    public List<MyOrder> getModifiedOrders(String userId, int limit) {
        QueryBuilder<MyOrder> queryBuilder = getQueryBuilder(userId, emptyCheck);
        // Returns up to limit rows still flagged IsModified 1.
        queryBuilder.where(MyOrderDao.Properties.IsModified.eq(1)).limit(limit);
        return queryBuilder.list();
    }

    @Override
    public void updateModifiedOrders(String userId, MyOrder myOrder) {
        // Clears the flag on the caller's object first, so the update writes the row by its key
        // with IsModified 0.
        myOrder.setIsModified(0);
        update(myOrder);
    }

    @Override
    public boolean updateModifiedOrders(final List<MyOrder> list) {
        try {
            // Runs every update in one transaction; an exception rolls back all rows and returns
            // false, yet the objects already handled keep IsModified 0 in memory.
            mMyOrderDao.getSession().callInTx(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    for (MyOrder order : list) {
                        order.setIsModified(0);
                        update(order);
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean deleteAllByUserId(String userId) {
        // Entities stay attached after the bulk delete, so the caches are cleared to keep deleted
        // orders from being returned from memory.
        DbManager.getInstance().getDaoSession().queryBuilder(MyOrder.class)
                .where(MyOrderDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        DbManager.getInstance().getDaoSession().clearDaoCaches();
        return true;
    }

    @Override
    public boolean delOrderAfterSync(List<MyOrder> list) {
        mMyOrderDao.deleteInTx(list);
        return true;
    }

    @Override
    public boolean delByOrderId(String userId, Long orderId) {
        // Removes only the order that matches both this UserId and this OrderId.
        DbManager.getInstance().getDaoSession().queryBuilder(MyOrder.class).where(
                MyOrderDao.Properties.UserId.eq(userId),
                MyOrderDao.Properties.OrderId.eq(orderId)).buildDelete().executeDeleteWithoutDetachingEntities();
        DbManager.getInstance().getDaoSession().clearDaoCaches();
        return true;
    }

    @Override
    public MyOrder getMyOrderById(String userId, Long orderId, boolean includeDelete) {
        QueryBuilder<MyOrder> queryBuilder = getQueryBuilder(userId, emptyCheck);
        queryBuilder.where(
                MyOrderDao.Properties.OrderId.eq(orderId)
        );
        // With includeDelete false, rows whose IsDelete is not 0 are excluded, so a soft-deleted
        // order comes back as null.
        if (!includeDelete) {
            queryBuilder.where(MyOrderDao.Properties.IsDelete.eq(0));
        }
        return queryBuilder.limit(1).unique();
    }

    @Override
    public void updateUserId(String userId) {
        // Claims every order with a null UserId for this user and flags it IsModified 1, so
        // getModifiedOrders picks it up. LastModify becomes 0, so these rows never raise
        // getMaxUpdateTime. UPDATE OR IGNORE skips any row that would break a constraint.
        mMyOrderDao.getDatabase().execSQL("update or ignore orders set "
                        + MyOrderDao.Properties.UserId.columnName + "=?,"
                        + MyOrderDao.Properties.IsModified.columnName + "=?,"
                        + MyOrderDao.Properties.LastModify.columnName + "=?"
                        + " where " + MyOrderDao.Properties.UserId.columnName + " is null",
                new String[]{userId, "1", "0"});
        DbManager.getInstance().getDaoSession().clearDaoCaches();
    }

    /**
     * Largest LastModify among the user's orders, or among rows with a null UserId when the id is
     * empty.
     */
    @Override
    public long getMaxUpdateTime(String userId) {
        long maxUpdateTime = 0L;
        Cursor cursor = null;
        Database db = mMyOrderDao.getDatabase();
        try {
            if (emptyCheck.check(userId)) {
                cursor = db.rawQuery("select max(" + MyOrderDao.Properties.LastModify.columnName + ") from orders where "
                                + MyOrderDao.Properties.UserId.columnName + " is null",
                        null);
            } else {
                cursor = db.rawQuery("select max(" + MyOrderDao.Properties.LastModify.columnName + ") from orders where "
                                + MyOrderDao.Properties.UserId.columnName + "=?",
                        new String[]{userId});
            }
            // The aggregate always yields one row, NULL when nothing matches; the 0 default stays
            // when the query throws.
            if (cursor.moveToFirst()) {
                maxUpdateTime = cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally so the cursor is closed on both the success path and the exception
            // path.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }
        return maxUpdateTime;
    }
}
