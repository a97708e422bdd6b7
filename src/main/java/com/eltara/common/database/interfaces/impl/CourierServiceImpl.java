/*
 * Stores and queries Courier rows through greenDAO, with each row scoped to one user. Every read
 * starts from getQueryBuilder, which takes a fresh builder from the CourierDao, has
 * QueryBuilderUtil add the user condition, and then narrows it with further where clauses.
 * Claiming unowned rows, clearing the modified flag and finding the latest update time run as raw
 * SQL outside the DAO, so the statements that write clear the session's DAO caches afterwards.
 * createOrUpdate matches an incoming courier by its courierId within its user and reuses the
 * stored primary key, and the list form runs it inside one session transaction.
 */
package com.eltara.common.database.interfaces.impl;

import android.database.Cursor;

import com.eltara.common.database.gen.CompanyDao;
import com.eltara.common.database.gen.CourierDao;
import com.eltara.common.database.interfaces.CourierService;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.Courier;
import com.eltara.common.database.table.DbManager;
import com.eltara.common.database.upgrade.QueryBuilderUtil;
import com.eltara.utils.filter.EmptyCheck;

import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO实现类
 */
public class CourierServiceImpl implements CourierService {
    /**
     * Fetched once from the DbManager session in the constructor and kept for the life of the
     * singleton; every method goes through it.
     */
    private CourierDao mCourierDao;
    /**
     * Decides whether a userId counts as empty; when it does, the raw SQL branches match rows
     * whose userId column is null instead of binding the value.
     */
    EmptyCheck emptyCheck = new EmptyCheck();

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, so DbManager
     * must already have a session at that moment.
     */
    private static class CourierServiceImplHolder {
        private static CourierService instance = new CourierServiceImpl();
    }

    public static CourierService getInstance() {
        return CourierServiceImplHolder.instance;
    }

    private CourierServiceImpl() {
        mCourierDao = DbManager.getInstance().getDaoSession().getCourierDao();
    }

    /**
     * Returns a new builder on each call, so filters added by one caller never leak into another;
     * greenDAO joins later where calls to the user condition with AND.
     */
    @Override
    public QueryBuilder<Courier> getQueryBuilder(String userId, EmptyCheck emptyCheck) {
        QueryBuilder<Courier> queryBuilder = mCourierDao.queryBuilder();
        QueryBuilderUtil.appendCourierUserId(queryBuilder, userId, emptyCheck);
        return queryBuilder;
    }

    @Override
    public void updateUserId(String userId) {
        // Gives every courier row that has no userId to the given user; UPDATE OR IGNORE skips any
        // row whose change would break a table constraint, leaving that row's userId null instead
        // of failing the whole statement.
        mCourierDao.getDatabase().execSQL("update or ignore courier set "
                        + CourierDao.Properties.userId.columnName + "=? where " + CourierDao.Properties.userId.columnName
                        + " is null",
                new String[]{userId});
        // The raw UPDATE bypasses greenDAO's identity scope, so cached Courier objects would keep
        // the old userId until the caches are cleared.
        DbManager.getInstance().getDaoSession().clearDaoCaches();
    }

    @Override
    public Courier getCourier(String userId, String phone, String com) {
        QueryBuilder<Courier> queryBuilder = getQueryBuilder(userId, emptyCheck);
        queryBuilder.where(
                CourierDao.Properties.phone.eq(phone),
                CourierDao.Properties.com.eq(com)
        );
        // limit(1) keeps unique() from throwing when several rows share the same phone and com; it
        // returns the first match or null when none match.
        return queryBuilder.limit(1).unique();
    }

    /**
     * Only rows with isDel false are returned, in no explicit order.
     */
    @Override
    public List<Courier> getMyAllCouriers(String userId) {
        QueryBuilder<Courier> queryBuilder = getQueryBuilder(userId, emptyCheck);
        queryBuilder.where(
                CourierDao.Properties.isDel.eq(false)
        );
        return queryBuilder.list();
    }

    @Override
    public List<Courier> getMyAllFullCouriers(String userId) {
        QueryBuilder<Courier> queryBuilder = getQueryBuilder(userId, emptyCheck);
        queryBuilder.where(
                CourierDao.Properties.isDel.eq(false)
        );
        // Filters couriers to those whose com equals some Company number; the result still holds
        // only Courier entities, and couriers with no matching company are dropped.
        queryBuilder.join(CourierDao.Properties.com, Company.class, CompanyDao.Properties.number);
        return queryBuilder.list();
    }

    @Override
    public Courier getCourierByUUID(String userId, String uuid) {
        QueryBuilder<Courier> queryBuilder = getQueryBuilder(userId, emptyCheck);
        queryBuilder.where(
                CourierDao.Properties.courierId.eq(uuid)
        );
        // Returns null when the user has no courier with this courierId; createOrUpdate relies on
        // that null to choose insert.
        return queryBuilder.limit(1).unique();
    }

