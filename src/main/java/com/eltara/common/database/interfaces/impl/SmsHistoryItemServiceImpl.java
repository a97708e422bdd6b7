/*
 * Reads and writes SMS history items through greenDAO, scoped per user by QueryBuilderUtil. Items
 * are grouped by groupId and ordered by seq within a group. Most reads exclude items whose
 * isDelete is 1 and then filter by send status, group, id or read state. Raw SQL computes the
 * largest groupId and the distinct group ids ordered newest first, and the bulk delete by user
 * clears the DAO caches afterwards.
 */
package com.eltara.common.database.interfaces.impl;

import android.database.Cursor;

import com.eltara.common.database.gen.SmsHistoryItemDao;
import com.eltara.common.database.interfaces.SmsHistoryItemService;
import com.eltara.common.database.table.DbManager;
import com.eltara.common.database.table.SmsHistoryItem;
import com.eltara.common.database.upgrade.QueryBuilderUtil;
import com.eltara.utils.filter.EmptyCheck;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

/*
 * 短信相关操作接口实现类，与短信相关的sql操作都在这里
 */
public class SmsHistoryItemServiceImpl implements SmsHistoryItemService {

    /**
     * Fetched once from the DbManager session in the constructor and kept for the life of the
     * singleton.
     */
    private SmsHistoryItemDao mSmsHistoryItemDao;
    /**
     * When it reports userId as empty, queries target rows whose userId column is null.
     */
    private EmptyCheck emptyCheck = new EmptyCheck();

    /**
     * Holder idiom: the instance is built on the first getInstance call, so the DbManager session
     * must exist by then.
     */
    private static class SmsHistoryItemServiceImplHolder {
        private static SmsHistoryItemService instance = new SmsHistoryItemServiceImpl();
    }

    public static SmsHistoryItemService getInstance() {
        return SmsHistoryItemServiceImpl.SmsHistoryItemServiceImplHolder.instance;
    }

    private SmsHistoryItemServiceImpl() {
        mSmsHistoryItemDao = DbManager.getInstance().getDaoSession().getSmsHistoryItemDao();
    }

    /**
     * Uses the checker it is passed, not the field, to let QueryBuilderUtil decide how the user
     * condition is written.
     */
    @Override
    public QueryBuilder<SmsHistoryItem> getQueryBuilder(String userId, EmptyCheck emptyChecker) {
        QueryBuilder<SmsHistoryItem> queryBuilder = mSmsHistoryItemDao.queryBuilder();
        QueryBuilderUtil.appendSmsHistoryItemUserId(queryBuilder, userId, emptyChecker);
        return queryBuilder;
    }

    @Override
    public List<SmsHistoryItem> getSmsHistoryItemByStatus(String userId, int status) {
        QueryBuilder<SmsHistoryItem> queryBuilder = getQueryBuilder(userId, emptyCheck);
        // notEq(1) also drops rows whose isDelete is NULL, because NULL <> 1 is not true in SQL;
        // status is matched against the success column.
        queryBuilder.where(SmsHistoryItemDao.Properties.isDelete.notEq(1)
                , SmsHistoryItemDao.Properties.success.eq(status))
                .orderDesc(SmsHistoryItemDao.Properties.createTime);
        return queryBuilder.list();
    }

    @Override
    public List<SmsHistoryItem> getSmsHistoryItemByHisId(String userId, long id) {
        QueryBuilder<SmsHistoryItem> queryBuilder = getQueryBuilder(userId, emptyCheck);
        // Returns the non-deleted items of one group in ascending seq order.
        queryBuilder.where(SmsHistoryItemDao.Properties.isDelete.notEq(1)
                , SmsHistoryItemDao.Properties.groupId.eq(id))
                .orderAsc(SmsHistoryItemDao.Properties.seq);
        return queryBuilder.list();
    }

    @Override
    public SmsHistoryItem getSmsHistoryItem(String userId, long id) {
        QueryBuilder<SmsHistoryItem> queryBuilder = getQueryBuilder(userId, emptyCheck);
        queryBuilder.where(SmsHistoryItemDao.Properties.id.eq(id));
        // Looks up by primary key but still within the user, so another user's item with this id
        // gives null.
        return queryBuilder.limit(1).unique();
    }

    @Override
    public boolean insert(SmsHistoryItem historyItem) {
        // The row id from insert is not checked, so true is reported whenever no exception is
        // thrown.
        mSmsHistoryItemDao.insert(historyItem);
        return true;
    }

    @Override
    public boolean delete(SmsHistoryItem historyItem) {
        mSmsHistoryItemDao.delete(historyItem);
        return true;
    }

    @Override
    public boolean update(SmsHistoryItem historyItem) {
        mSmsHistoryItemDao.update(historyItem);
        return true;
    }

