/*
 * Singleton repository for sms_template rows, reached through getInstance, which holds the
 * session's SmsTemplateDao and one EmptyChecker. Filtered reads start from buildQuery, which
 * applies DaoQueryHelper's filters, and then narrow by sms text, type, title, id, modified flag or
 * selected flag; some of them also drop rows whose isDelete is 1. The raw-SQL methods take the
 * null-user form when TextUtils.isEmpty(userId), so both null and an empty string select rows with
 * a null userId. Raw updates and bulk deletes are followed by clearDaoCaches so cached templates
 * are reloaded.
 */
package com.eltara.common.database.express;

import android.database.Cursor;
import android.text.TextUtils;

import com.eltara.common.database.dao.SmsTemplateDao2;
import com.eltara.common.database.gen.SmsTemplateDao;
import com.eltara.common.database.helper.DaoQueryHelper;
import com.eltara.common.database.table.DbManager;
import com.eltara.common.database.table.SmsTemplate;
import com.eltara.session.EmptyChecker;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class SmsTemplateRepository implements SmsTemplateDao2 {
    private SmsTemplateDao templateDao;
    private EmptyChecker session;

    /**
     * Returns the single instance that InstanceHolder creates on first access; the JVM initializes
     * that class once.
     */
    public static SmsTemplateDao2 getInstance() {
        return SmsTemplateRepository.InstanceHolder.instance;
    }

    private SmsTemplateRepository() {
        this.templateDao = DbManager.getInstance().getDaoSession().getSmsTemplateDao();
        this.session = new EmptyChecker();
    }

    @Override
    public QueryBuilder<SmsTemplate> buildQuery(String userId, EmptyChecker session) {
        QueryBuilder<SmsTemplate> templateQueryBuilder = this.templateDao.queryBuilder();
        DaoQueryHelper.addSmsTemplateFilter(templateQueryBuilder, userId, session);
        return templateQueryBuilder;
    }

    @Override
    public List<SmsTemplate> listByType(String userId, String sms) {
        QueryBuilder<SmsTemplate> templateQueryBuilder = this.buildQuery(userId, this.session);
        // Matches templates whose sms column equals the given text exactly; deleted rows are
        // included and no order is set.
        templateQueryBuilder.where(SmsTemplateDao.Properties.sms.eq(sms), new WhereCondition[0]);
        return templateQueryBuilder.list();
    }

    @Override
    public List<SmsTemplate> listByTypePage(String userId, int type) {
        QueryBuilder<SmsTemplate> templateQueryBuilder = this.buildQuery(userId, this.session);
        // Non-deleted templates of one type, sorted by sortIndex descending and then by id
        // descending. Example: rows (sortIndex 3, id 5), (3, 9) and (1, 2) come back as ids 9, 5,
        // 2.
        templateQueryBuilder.where(SmsTemplateDao.Properties.type.eq(type), new WhereCondition[]{SmsTemplateDao.Properties.isDelete.notEq(1)}).orderDesc(new Property[]{SmsTemplateDao.Properties.sortIndex, SmsTemplateDao.Properties.id});
        return templateQueryBuilder.list();
    }

    @Override
    public SmsTemplate findByNameAndType(String userId, String name) {
        QueryBuilder<SmsTemplate> templateQueryBuilder = this.buildQuery(userId, this.session);
        // Matches the exact title and skips rows with isDelete 1; limit(1) lets unique() return
        // the first match instead of failing on duplicates.
        templateQueryBuilder.where(SmsTemplateDao.Properties.title.eq(name), new WhereCondition[]{SmsTemplateDao.Properties.isDelete.notEq(1)});
        QueryBuilder<SmsTemplate> query = templateQueryBuilder.limit(1);
        return query.unique();
    }

    @Override
    public SmsTemplate findByNameAndId(String userId, long id) {
        QueryBuilder<SmsTemplate> templateQueryBuilder = this.buildQuery(userId, this.session);
        // Looks up by id within the user filter; deleted rows are included.
        templateQueryBuilder.where(SmsTemplateDao.Properties.id.eq(id), new WhereCondition[0]);
        QueryBuilder<SmsTemplate> query = templateQueryBuilder.limit(1);
        return query.unique();
    }

    @Override
    public List<SmsTemplate> listByTypeAndPage(String userId, int limit) {
        QueryBuilder<SmsTemplate> templateQueryBuilder = this.buildQuery(userId, this.session);
        // Keeps templates whose isModified equals true, at most limit of them, with no order
        // clause.
        templateQueryBuilder.where(SmsTemplateDao.Properties.isModified.eq(true), new WhereCondition[0]);
        templateQueryBuilder.limit(limit);
        return templateQueryBuilder.list();
    }

    @Override
    public SmsTemplate findByName(String userId) {
        QueryBuilder<SmsTemplate> templateQueryBuilder = this.buildQuery(userId, this.session);
        // Picks the most recently created template with isSelected 1 that is not deleted, or null
        // when there is none.
        templateQueryBuilder.where(SmsTemplateDao.Properties.isSelected.eq(1), new WhereCondition[]{SmsTemplateDao.Properties.isDelete.notEq(1)}).orderDesc(new Property[]{SmsTemplateDao.Properties.createTime});
        QueryBuilder<SmsTemplate> query = templateQueryBuilder.limit(1);
        return query.unique();
    }

    // Clears the modified flag of one template of the user.
    @Override
    public void updateContent(String userId, long id) {
        Database database = this.templateDao.getDatabase();
        String sql;
        // TextUtils.isEmpty treats both null and "" as no user, so those values update the row
        // with a null userId; the id is bound in both forms.
        if (TextUtils.isEmpty(userId)) {
            sql = "update sms_template set " + SmsTemplateDao.Properties.isModified.columnName + "=0 where " + SmsTemplateDao.Properties.userId.columnName + " is null and " + SmsTemplateDao.Properties.id.columnName + "=?";
            database.execSQL(sql, new Object[]{id});
        } else {
            sql = "update sms_template set " + SmsTemplateDao.Properties.isModified.columnName + "=0 where " + SmsTemplateDao.Properties.userId.columnName + "=? and " + SmsTemplateDao.Properties.id.columnName + "=?";
            database.execSQL(sql, new Object[]{userId, id});
        }

        // The raw update bypasses the DAO, so cached SmsTemplate entities are dropped; otherwise
        // they would still show the old isModified value.
        DbManager.getInstance().getDaoSession().clearDaoCaches();
    }

    // Highest lastModify stored for the user, 0 when there is none.
    @Override
    public long countByType(String userId) {
        long lastModify = 0L;
        Database database = this.templateDao.getDatabase();
        Cursor cursor = null;

        String sql1;
        try {
            // As in updateContent, null and "" both select rows whose userId is null; any other
            // value is bound as a parameter.
            if (TextUtils.isEmpty(userId)) {
                sql1 = "select max(" + SmsTemplateDao.Properties.lastModify.columnName + ") from sms_template where " + SmsTemplateDao.Properties.userId.columnName + " is null";
                cursor = database.rawQuery(sql1, null);
            } else {
                sql1 = "select max(" + SmsTemplateDao.Properties.lastModify.columnName + ") from sms_template where " + SmsTemplateDao.Properties.userId.columnName + "=?";
                cursor = database.rawQuery(sql1, new String[]{userId});
            }

            // max() returns one row, holding NULL when no template matches, so the value is read
            // whenever the query produced a row.
            if (cursor != null && cursor.moveToFirst()) {
                lastModify = cursor.getLong(0);
                return lastModify;
            }
        } catch (Exception e) {
            // A failed query is logged and the initial 0 is returned.
            e.printStackTrace();
            return lastModify;
        } finally {
            // Runs on every path, including the early returns above.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }

        return lastModify;
    }

    // Highest sortIndex stored for the user, 0 when there is none.
    @Override
    public long countByName(String userId) {
        long sortIndex = 0L;
        Database database = this.templateDao.getDatabase();
        String sql;
        Cursor cursor = null;
        try {
            // Same split as countByType: an empty or null userId selects rows whose userId is
            // null.
            if (TextUtils.isEmpty(userId)) {
                sql = "select max(" + SmsTemplateDao.Properties.sortIndex.columnName + ") from sms_template where " + SmsTemplateDao.Properties.userId.columnName + " is null";
                cursor = database.rawQuery(sql, null);
            } else {
                sql = "select max(" + SmsTemplateDao.Properties.sortIndex.columnName + ") from sms_template where " + SmsTemplateDao.Properties.userId.columnName + "=?";
                cursor = database.rawQuery(sql, new String[]{userId});
            }

            // As above, max() gives one row even when no template matches.
            if (cursor != null && cursor.moveToFirst()) {
                sortIndex = cursor.getLong(0);
                return sortIndex;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return sortIndex;
        } finally {
            // Closes the cursor after both the normal and the failure returns.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }

        return sortIndex;
    }

    @Override
    public void deleteByName(String userId) {
        // Only null selects the rows whose userId is null here; an empty string is compared with
        // eq, which differs from the TextUtils.isEmpty checks above. The caches are cleared
        // because the bulk delete leaves cached entities attached.
        DbManager.getInstance().getDaoSession().queryBuilder(SmsTemplate.class).where(userId == null ? SmsTemplateDao.Properties.userId.isNull() : SmsTemplateDao.Properties.userId.eq(userId), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
        DbManager.getInstance().getDaoSession().clearDaoCaches();
    }

    @Override
    public void markDefault(String userId, long id) {
        // Deletes the user's template with the given id, then clears the DAO caches.
        DbManager.getInstance().getDaoSession().queryBuilder(SmsTemplate.class).where(SmsTemplateDao.Properties.userId.eq(userId), new WhereCondition[]{SmsTemplateDao.Properties.id.eq(id)}).buildDelete().executeDeleteWithoutDetachingEntities();
        DbManager.getInstance().getDaoSession().clearDaoCaches();
    }

    @Override
    public boolean insertTemplate(SmsTemplate template) {
        // True whenever the DAO insert result is anything other than -1.
        return this.templateDao.insert(template) != -1L;
    }

    @Override
    public boolean updateTemplate(SmsTemplate template) {
        // Deletes the given template by key; always returns true.
        this.templateDao.delete(template);
        return true;
    }

    @Override
    public boolean saveTemplate(SmsTemplate template) {
        // Writes the template's current fields to its existing row by key; always returns true.
        this.templateDao.update(template);
        return true;
    }

    @Override
    public boolean insertAll(List<SmsTemplate> orders) {
        // Returns false and writes nothing.
        return false;
    }

    @Override
    public boolean updateAll(List<SmsTemplate> orders) {
        return false;
    }

    @Override
    public boolean removeTemplate(SmsTemplate template) {
        return false;
    }

    @Override
    public boolean deleteList(List<SmsTemplate> templates) {
        return false;
    }

    @Override
    public boolean deleteAll() {
        return false;
    }

    /**
     * Its static field is created the first time getInstance reads it.
     */
    private static class InstanceHolder {
        private static SmsTemplateDao2 instance = new SmsTemplateRepository();
    }
}
