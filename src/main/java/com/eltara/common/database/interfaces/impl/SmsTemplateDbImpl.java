/*
 * Manages SMS template rows through the greenDAO SmsTemplateDao from the shared DbManager session,
 * as a lazily created singleton. The raw SQL and delete paths choose the null-user branch with
 * TextUtils.isEmpty, so both null and an empty string select rows whose userId is null, while the
 * QueryBuilder lookups go through buildQuery, QueryFilters and userScope. Sync tracking uses
 * isModified: queryPage fetches flagged templates and updateTimestamp clears the flag for one id.
 * Each SQL-level write ends with a cache clear so greenDAO's cached entities match the table.
 */
package com.eltara.common.database.interfaces.impl;

import android.database.Cursor;
import android.text.TextUtils;

import app.db.dao.SmsTemplateDao2;
import app.validate.EmptyValidator;
import com.eltara.common.database.gen.SmsTemplateDao;
import com.eltara.common.database.table.DbManager;
import com.eltara.common.database.table.SmsTemplate;
import com.eltara.common.database.upgrade.QueryFilters;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SmsTemplateDbImpl implements SmsTemplateDao2 {
    private SmsTemplateDao smsTemplateDao;
    private EmptyValidator userScope;

    /**
     * Holder idiom: the nested class is initialised on the first call, giving one lazily built
     * instance.
     */
    public static SmsTemplateDao2 getInstance() {
        return SmsTemplateDbInstanceHolder.instance;
    }

    private SmsTemplateDbImpl() {
        smsTemplateDao = DbManager.getInstance().getDaoSession().getSmsTemplateDao();
        userScope = new EmptyValidator();
    }

    @Override
    public long countByName(String userId) {
        // Stays 0 when the query throws, since the exception is only printed.
        long max = 0;
        org.greenrobot.greendao.database.Database db = smsTemplateDao.getDatabase();
        Cursor c = null;
        try {
            // TextUtils.isEmpty is true for null and for "", so both take the "is null" branch and
            // bind no argument.
            if (TextUtils.isEmpty(userId)) {
                c = db.rawQuery("select max(" + SmsTemplateDao.Properties.lastModify.columnName + ") from sms_template where " + SmsTemplateDao.Properties.userId.columnName + " is null", null);
            } else {
                c = db.rawQuery("select max(" + SmsTemplateDao.Properties.lastModify.columnName + ") from sms_template where " + SmsTemplateDao.Properties.userId.columnName + "=?", new String[]{userId});
            }
            if (c != null) {
                if (c.moveToFirst()) {
                    // For example, if the matched rows have lastModify values 300 and 900, this
                    // reads 900.
                    max = c.getLong(0);
                }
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
    public long countByCode(String userId) {
        // Same shape as countByName but over createTime: rows created at 10 and 40 give 40, and a
        // thrown query leaves 0.
        long max = 0;
        org.greenrobot.greendao.database.Database db = smsTemplateDao.getDatabase();
        Cursor c = null;
        try {
            if (TextUtils.isEmpty(userId)) {
                c = db.rawQuery("select max(" + SmsTemplateDao.Properties.createTime.columnName + ") from sms_template where " + SmsTemplateDao.Properties.userId.columnName + " is null", null);
            } else {
                c = db.rawQuery("select max(" + SmsTemplateDao.Properties.createTime.columnName + ") from sms_template where " + SmsTemplateDao.Properties.userId.columnName + "=?", new String[]{userId});
            }
            if (c != null) {
                if (c.moveToFirst()) {
                    max = c.getLong(0);
                }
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
    public void deleteByName(String userId) {
        // Deletes every template of the user, or every template with a null userId when userId is
        // empty. The SQL delete keeps cached entities attached, which is why the caches are
        // cleared next.
        QueryBuilder<SmsTemplate> qb = DbManager.getInstance().getDaoSession().queryBuilder(SmsTemplate.class)
                .where(TextUtils.isEmpty(userId) ? SmsTemplateDao.Properties.userId.isNull() : SmsTemplateDao.Properties.userId.eq(userId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
        DbManager.getInstance().getDaoSession().clearDaoCaches();
    }

    @Override
    public void updateByName(String userId, long templateId) {
        // Deletes the one template with this id for the user; no column is updated.
        QueryBuilder<SmsTemplate> qb = DbManager.getInstance().getDaoSession().queryBuilder(SmsTemplate.class)
                .where(TextUtils.isEmpty(userId) ? SmsTemplateDao.Properties.userId.isNull() : SmsTemplateDao.Properties.userId.eq(userId),
                        SmsTemplateDao.Properties.id.eq(templateId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
        DbManager.getInstance().getDaoSession().clearDaoCaches();
    }

    @Override
    public void updateTimestamp(String templateName, long templateId) {

        // Clears isModified on one template. templateName is compared with the userId column, so
        // an empty or null value targets the id among rows with a null userId.
        org.greenrobot.greendao.database.Database db = smsTemplateDao.getDatabase();

        if (TextUtils.isEmpty(templateName)) {
            db.execSQL("update sms_template set " + SmsTemplateDao.Properties.isModified.columnName + "=0 where "
                            + SmsTemplateDao.Properties.userId.columnName + " is null and " + SmsTemplateDao.Properties.id.columnName + "=?",
                    new Object[]{templateId});
        } else {
            db.execSQL("update sms_template set " + SmsTemplateDao.Properties.isModified.columnName + "=0 where "
                            + SmsTemplateDao.Properties.userId.columnName + "=? and " + SmsTemplateDao.Properties.id.columnName + "=?",
                    new Object[]{templateName, templateId});
        }
        // execSQL bypasses greenDAO, so cached SmsTemplate objects would keep isModified set until
        // the caches are dropped.
        DbManager.getInstance().getDaoSession().clearDaoCaches();
    }

    @Override
    public SmsTemplate findByName(String userId) {
        QueryBuilder<SmsTemplate> query = buildQuery(userId, userScope);
        // Picks the newest selected, non-deleted template; limit(1) keeps unique() from failing
        // when several are selected, and null comes back when none are.
        query.where(SmsTemplateDao.Properties.isSelected.eq(1), SmsTemplateDao.Properties.isDelete.notEq(1));
        query.orderDesc(SmsTemplateDao.Properties.createTime);
        query.limit(1);
        return query.unique();
    }

    @Override
    public List<SmsTemplate> findByNameAndPhone(String userId, String phone) {
        QueryBuilder<SmsTemplate> query = buildQuery(userId, userScope);
        // Compares the sms column with phone; deleted templates are included in the result.
        query.where(SmsTemplateDao.Properties.sms.eq(phone));
        return query.list();
    }

    @Override
    public SmsTemplate findByNameAndContent(String userId, String content) {
        QueryBuilder<SmsTemplate> query = buildQuery(userId, userScope);
        // Matches title against content among non-deleted rows and returns at most one, or null.
        query.where(SmsTemplateDao.Properties.title.eq(content),
                SmsTemplateDao.Properties.isDelete.notEq(1));
        query.limit(1);
        return query.unique();
    }

    @Override
    public SmsTemplate findByIdAndName(String userId, long id) {
        QueryBuilder<SmsTemplate> query = buildQuery(userId, userScope);
        query.where(SmsTemplateDao.Properties.id.eq(id));
        query.limit(1);
        // unique() returns null when this user has no template with that id.
        return query.unique();
    }

    @Override
    public List<SmsTemplate> queryRecent(String userId, int count) {
        QueryBuilder<SmsTemplate> query = buildQuery(userId, userScope);
        // count is matched against the type column. Rows sort by sortIndex, then id, both
        // descending, e.g. (sortIndex 2, id 5), (2, 3), (1, 9).
        query.where(SmsTemplateDao.Properties.type.eq(count),
                SmsTemplateDao.Properties.isDelete.notEq(1));
        query.orderDesc(SmsTemplateDao.Properties.sortIndex, SmsTemplateDao.Properties.id);
        return query.list();
    }

    @Override
    public List<SmsTemplate> queryPage(String userId, int pageSize) {
        QueryBuilder<SmsTemplate> query = buildQuery(userId, userScope);
        // Up to pageSize templates still flagged as modified, in no guaranteed order.
        query.where(SmsTemplateDao.Properties.isModified.eq(true)).limit(pageSize);
        return query.list();
    }

    @Override
    public QueryBuilder<SmsTemplate> buildQuery(String userId, EmptyValidator userScope) {
        QueryBuilder<SmsTemplate> qb = smsTemplateDao.queryBuilder();
        QueryFilters.applySmsTemplateFilter(qb, userId, userScope);
        return qb;
    }

    @Override
    public boolean insert(SmsTemplate object) {
        // Success is judged by the returned row id differing from -1.
        long id = smsTemplateDao.insert(object);
        return id != -1;
    }

    @Override
    public boolean update(SmsTemplate object) {
        smsTemplateDao.update(object);
        return true;
    }

    @Override
    public boolean delete(SmsTemplate object) {
        smsTemplateDao.delete(object);
        return true;
    }

    @Override
    public boolean deleteList(List<SmsTemplate> objects) {
        return false;
    }

    @Override
    public boolean updateList(List<SmsTemplate> objects) {
        return false;
    }

    @Override
    public boolean insertList(List<SmsTemplate> objects) {
        return false;
    }

    @Override
    public boolean exists(SmsTemplate object) {
        return false;
    }

    @Override
    public boolean deleteAll() {
        return false;
    }

    /**
     * Holds the single instance created on first access to getInstance.
     */
    private static class SmsTemplateDbInstanceHolder {
        private static SmsTemplateDao2 instance = new SmsTemplateDbImpl();
    }
}
