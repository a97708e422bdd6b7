/*
 * Singleton repository over the greenDAO MyOrder table, reached through getInstance, which holds
 * the session's MyOrderDao and one EmptyChecker. Filtered reads start from buildQuery, which
 * attaches DaoQueryHelper's user and session conditions, and then add their own where, order and
 * limit clauses. The max-lastModify read and the ownerless-row update use raw SQL on the DAO's
 * Database. Every write that bypasses the DAO is followed by clearDaoCaches, so cached entities do
 * not keep old values. Batch writes run inside a single transaction.
 */
package com.eltara.common.database.express;

import android.database.Cursor;

import com.eltara.common.database.dao.MyOrderDao2;
import com.eltara.common.database.gen.MyOrderDao;
import com.eltara.common.database.helper.DaoQueryHelper;
import com.eltara.common.database.table.DbManager;
import com.eltara.common.database.table.MyOrder;
import com.eltara.session.EmptyChecker;

import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class MyOrderRepository implements MyOrderDao2 {
    private MyOrderDao orderDao;
    /**
     * Passed to buildQuery by the list and find methods; its check(userId) result also picks
     * between the null-user and bound-user SQL in countByUser.
     */
    private EmptyChecker session;

    /**
     * Returns the one instance built when InstanceHolder is first loaded; the JVM runs that class
     * initialization once, so concurrent first calls get the same object.
     */
    public static MyOrderDao2 getInstance() {
        return MyOrderRepository.InstanceHolder.instance;
    }

    /**
     * Private so that only the holder creates the instance; the DAO is fetched once here and used
     * by every method afterwards.
     */
    private MyOrderRepository() {
        this.orderDao = DbManager.getInstance().getDaoSession().getMyOrderDao();
        this.session = new EmptyChecker();
    }

    @Override
    public QueryBuilder<MyOrder> buildQuery(String userId, EmptyChecker session) {
        QueryBuilder<MyOrder> orderQueryBuilder = this.orderDao.queryBuilder();
        DaoQueryHelper.addMyOrderFilter(orderQueryBuilder, userId, session);
        return orderQueryBuilder;
    }

    @Override
    public List<MyOrder> listByUser(String userId) {
        QueryBuilder<MyOrder> orderQueryBuilder = this.buildQuery(userId, this.session);
        // Keeps rows whose IsDelete is 0, newest CreateTime first; the empty WhereCondition array
        // only fills the varargs slot.
        orderQueryBuilder.where(MyOrderDao.Properties.IsDelete.eq(0), new WhereCondition[0]).orderDesc(new Property[]{MyOrderDao.Properties.CreateTime});
        return orderQueryBuilder.list();
    }

    @Override
    public List<MyOrder> listByUserPage(String userId, int limit) {
        QueryBuilder<MyOrder> orderQueryBuilder = this.buildQuery(userId, this.session);
        // Selects rows with IsModified 1, capped at limit rows; there is no order clause, so which
        // rows come back when more than limit match is left to SQLite.
        orderQueryBuilder.where(MyOrderDao.Properties.IsModified.eq(1), new WhereCondition[0]).limit(limit);
        return orderQueryBuilder.list();
    }

    // Highest lastModify stored for the user, 0 when there is none.
    @Override
    public long countByUser(String userId) {
        long lastModify = 0L;
        Database database = this.orderDao.getDatabase();
        Cursor cursor = null;

        String sql1;
        try {
            // When check(userId) returns true the query matches rows with a null UserId and binds
            // nothing; otherwise userId is bound as a parameter rather than concatenated into the
            // SQL.
            if (this.session.check(userId)) {
                sql1 = "select max(" + MyOrderDao.Properties.LastModify.columnName + ") from orders where " + MyOrderDao.Properties.UserId.columnName + " is null";
                cursor = database.rawQuery(sql1, null);
            } else {
                sql1 = "select max(" + MyOrderDao.Properties.LastModify.columnName + ") from orders where " + MyOrderDao.Properties.UserId.columnName + "=?";
                cursor = database.rawQuery(sql1, new String[]{userId});
            }

            // max() over zero matching rows still yields one row holding NULL, so this is true
            // whenever the query ran.
            if (cursor.moveToFirst()) {
                lastModify = cursor.getLong(0);
                return lastModify;
            }
        } catch (Exception e) {
            // Any query failure is logged and the initial 0 is returned.
            e.printStackTrace();
            return lastModify;
        } finally {
            // Runs on every exit, including the early returns above, so the cursor is never left
            // open.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }

        return lastModify;
    }

    // Hands orders stored without a user over to the given user and marks them as modified.
    @Override
    public void deleteByUser(String userId) {
        // Only rows with a null UserId change; with "or ignore", SQLite skips a row whose update
        // would break a constraint instead of aborting the statement. Example: two ownerless rows
        // given user u both end up with UserId u, IsModified 1 and LastModify 0.
        String sql = "update or ignore orders set " + MyOrderDao.Properties.UserId.columnName + "=?," + MyOrderDao.Properties.IsModified.columnName + "=?," + MyOrderDao.Properties.LastModify.columnName + "=? where " + MyOrderDao.Properties.UserId.columnName + " is null";
        this.orderDao.getDatabase().execSQL(sql, (Object[]) new String[]{userId, "1", "0"});
        // The raw update bypasses the DAO, so cached MyOrder entities are dropped; later loads
        // then read the new UserId.
        DbManager.getInstance().getDaoSession().clearDaoCaches();
    }

    @Override
    public boolean insertOrder(MyOrder order) {
        // True whenever the DAO's insert result is anything other than -1.
        return this.orderDao.insert(order) != -1L;
    }

    @Override
    public boolean updateOrder(MyOrder order) {
        // Deletes the given order by its key; the result is always true.
        this.orderDao.delete(order);
        return true;
    }

    @Override
    public void replaceOrder(String userId, MyOrder order) {
        // Clears the modified flag on the entity before saveOrder writes it.
        order.setIsModified(0);
        this.saveOrder(order);
    }

    @Override
    public boolean saveOrder(MyOrder order) {
        // Writes the entity's current fields to its existing row, matched by key.
        this.orderDao.update(order);
        return true;
    }

    @Override
    public synchronized boolean insertWithUser(MyOrder order) {
        String userId = order.getUserId();
        this.session.check(userId);
        // insertOrReplace overwrites any row with the same key, so this call both creates and
        // updates; synchronized makes callers on the singleton take turns.
        return this.orderDao.insertOrReplace(order) != -1L;
    }

    @Override
    public boolean saveAll(final List<MyOrder> orders) {
        try {
            // callInTx runs the whole loop in one transaction, so if any update throws, nothing
            // from the batch is committed and the catch returns false.
            boolean success = this.orderDao.getSession().callInTx(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    for (MyOrder order : orders) {
                        order.setIsModified(0);
                        MyOrderRepository.this.saveOrder(order);
                    }

                    return true;
                }
            }).booleanValue();
            return success;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean insertAll(List<MyOrder> orders) {
        return false;
    }

    @Override
    public boolean updateAll(List<MyOrder> orders) {
        // Updates every given order in one transaction.
        this.orderDao.updateInTx(orders);
        return true;
    }

    @Override
    public boolean existsByUser(String userId) {
        // Deletes every row whose UserId equals userId; this kind of delete leaves matching cached
        // entities attached, which is why the caches are cleared next. The result is always true.
        DbManager.getInstance().getDaoSession().queryBuilder(MyOrder.class).where(MyOrderDao.Properties.UserId.eq(userId), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
        DbManager.getInstance().getDaoSession().clearDaoCaches();
        return true;
    }

    @Override
    public boolean deleteList(List<MyOrder> orders) {
        this.orderDao.deleteInTx(orders);
        return true;
    }

    @Override
    public boolean deleteAll() {
        this.orderDao.deleteAll();
        return true;
    }

    @Override
    public boolean hasOrder(String userId, Long orderId) {
        // Deletes the row matching both userId and orderId, then clears the caches for the same
        // reason as above.
        DbManager.getInstance().getDaoSession().queryBuilder(MyOrder.class)
                .where(MyOrderDao.Properties.UserId.eq(userId), new WhereCondition[]{MyOrderDao.Properties.OrderId.eq(orderId)})
                .buildDelete().executeDeleteWithoutDetachingEntities();
        DbManager.getInstance().getDaoSession().clearDaoCaches();
        return true;
    }

    @Override
    public boolean removeOrders(List<MyOrder> orders) {
        // Inserts or replaces each given order in one transaction.
        this.orderDao.insertOrReplaceInTx(orders);
        return true;
    }

    @Override
    public MyOrder findByOrderId(String userId, Long orderId, boolean includeDeleted) {
        // Successive where calls on a greenDAO builder are joined with AND, so this narrows the
        // helper's filter to one OrderId.
        QueryBuilder<MyOrder> orderQueryBuilder = this.buildQuery(userId, this.session);
        orderQueryBuilder.where(MyOrderDao.Properties.OrderId.eq(orderId), new WhereCondition[0]);
        if (!includeDeleted) {
            orderQueryBuilder.where(MyOrderDao.Properties.IsDelete.eq(0), new WhereCondition[0]);
        }

        // limit(1) lets unique() return the first match instead of failing when several rows
        // match; with no match it returns null.
        QueryBuilder<MyOrder> query = orderQueryBuilder.limit(1);
        return query.unique();
    }

    /**
     * Its static field is created when getInstance first touches this class.
     */
    private static class InstanceHolder {
        private static MyOrderDao2 instance = new MyOrderRepository();
    }
}
