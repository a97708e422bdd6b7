/*
 * Stores and queries SMS templates through a greenDAO DAO taken once from the shared DbManager
 * session, with each query scoped to one user. Query methods start from getQueryBuilder, which
 * adds the user filter, then add their own conditions. Max lookups, the isModified reset and the
 * deletes run raw SQL or delete queries directly instead. Where those change rows they clear the
 * session's DAO caches afterwards. In those raw paths a null or empty user id selects rows whose
 * user column is null.
 */
package com.eltara.common.database.interfaces.impl;

import android.database.Cursor;
import android.text.TextUtils;

import com.eltara.common.database.gen.SmsTemplateDao;
import com.eltara.common.database.interfaces.SmsTemplateService;
import com.eltara.common.database.table.DbManager;
import com.eltara.common.database.table.SmsTemplate;
import com.eltara.common.database.upgrade.QueryBuilderUtil;
import com.eltara.utils.filter.EmptyCheck;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class SmsTemplateServiceImpl implements SmsTemplateService {

    /**
     * Set once in the constructor and shared by every method; requires DbManager's session to
     * exist before the first getInstance call.
     */
    private SmsTemplateDao mSmsTemplateDao;

    /**
     * Passed to getQueryBuilder on every query so the user filter is built the same way each time.
     */
    private EmptyCheck emptyCheck=new EmptyCheck();

    /**
     * The holder class is initialized only when getInstance first reads it, so the single instance
     * and its DAO are created lazily, exactly once.
     */
    private static class SmsTemplateServiceImplHolder {
        private static SmsTemplateService instance = new SmsTemplateServiceImpl();
    }

    public static SmsTemplateService getInstance() {
        return SmsTemplateServiceImplHolder.instance;
    }

    private SmsTemplateServiceImpl(){
        mSmsTemplateDao = DbManager.getInstance().getDaoSession().getSmsTemplateDao();
    }

    @Override
    public boolean insert(SmsTemplate item) {
        // True unless the DAO reports row id -1.
        return mSmsTemplateDao.insert(item)!=-1;
    }

    @Override
    public boolean delete(SmsTemplate item) {
        // Reports true whenever the DAO call returns without throwing.
        mSmsTemplateDao.delete(item);
        return true;
    }

    @Override
    public boolean update(SmsTemplate item) {
        mSmsTemplateDao.update(item);
        return true;
    }

    @Override
    public boolean createOrUpdate(SmsTemplate data) {
        return false;
    }

    @Override
    public boolean createOrUpdate(List<SmsTemplate> data) {
        return false;
    }

    @Override
    public QueryBuilder<SmsTemplate> getQueryBuilder(String userId, EmptyCheck emptyCheck) {
        // A fresh builder per call, so conditions added by one query never carry into another.
        QueryBuilder<SmsTemplate> qb = mSmsTemplateDao.queryBuilder();
        QueryBuilderUtil.appendSmsTemplateUserId(qb, userId,emptyCheck);
        return qb;
    }

    @Override
    public List<SmsTemplate> getSmsTemplateByContent(String userId,String content) {
        QueryBuilder<SmsTemplate> qb = getQueryBuilder(userId,emptyCheck);
        // Exact match on the message text; isDelete is not checked here, so deleted templates are
        // returned too.
        qb.where(SmsTemplateDao.Properties.sms.eq(content));
        return qb.list();
    }

    @Override
    public List<SmsTemplate> getAllSmsTemplateNotDelete(String userId,int type) {
        QueryBuilder<SmsTemplate> qb = getQueryBuilder(userId, emptyCheck);
        // Keeps the given type with isDelete other than 1, newest sortIndex first; ties go to the
        // higher id, so sortIndex 5 with id 7 comes before sortIndex 5 with id 2.
        qb.where(SmsTemplateDao.Properties.type.eq(type),SmsTemplateDao.Properties.isDelete.notEq(1));
        qb.orderDesc(SmsTemplateDao.Properties.sortIndex, SmsTemplateDao.Properties.id);
        return qb.list();
    }

    @Override
    public SmsTemplate getSpecialSmsTemplateWithTitle(String userId,String tilte) {
        QueryBuilder<SmsTemplate> qb = getQueryBuilder(userId,emptyCheck);
        qb.where(SmsTemplateDao.Properties.title.eq(tilte),SmsTemplateDao.Properties.isDelete.notEq(1));
        // unique() throws when more than one row matches, so the limit makes duplicate titles
        // return the first row instead; no match gives null.
        qb.limit(1);
        return qb.unique();
    }

    @Override
    public SmsTemplate getSmsTemplate(String userId,long id) {
        QueryBuilder<SmsTemplate> qb = getQueryBuilder(userId,emptyCheck);
        qb.where(SmsTemplateDao.Properties.id.eq(id));
        qb.limit(1);
        return qb.unique();
    }

    @Override
    public List<SmsTemplate> getModifiedSmsTemplate(String userId, int limit) {
        QueryBuilder<SmsTemplate> qb = getQueryBuilder(userId,emptyCheck);
        // The limit caps how many modified rows one call returns, e.g. 10 rows per call.
        qb.where(SmsTemplateDao.Properties.isModified.eq(true)).limit(limit);
        return qb.list();
    }

    @Override
    public SmsTemplate getSelectedSmsTemplate(String userId) {
        QueryBuilder<SmsTemplate> qb = getQueryBuilder(userId,emptyCheck);
        // The same value 1 means selected for isSelected and deleted for isDelete.
        Integer selected=1;
        // Newest createTime first, so the limit of one picks the most recently created selected
        // template.
        qb.where(SmsTemplateDao.Properties.isSelected.eq(selected),SmsTemplateDao.Properties.isDelete.notEq(selected)).orderDesc(SmsTemplateDao.Properties.createTime);
        qb.limit(1);
        return qb.unique();
    }

    @Override
    public void unModifySmsTemplate(String userId, long id){
        Database dataBase= mSmsTemplateDao.getDatabase();

        // SQL "= null" never matches, so an empty user id needs the "is null" form.
        if (TextUtils.isEmpty(userId)) {
            dataBase.execSQL("update sms_template set "+ SmsTemplateDao.Properties.isModified.columnName+"=0 where "+ SmsTemplateDao.Properties.userId.columnName+" is null and "+ SmsTemplateDao.Properties.id.columnName+"=?",new Object[]{id});
        } else {
            dataBase.execSQL("update sms_template set "+ SmsTemplateDao.Properties.isModified.columnName+"=0 where "+ SmsTemplateDao.Properties.userId.columnName+"=? and "+ SmsTemplateDao.Properties.id.columnName+"=?",new Object[]{userId,id});
        }
        // The raw update bypasses greenDAO's entity caches; clearing them makes later loads reread
        // isModified from the table.
        DbManager.getInstance().getDaoSession().clearDaoCaches();
    }

    @Override
    public long getMaxUtSmsTemplate(String userId) {
        // Stays 0 when the query throws or the cursor has no first row.
        long time = 0;
        Database dataBase= mSmsTemplateDao.getDatabase();
        Cursor cursor=null;
        try {
            if (TextUtils.isEmpty(userId)) {
                cursor=dataBase.rawQuery("select max("+ SmsTemplateDao.Properties.lastModify.columnName+") from sms_template where "+ SmsTemplateDao.Properties.userId.columnName+" is null",null);

            } else {
                cursor=dataBase.rawQuery("select max("+ SmsTemplateDao.Properties.lastModify.columnName+") from sms_template where "+ SmsTemplateDao.Properties.userId.columnName+"=?",new String[]{userId});
            }
            // An aggregate max() yields one row even when the user has no templates, with NULL as
            // its value.
            if (cursor != null && cursor.moveToFirst()) {
                time=cursor.getLong(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Runs in finally so the cursor is released even when the query throws.
            if(cursor!=null&&!cursor.isClosed()){
                cursor.close();
            }
        }
        return time;
    }

    @Override
    public long getMaxIndexTemplate(String userId) {
        // Same lookup pattern as getMaxUtSmsTemplate, applied to sortIndex.
        long maxIndex = 0;
        Database dataBase= mSmsTemplateDao.getDatabase();
        Cursor cursor=null;
        try {
            if (TextUtils.isEmpty(userId)) {
                cursor=dataBase.rawQuery("select max("+ SmsTemplateDao.Properties.sortIndex.columnName+") from sms_template where "+ SmsTemplateDao.Properties.userId.columnName+" is null",null);
            } else {
                cursor=dataBase.rawQuery("select max("+ SmsTemplateDao.Properties.sortIndex.columnName+") from sms_template where "+ SmsTemplateDao.Properties.userId.columnName+"=?",new String[]{userId});
            }
            if (cursor != null && cursor.moveToFirst()) {
                maxIndex=cursor.getLong(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor!=null&&!cursor.isClosed()){
                cursor.close();
            }
        }
        return maxIndex;
    }

    @Override
    public void delAllSmsTemplateByUserId(String userId) {
        // The delete runs as SQL and leaves cached entities in place, so caches are cleared next
        // to avoid returning deleted rows.
        DbManager.getInstance().getDaoSession().queryBuilder(SmsTemplate.class)
                .where(TextUtils.isEmpty(userId) ? SmsTemplateDao.Properties.userId.isNull() : SmsTemplateDao.Properties.userId.eq(userId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        DbManager.getInstance().getDaoSession().clearDaoCaches();
    }

    @Override
    public void deleteById(String userId, long id) {
        // Both user and id must match, so an id stored under another user is left untouched.
        DbManager.getInstance().getDaoSession().queryBuilder(SmsTemplate.class)
                .where(TextUtils.isEmpty(userId) ? SmsTemplateDao.Properties.userId.isNull() : SmsTemplateDao.Properties.userId.eq(userId),
                        SmsTemplateDao.Properties.id.eq(id))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        DbManager.getInstance().getDaoSession().clearDaoCaches();

    }

    @Override
    public boolean insertBatch(List<SmsTemplate> data) {
        return false;
    }

    @Override
    public boolean updateBatch(List<SmsTemplate> data) {
        return false;
    }

    @Override
    public boolean deleteAll() {
        return false;
    }

}
