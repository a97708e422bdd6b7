/*
 * Reads and writes order rows through the greenDAO MyOrderDao taken from the shared DbManager
 * session, handed out as a lazily built singleton by getInstance. Most reads start from
 * buildQuery, which passes the user id and the userScope validator to QueryFilters before each
 * method adds its own conditions. Raw SQL and SQL-level deletes bypass the session's entity cache,
 * so those methods clear the DAO caches afterwards so later loads re-read the table. Sync state
 * lives in the IsModified column: queryPage picks rows flagged 1, while insertOrdersList and
 * updateOrder reset it to 0 through update.
 */
package com.eltara.common.database.interfaces.impl;

import android.database.Cursor;

import app.db.dao.MyOrderDao2;
import app.validate.EmptyValidator;
import com.eltara.common.database.gen.MyOrderDao;
import com.eltara.common.database.table.DbManager;
import com.eltara.common.database.table.MyOrder;
import com.eltara.common.database.upgrade.QueryFilters;

import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.query.QueryBuilder;

public class MyOrderDbImpl implements MyOrderDao2 {
    private MyOrderDao myOrderDao;
    /**
     * Shared by every query here; when its validate returns true for an id, the raw SQL matches
     * rows whose UserId is null instead of binding the id.
     */
    private EmptyValidator userScope;

    /**
     * Holder idiom: MyOrderDbInstanceHolder is initialised on the first call, so the constructor
     * runs once, lazily, under the JVM's class-initialisation locking.
     */
    public static MyOrderDao2 getInstance() {
        return MyOrderDbInstanceHolder.instance;
    }

    private MyOrderDbImpl() {
        myOrderDao = DbManager.getInstance().getDaoSession().getMyOrderDao();
        userScope = new EmptyValidator();
    }