    @Override
    public boolean insertBatch(List<SmsHistoryItem> data) {
        mSmsHistoryItemDao.insertInTx(data);
        return true;
    }

    @Override
    public boolean updateBatch(List<SmsHistoryItem> data) {
        mSmsHistoryItemDao.updateInTx(data);
        return true;
    }

    @Override
    public boolean deleteAll() {
        return false;
    }

    @Override
    public long getMaxGroupId(String userId) {
        // 1.首先获取到DataBase
        Database db = mSmsHistoryItemDao.getDatabase();
        // Stays 0 when the query throws.
        long maxGroupId = 0L;
        Cursor cursor = null;
        try {
            // 2.调用db.rawQuery，执行SQL语句，返回Cursor游标
            if (emptyCheck.check(userId)) {
                // With no owner, max() runs over items whose userId is null; otherwise the id is
                // bound as a parameter.
                cursor = db.rawQuery("select max(" + SmsHistoryItemDao.Properties.groupId.columnName + ") from sms_history_item where "
                                + SmsHistoryItemDao.Properties.userId.columnName + " is null",
                        null);
            } else {
                cursor = db.rawQuery("select max(" + SmsHistoryItemDao.Properties.groupId.columnName + ") from sms_history_item where "
                                + SmsHistoryItemDao.Properties.userId.columnName + "=?",
                        new String[]{userId});
            }

            // 3.调用moveToFirst()将游标移到第一行，如果结果为空，游标不会指向任何一行，通过此方法来判断cursor是否为空
            if (cursor.moveToFirst()) {
                maxGroupId = cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }
        return maxGroupId;
    }

    @Override
    public long getUnReadAndFailNumber(String userId) {
        QueryBuilder<SmsHistoryItem> queryBuilder = getQueryBuilder(userId, emptyCheck);
        // Counts rows whose read is not 1 and whose success equals 1; a NULL read is not counted,
        // since NULL <> 1 is not true.
        queryBuilder.where(SmsHistoryItemDao.Properties.read.notEq(1)
                , SmsHistoryItemDao.Properties.success.eq(1));
        return queryBuilder.count();
    }

    @Override
    public void delAllSmsHisByUserId(String userId) {
        // Unlike the other user-scoped deletes, an empty userId becomes an isNull condition here,
        // so unowned items are removed rather than matching the empty value.
        DbManager.getInstance().getDaoSession().queryBuilder(SmsHistoryItem.class)
                .where(emptyCheck.check(userId) ? SmsHistoryItemDao.Properties.userId.isNull() : SmsHistoryItemDao.Properties.userId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The bulk delete leaves loaded entities attached, so the caches are cleared to drop them.
        DbManager.getInstance().getDaoSession().clearDaoCaches();
    }

    @Override
    public boolean createOrUpdate(SmsHistoryItem data) {
        return false;
    }

    @Override
    public boolean createOrUpdate(List<SmsHistoryItem> data) {
        return false;
    }

    @Override
    public List<Long> getSmsGroupIds(String userId) {
        // Returned as an empty list when no group matches or when the query fails before any row
        // is read.
        List<Long> groups = new ArrayList<>();

        Database db = mSmsHistoryItemDao.getDatabase();
        Cursor cursor = null;
        try {
            if (emptyCheck.check(userId)) {
                // DISTINCT collapses items of one group into a single id, ordered by createTime
                // descending with groupId descending as the tie-break.
                cursor = db.rawQuery("select distinct " + SmsHistoryItemDao.Properties.groupId.columnName + " from "
                                + "sms_history_item where " + SmsHistoryItemDao.Properties.isDelete.columnName + "!=1 and "
                                + SmsHistoryItemDao.Properties.userId.columnName + " is null order by "
                                + SmsHistoryItemDao.Properties.createTime.columnName + " desc,"
                                + SmsHistoryItemDao.Properties.groupId.columnName + " desc",
                        null);
            } else {
                cursor = db.rawQuery("select distinct " + SmsHistoryItemDao.Properties.groupId.columnName + " from "
                                + "sms_history_item where " + SmsHistoryItemDao.Properties.isDelete.columnName + "!=1 and "
                                + SmsHistoryItemDao.Properties.userId.columnName + "=? order by "
                                + SmsHistoryItemDao.Properties.createTime.columnName + " desc,"
                                + SmsHistoryItemDao.Properties.groupId.columnName + " desc",
                        new String[]{userId});
            }
            // moveToNext starts before the first row, so every row is visited and an empty result
            // leaves the list empty; ids collected before an exception are still returned.
            while (cursor.moveToNext()) {
                long tem = cursor.getLong(0);
                groups.add(tem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }
        return groups;
    }
}
