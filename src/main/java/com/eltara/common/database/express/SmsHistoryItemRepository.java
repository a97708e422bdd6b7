/*
 * Singleton repository for sms_history_item rows, reached through getInstance, which holds the
 * session's SmsHistoryItemDao and one EmptyChecker. Most reads start from buildQuery, which
 * applies DaoQueryHelper's user and session filters, then add conditions on deletion, success,
 * group or id. Items of one group are returned in seq order. The max-groupId read and the
 * distinct-group read use raw SQL whose null-user or bound-user form is picked by check(userId);
 * they log failures and fall back to 0 or to the ids read so far. Deleting by user is a bulk
 * delete followed by clearDaoCaches.
 */
package com.eltara.common.database.express;

import android.database.Cursor;

import com.eltara.common.database.dao.SmsHistoryItemDao2;
import com.eltara.common.database.gen.SmsHistoryItemDao;
import com.eltara.common.database.helper.DaoQueryHelper;
import com.eltara.common.database.table.DbManager;
import com.eltara.common.database.table.SmsHistoryItem;
import com.eltara.session.EmptyChecker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class SmsHistoryItemRepository implements SmsHistoryItemDao2 {
    private SmsHistoryItemDao historyDao;
    private EmptyChecker session;

    /**
     * Returns the single instance that InstanceHolder creates on first access; JVM class
     * initialization runs only once.
     */
    public static SmsHistoryItemDao2 getInstance() {
        return SmsHistoryItemRepository.InstanceHolder.instance;
    }

    private SmsHistoryItemRepository() {
        this.historyDao = DbManager.getInstance().getDaoSession().getSmsHistoryItemDao();
        this.session = new EmptyChecker();
    }

    @Override
    public QueryBuilder<SmsHistoryItem> buildQuery(String userId, EmptyChecker session) {
        QueryBuilder<SmsHistoryItem> historyQueryBuilder = this.historyDao.queryBuilder();
        DaoQueryHelper.addSmsHistoryFilter(historyQueryBuilder, userId, session);
        return historyQueryBuilder;
    }

    @Override
    public List<SmsHistoryItem> listByUserPage(String userId, int success) {
        QueryBuilder<SmsHistoryItem> historyQueryBuilder = this.buildQuery(userId, this.session);
        // Excludes rows whose isDelete is 1 and keeps those whose success column equals the
        // argument, newest createTime first.
        historyQueryBuilder.where(SmsHistoryItemDao.Properties.isDelete.notEq(1), new WhereCondition[]{SmsHistoryItemDao.Properties.success.eq(success)}).orderDesc(new Property[]{SmsHistoryItemDao.Properties.createTime});
        return historyQueryBuilder.list();
    }

    @Override
    public List<SmsHistoryItem> listSince(String userId, long groupId) {
        QueryBuilder<SmsHistoryItem> historyQueryBuilder = this.buildQuery(userId, this.session);
        // Returns one group's non-deleted items in ascending seq order, so a group reads back in
        // its stored sequence.
        historyQueryBuilder.where(SmsHistoryItemDao.Properties.isDelete.notEq(1), new WhereCondition[]{SmsHistoryItemDao.Properties.groupId.eq(groupId)}).orderAsc(new Property[]{SmsHistoryItemDao.Properties.seq});
        return historyQueryBuilder.list();
    }

    @Override
    public SmsHistoryItem findByUserAndId(String userId, long id) {
        QueryBuilder<SmsHistoryItem> historyQueryBuilder = this.buildQuery(userId, this.session);
        // Matches the item id inside the helper's user filter.
        historyQueryBuilder.where(SmsHistoryItemDao.Properties.id.eq(id), new WhereCondition[0]);
        // limit(1) lets unique() return the first match rather than fail on duplicates; null when
        // nothing matches.
        QueryBuilder<SmsHistoryItem> query = historyQueryBuilder.limit(1);
        return query.unique();
    }

    // Highest groupId stored for the user, 0 when there is none.
    @Override
    public long countSmsByUser(String userId) {
        long groupId = 0L;
        Database database = this.historyDao.getDatabase();
        Cursor cursor = null;

        String sql1;
        try {
            // A true check(userId) selects rows with a null userId and binds nothing; otherwise
            // userId is bound as a parameter.
            if (this.session.check(userId)) {
                sql1 = "select max(" + SmsHistoryItemDao.Properties.groupId.columnName + ") from sms_history_item where " + SmsHistoryItemDao.Properties.userId.columnName + " is null";
                cursor = database.rawQuery(sql1, null);
            } else {
                sql1 = "select max(" + SmsHistoryItemDao.Properties.groupId.columnName + ") from sms_history_item where " + SmsHistoryItemDao.Properties.userId.columnName + "=?";
                cursor = database.rawQuery(sql1, new String[]{userId});
            }

            // max() always returns one row, holding NULL when no item matches, so this branch is
            // only taken if the cursor has no row at all.
            if (!cursor.moveToFirst()) {
                return groupId;
            }

            groupId = cursor.getLong(0);
            return groupId;
        } catch (Exception e) {
            // Failures are logged and the method falls through to return the initial 0.
            e.printStackTrace();
        } finally {
            // Runs after the returns above as well, so the cursor is closed on every path.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }

        return groupId;
    }

    @Override
    public long countByStatus(String userId) {
        QueryBuilder<SmsHistoryItem> historyQueryBuilder = this.buildQuery(userId, this.session);
        // Counts items with success 1 whose read flag is not 1, within the helper's user filter.
        long count = historyQueryBuilder.where(SmsHistoryItemDao.Properties.read.notEq(1), new WhereCondition[]{SmsHistoryItemDao.Properties.success.eq(1)}).count();
        return count;
    }

    @Override
    public void deleteByUser(String userId) {
        // A null userId selects rows whose userId is null, because SQL equality never matches
        // NULL; other values use eq. The bulk delete leaves cached entities attached, hence the
        // cache clear that follows.
        DbManager.getInstance().getDaoSession().queryBuilder(SmsHistoryItem.class).where(userId == null ? SmsHistoryItemDao.Properties.userId.isNull() : SmsHistoryItemDao.Properties.userId.eq(userId), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
        DbManager.getInstance().getDaoSession().clearDaoCaches();
    }

    @Override
    public boolean insertItem(SmsHistoryItem item) {
        // Inserts the item and reports true without looking at the DAO result.
        this.historyDao.insert(item);
        return true;
    }

    @Override
    public boolean updateItem(SmsHistoryItem item) {
        // Deletes the given item by key; always returns true.
        this.historyDao.delete(item);
        return true;
    }

    @Override
    public boolean saveItem(SmsHistoryItem item) {
        // Writes the item's current fields to its existing row by key.
        this.historyDao.update(item);
        return true;
    }

    @Override
    public boolean insertAll(List<SmsHistoryItem> orders) {
        return false;
    }

    @Override
    public boolean updateAll(List<SmsHistoryItem> orders) {
        // Updates every given item in one transaction.
        this.historyDao.updateInTx(orders);
        return true;
    }

    // Distinct group ids of the user's non-deleted items, newest first.
    @Override
    public List<Long> listIdsByUser(String userId) {
        List<Long> ids = new ArrayList<>();
        Database database = this.historyDao.getDatabase();
        Cursor cursor = null;

        try {
            String sql;
            if (this.session.check(userId)) {
                // Rows with isDelete 1 are left out, the user's rows are selected by a null check
                // in this branch and by a bound parameter in the other, and ties on createTime put
                // the larger groupId first.
                sql = "select distinct " + SmsHistoryItemDao.Properties.groupId.columnName + " from sms_history_item where " + SmsHistoryItemDao.Properties.isDelete.columnName + "!=1 and " + SmsHistoryItemDao.Properties.userId.columnName + " is null order by " + SmsHistoryItemDao.Properties.createTime.columnName + " desc," + SmsHistoryItemDao.Properties.groupId.columnName + " desc";
                cursor = database.rawQuery(sql, null);
            } else {
                sql = "select distinct " + SmsHistoryItemDao.Properties.groupId.columnName + " from sms_history_item where " + SmsHistoryItemDao.Properties.isDelete.columnName + "!=1 and " + SmsHistoryItemDao.Properties.userId.columnName + "=? order by " + SmsHistoryItemDao.Properties.createTime.columnName + " desc," + SmsHistoryItemDao.Properties.groupId.columnName + " desc";
                cursor = database.rawQuery(sql, new String[]{userId});
            }

            // The cursor starts before the first row, so moveToNext visits every row; an empty
            // result leaves ids empty.
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } catch (Exception e) {
            // On failure the ids collected before the error are still returned.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }

        return ids;
    }

    @Override
    public boolean removeItem(SmsHistoryItem item) {
        return false;
    }

    @Override
    public boolean deleteList(List<SmsHistoryItem> items) {
        // Deletes all given items in one transaction.
        this.historyDao.deleteInTx(items);
        return false;
    }

    @Override
    public boolean deleteAll() {
        return false;
    }

    /**
     * Holds the instance, which is built the first time getInstance reads this field.
     */
    private static class InstanceHolder {
        private static SmsHistoryItemDao2 instance = new SmsHistoryItemRepository();
    }
}