    @Override
    public long countByNumber(String number) {
        // Stays 0 when the query throws, because the exception is printed and swallowed.
        long max = 0;
        org.greenrobot.greendao.database.Database db = myOrderDao.getDatabase();
        Cursor c = null;
        try {
            // An aggregate without GROUP BY always yields one row, so moveToFirst succeeds even
            // when no order matches.
            if (userScope.validate(number)) {
                c = db.rawQuery("select max(" + MyOrderDao.Properties.LastModify.columnName + ") from orders where " + MyOrderDao.Properties.UserId.columnName + " is null", null);
            } else {
                c = db.rawQuery("select max(" + MyOrderDao.Properties.LastModify.columnName + ") from orders where " + MyOrderDao.Properties.UserId.columnName + "=?", new String[]{number});
            }
            if (c.moveToFirst()) {
                // For example, if that user's rows have LastModify values 100 and 250, this reads
                // 250.
                max = c.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return max;
    }

    @Override
    public void deleteByNumber(String number) {
        // Assigns orders without a user to the given user and marks them as modified
        String sql = "update or ignore orders set " + MyOrderDao.Properties.UserId.columnName + "=?," + MyOrderDao.Properties.IsModified.columnName + "=?," + MyOrderDao.Properties.LastModify.columnName + "=? " +
                "where " + MyOrderDao.Properties.UserId.columnName + " is null";

        // Arguments bind in order: UserId becomes number, IsModified 1 and LastModify 0. With "or
        // ignore", SQLite skips any row whose update would break a constraint instead of aborting
        // the whole statement.
        myOrderDao.getDatabase().execSQL(sql, new String[]{number, "1", "0"});

        // execSQL bypasses greenDAO, so cached MyOrder objects would keep the old UserId until the
        // caches are cleared.
        DbManager.getInstance().getDaoSession().clearDaoCaches();
    }

    @Override
    public boolean insertList(List<MyOrder> list) {
        myOrderDao.insertInTx(list);
        return true;
    }

    @Override
    public boolean updateOrdersList(List<MyOrder> list) {
        // Rows whose key already exists are replaced and the rest inserted, all in one
        // transaction.
        myOrderDao.insertOrReplaceInTx(list);
        return true;
    }

    @Override
    public boolean insertOrdersList(final List<MyOrder> orders) {
        try {
            // callInTx runs the loop as one transaction; if any update throws, it rolls back, the
            // exception is printed and false is returned.
            return myOrderDao.getSession().callInTx(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    // 清理状态的快递单
                    for (MyOrder order : orders) {
                        order.setIsModified(0);
                        update(order);
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public MyOrder findOrCreate(String userId, Long uniqueOrderId, boolean includeDeleted) {
        QueryBuilder<MyOrder> qb = buildQuery(userId, userScope);
        qb.where(MyOrderDao.Properties.OrderId.eq(uniqueOrderId));

        if (!includeDeleted) {
            qb.where(MyOrderDao.Properties.IsDelete.eq(0));
        }

        qb.limit(1);
        // unique() returns null when nothing matches, and limit(1) stops it from failing when
        // several rows share the OrderId; no row is ever created here.
        MyOrder order = qb.unique();

        return order;
    }

    @Override
    public void updateOrder(String userId, MyOrder order) {
        // Clearing the flag before saving takes the order out of what queryPage returns.
        order.setIsModified(0);
        update(order);
    }

    @Override
    public boolean existsByNumber(String uniqueOrderId) {
        // Deletes every order whose UserId equals the argument and always returns true.
        QueryBuilder<MyOrder> qb = DbManager.getInstance().getDaoSession().queryBuilder(MyOrder.class)
                .where(MyOrderDao.Properties.UserId.eq(uniqueOrderId));
        // This delete runs as SQL without detaching cached entities, so the cache clear below
        // stops stale MyOrder objects from being served.
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
        DbManager.getInstance().getDaoSession().clearDaoCaches();
        return true;
    }

    @Override
    public boolean existsByIdAndCompany(String userId, Long uniqueOrderId) {
        // Deletes only the rows matching both the user id and the OrderId.
        QueryBuilder<MyOrder> qb = DbManager.getInstance().getDaoSession().queryBuilder(MyOrder.class)
                .where(MyOrderDao.Properties.UserId.eq(userId),
                        MyOrderDao.Properties.OrderId.eq(uniqueOrderId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
        DbManager.getInstance().getDaoSession().clearDaoCaches();
        return true;
    }

    @Override
    public QueryBuilder<MyOrder> buildQuery(String userId, EmptyValidator userScope) {
        QueryBuilder<MyOrder> qb = myOrderDao.queryBuilder();
        QueryFilters.applyMyOrderFilter(qb, userId, userScope);
        return qb;
    }

    @Override
    public synchronized boolean exists(final MyOrder order) {
        String userId = order.getUserId();
        userScope.validate(userId);
        long newId;
        newId = myOrderDao.insertOrReplace(order);
        return newId != -1;
    }

    @Override
    public boolean delete(MyOrder order) {
        myOrderDao.delete(order);
        return true;
    }

    @Override
    public boolean deleteAll() {
        myOrderDao.deleteAll();
        return true;
    }

    @Override
    public List<MyOrder> findAllByNumber(String userId) {
        QueryBuilder<MyOrder> qb = buildQuery(userId, userScope);
        // Non-deleted orders only, newest CreateTime first.
        qb.where(MyOrderDao.Properties.IsDelete.eq(0));
        qb.orderDesc(MyOrderDao.Properties.CreateTime);
        return qb.list();
    }

    @Override
    public List<MyOrder> queryPage(String userId, int pageSize) {
        QueryBuilder<MyOrder> qb = buildQuery(userId, userScope);
        // At most pageSize rows still flagged IsModified 1, in no guaranteed order.
        qb.where(MyOrderDao.Properties.IsModified.eq(1)).limit(pageSize);
        return qb.list();
    }

    @Override
    public boolean insert(MyOrder myOrder) {
        return myOrderDao.insert(myOrder) != -1;
    }

    @Override
    public boolean update(MyOrder myOrder) {
        myOrderDao.update(myOrder);
        return true;
    }

    @Override
    public boolean deleteList(List<MyOrder> myOrders) {
        myOrderDao.deleteInTx(myOrders);
        return true;
    }

    @Override
    public boolean updateList(List<MyOrder> myOrders) {
        return false;
    }

    private static class MyOrderDbInstanceHolder {
        private static MyOrderDao2 instance = new MyOrderDbImpl();
    }
}
