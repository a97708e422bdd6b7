/*
 * Stores and queries SMS history rows through the greenDAO SmsHistoryItemDao from the shared
 * DbManager session, exposed as a lazily built singleton. Rows are scoped by user: buildQuery
 * hands the user id and userScope validator to QueryFilters, and the raw SQL paths match a null
 * userId column whenever validate returns true for the id. Rows are grouped by groupId:
 * findIdsByPhone lists the distinct groups, and findByTimestamp loads one group's rows in seq
 * order. Deletes issued as SQL are followed by a cache clear so entities still held in the session
 * are not served.
 */
package com.eltara.common.database.interfaces.impl;

import android.database.Cursor;

import app.db.dao.SmsHistoryItemDao2;
import app.validate.EmptyValidator;
import com.eltara.common.database.gen.SmsHistoryItemDao;
import com.eltara.common.database.table.DbManager;
import com.eltara.common.database.table.SmsHistoryItem;
import com.eltara.common.database.upgrade.QueryFilters;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SmsHistoryItemDbImpl implements SmsHistoryItemDao2 {
    private SmsHistoryItemDao smsHistoryItemDao;
    private EmptyValidator userScope;

    /**
     * Holder idiom: the nested class is initialised on the first call, so one instance is built
     * lazily and thread-safely by the JVM.
     */
    public static SmsHistoryItemDao2 getInstance() {
        return SmsHistoryItemDbInstanceHolder.instance;
    }

    private SmsHistoryItemDbImpl() {
        smsHistoryItemDao = DbManager.getInstance().getDaoSession().getSmsHistoryItemDao();
        userScope = new EmptyValidator();
    }

    @Override
    public long countByPhone(String userId) {
        // Stays 0 when the query throws; the exception is printed, not propagated.
        long max = 0;
        org.greenrobot.greendao.database.Database db = smsHistoryItemDao.getDatabase();
        Cursor c = null;
        try {
            // max() without GROUP BY always returns one row, so moveToFirst succeeds even when the
            // user has no history.
            if (userScope.validate(userId)) {
                c = db.rawQuery("select max(" + SmsHistoryItemDao.Properties.groupId.columnName + ") from sms_history_item where " + SmsHistoryItemDao.Properties.userId.columnName + " is null", null);
            } else {
                c = db.rawQuery("select max(" + SmsHistoryItemDao.Properties.groupId.columnName + ") from sms_history_item where " + SmsHistoryItemDao.Properties.userId.columnName + "=?", new String[]{userId});
            }
            if (c.moveToFirst()) {
                // For example, if the matched rows have groupId values 1000 and 4000, this reads
                // 4000.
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
    public void deleteByPhone(String userId) {
        // Deletes all of the user's rows, or those with a null userId when validate accepts the
        // id. The SQL delete leaves cached entities attached, hence the cache clear that follows.
        QueryBuilder<SmsHistoryItem> qb = DbManager.getInstance().getDaoSession().queryBuilder(SmsHistoryItem.class)
                .where(userScope.validate(userId) ? SmsHistoryItemDao.Properties.userId.isNull() : SmsHistoryItemDao.Properties.userId.eq(userId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
        DbManager.getInstance().getDaoSession().clearDaoCaches();
    }

    @Override
    public SmsHistoryItem findByIdAndPhone(String userId, long id) {
        QueryBuilder<SmsHistoryItem> query = buildQuery(userId, userScope);
        query.where(SmsHistoryItemDao.Properties.id.eq(id));
        query.limit(1);
        // unique() gives null when no row has that id; limit(1) keeps it from failing on
        // duplicates.
        return query.unique();
    }

    @Override
    public List<SmsHistoryItem> findByTimestamp(String userId, long timestamp) {
        QueryBuilder<SmsHistoryItem> query = buildQuery(userId, userScope);
        // The timestamp is compared with groupId, so this loads one group, ordered by seq
        // ascending. greenDAO turns notEq into "<>", so rows with a NULL isDelete are excluded
        // too.
        query.where(SmsHistoryItemDao.Properties.isDelete.notEq(1), SmsHistoryItemDao.Properties.groupId.eq(timestamp));
        query.orderAsc(SmsHistoryItemDao.Properties.seq);
        return query.list();
    }

    @Override
    public boolean insertList(List<SmsHistoryItem> items) {
        // Inserts the whole list in one transaction and reports true once it returns without
        // throwing.
        smsHistoryItemDao.insertInTx(items);
        return true;
    }

    @Override
    public List<Long> findIdsByPhone(String userId) {
        // Comes back empty when the query throws.
        List<Long> results = new ArrayList<>();
        org.greenrobot.greendao.database.Database db = smsHistoryItemDao.getDatabase();
        String sql;
        Cursor c = null;
        try {
            String[] selectArgs;
            if (userScope.validate(userId)) {
                selectArgs = null;
                // Returns distinct groupId values, ordered by createTime and then groupId, both
                // descending. "!=1" also drops rows whose isDelete is NULL, because NULL != 1 is
                // not true. For example, rows (groupId 5, createTime 20) and (groupId 7,
                // createTime 10) give [5, 7].
                sql = "select distinct " + SmsHistoryItemDao.Properties.groupId.columnName
                        + " from sms_history_item where " + SmsHistoryItemDao.Properties.isDelete.columnName
                        + "!=1 and " + SmsHistoryItemDao.Properties.userId.columnName + " is null" + " order by "
                        + SmsHistoryItemDao.Properties.createTime.columnName + " desc,"
                        + SmsHistoryItemDao.Properties.groupId.columnName + " desc";
            } else {
                sql = "select distinct " + SmsHistoryItemDao.Properties.groupId.columnName
                        + " from sms_history_item where " + SmsHistoryItemDao.Properties.isDelete.columnName
                        + "!=1 and " + SmsHistoryItemDao.Properties.userId.columnName + "=?" + " order by "
                        + SmsHistoryItemDao.Properties.createTime.columnName + " desc,"
                        + SmsHistoryItemDao.Properties.groupId.columnName + " desc";
                selectArgs = new String[]{userId};
            }
            // selectArgs is null in the first branch because that SQL has no placeholder to bind.
            c = db.rawQuery(sql, selectArgs);

            while (c.moveToNext()) {
                // Column 0 holds a groupId value, not a row id.
                long id = c.getLong(0);
                results.add(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return results;
    }

    @Override
    public long countByTemplate(String userId) {
        QueryBuilder<SmsHistoryItem> query = buildQuery(userId, userScope);
        // Counts rows with success 1 whose read is not 1; for example, rows (read 0, success 1)
        // and (read 1, success 1) count as 1.
        query.where(SmsHistoryItemDao.Properties.read.notEq(1),
                SmsHistoryItemDao.Properties.success.eq(1));
        return query.count();
    }

    @Override
    public QueryBuilder<SmsHistoryItem> buildQuery(String userId, EmptyValidator userScope) {
        QueryBuilder<SmsHistoryItem> qb = smsHistoryItemDao.queryBuilder();
        QueryFilters.applySmsHistoryFilter(qb, userId, userScope);
        return qb;
    }

    @Override
    public List<SmsHistoryItem> queryPage(String userId, int pageSize) {
        QueryBuilder<SmsHistoryItem> query = buildQuery(userId, userScope);
        // The pageSize value filters the success column and no row limit is set; for example, 1
        // returns non-deleted rows whose success is 1, newest createTime first.
        query.where(SmsHistoryItemDao.Properties.isDelete.notEq(1),
                SmsHistoryItemDao.Properties.success.eq(pageSize));
        query.orderDesc(SmsHistoryItemDao.Properties.createTime);
        return query.list();
    }

    @Override
    public boolean insert(SmsHistoryItem object) {
        // Returns true whenever insert returns, without looking at the assigned row id.
        smsHistoryItemDao.insert(object);
        return true;
    }

    @Override
    public boolean update(SmsHistoryItem object) {
        smsHistoryItemDao.update(object);
        return true;
    }

    @Override
    public boolean delete(SmsHistoryItem object) {
        smsHistoryItemDao.delete(object);
        return true;
    }

    @Override
    public boolean deleteList(List<SmsHistoryItem> objects) {
        smsHistoryItemDao.deleteInTx(objects);
        return true;
    }

    @Override
    public boolean updateList(List<SmsHistoryItem> objects) {
        return false;
    }

    @Override
    public boolean exists(SmsHistoryItem object) {
        return false;
    }

    @Override
    public boolean deleteAll() {
        return false;
    }

    /**
     * Holds the single instance created on first access to getInstance.
     */
    private static class SmsHistoryItemDbInstanceHolder {
        private static SmsHistoryItemDao2 instance = new SmsHistoryItemDbImpl();
    }
}