    @Override
    public List<Courier> getModifiedCouriers(String userId, int limit) {
        // At most limit rows flagged isModified are returned, so a sync pass can work in batches.
        QueryBuilder<Courier> queryBuilder = getQueryBuilder(userId, emptyCheck);
        queryBuilder.where(
                CourierDao.Properties.isModified.eq(true)
        ).limit(limit);
        return queryBuilder.list();
    }

    @Override
    public int updateModifiedCouriers(String userId) {
        // Resets IsModified from 1 to 0 on the user's couriers in a single statement; an empty
        // userId means the rows with a null UserId. The session is then cleared so cached objects
        // do not keep the old flag.
        if (emptyCheck.check(userId)) {
            mCourierDao.getDatabase().execSQL("update courier set "
                            + CourierDao.Properties.isModified.columnName + "= ? where " + CourierDao.Properties.isModified.columnName + "=? and "
                            + CourierDao.Properties.userId.columnName + " is null",
                    new String[]{"0", "1"});
        } else {
            mCourierDao.getDatabase().execSQL("update courier set "
                            + CourierDao.Properties.isModified.columnName + "= ? where " + CourierDao.Properties.isModified.columnName + "=? and "
                            + CourierDao.Properties.userId.columnName + "=?",
                    new String[]{"0", "1", userId});
        }
        DbManager.getInstance().getDaoSession().clearDaoCaches();
        // The result is always 0, whatever the number of rows changed.
        return 0;
    }

    @Override
    public int delCourierAfterSync(String userId, List<Courier> list) {
        // Deletes each listed entity by its key in one transaction; the result is 0 in every case.
        mCourierDao.deleteInTx(list);
        return 0;
    }

    @Override
    public int delCourierByUserId(String userId) {
        // The bulk delete leaves already loaded entities attached, which is why the DAO caches are
        // cleared right after.
        DbManager.getInstance().getDaoSession().queryBuilder(Courier.class)
                .where(CourierDao.Properties.userId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        DbManager.getInstance().getDaoSession().clearDaoCaches();
        return 0;
    }

    /**
     * Returns the largest updateTime among the user's couriers, or among rows with a null userId
     * when the id is empty.
     */
    @Override
    public long getMaxUpdateTime(String userId) {
        long maxUpdateTime = 0L;
        Cursor cursor = null;
        Database db = mCourierDao.getDatabase();
        try {
            if (emptyCheck.check(userId)) {
                cursor = db.rawQuery("select max(" + CourierDao.Properties.updateTime.columnName + ") from courier where "
                                + CourierDao.Properties.userId.columnName + " is null",
                        null);
            } else {
                cursor = db.rawQuery("select max(" + CourierDao.Properties.updateTime.columnName + ") from courier where "
                                + CourierDao.Properties.userId.columnName + "=?",
                        new String[]{userId});
            }
            // max() yields exactly one row even when no courier matches, holding NULL in that
            // case; the initial 0 is kept if the query throws.
            if (cursor.moveToFirst()) {
                maxUpdateTime = cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on the exception path as well.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }
        return maxUpdateTime;
    }

    @Override
    public boolean insert(Courier courier) {
        /**
         * 插入快递员信息
         */
        return mCourierDao.insert(courier) != -1;
    }

    @Override
    public boolean delete(Courier courier) {
        mCourierDao.delete(courier);
        return true;
    }

    /**
     * Writes by primary key and always reports true; any failure surfaces as an exception.
     */
    @Override
    public boolean update(Courier courier) {
        mCourierDao.update(courier);
        return true;
    }

    /**
     * Synchronized on the singleton so two threads cannot both miss the lookup and insert the same
     * courierId twice. Example: an incoming courier with courierId "A" and no id, stored as row id
     * 7, gets setId(7), and update rewrites row 7.
     */
    @Override
    public synchronized boolean createOrUpdate(Courier courier) {
        Courier cloudCourier = getCourierByUUID(courier.getUserId(), courier.getCourierId());
        if (cloudCourier != null) {
            courier.setId(cloudCourier.getId());
            mCourierDao.update(courier);
        } else {
            return mCourierDao.insert(courier) != -1;
        }
        return true;
    }

    /**
     * All items share one transaction through callInTx, and any exception rolls back the whole
     * list and returns false. A single insert that returns false does not stop the loop.
     */
    @Override
    public boolean createOrUpdate(final List<Courier> data) {
        try {
            mCourierDao.getSession().callInTx(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    for (Courier courier : data) {
                        createOrUpdate(courier);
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

    /**
     * Inserts the whole list in one transaction and always reports true.
     */
    @Override
    public boolean insertBatch(List<Courier> data) {
        mCourierDao.insertInTx(data);
        return true;
    }

    @Override
    public boolean updateBatch(List<Courier> data) {
        mCourierDao.updateInTx(data);
        return true;
    }

    /**
     * Removes every courier row, whatever its userId.
     */
    @Override
    public boolean deleteAll() {
        mCourierDao.deleteAll();
        return true;
    }

}
