/*
 * Stores and queries courier rows through greenDAO as a lazily created singleton. Queries start
 * from buildQuery, which applies DaoQueryHelper's filter. Bulk changes run as raw SQL or as
 * query-built deletes and then clear the session's DAO caches, so cached entities do not show old
 * values. Single-row writes call the DAO directly without catching, while insertAll upserts a
 * batch inside one transaction.
 */
package com.eltara.common.database.express;

import android.database.Cursor;

import com.eltara.common.database.dao.CourierDao2;
import com.eltara.common.database.gen.CompanyDao;
import com.eltara.common.database.gen.CourierDao;
import com.eltara.common.database.helper.DaoQueryHelper;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.Courier;
import com.eltara.common.database.table.DbManager;
import com.eltara.session.EmptyChecker;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CourierRepository implements CourierDao2 {
    private CourierDao courierDao;
    /**
     * Passed to buildQuery, and used in countByCode to choose an IS NULL match.
     */
    EmptyChecker checker = new EmptyChecker();

    private CourierRepository(){
        courierDao = DbManager.getInstance().getDaoSession().getCourierDao();
    }
    public static CourierDao2 getInstance() {
        return CourierHolder.instance;
    }

    /**
     * Holder idiom: the instance is created once, on the first getInstance call, under the JVM's
     * class-initialization guarantee.
     */
    private static class CourierHolder {
        private static CourierDao2 instance = new CourierRepository();
    }

    /**
     * Returns a fresh builder carrying only DaoQueryHelper's filter for userId and the checker.
     */
    @Override
    public QueryBuilder<Courier> buildQuery(String userId, EmptyChecker emptyChecker) {
        QueryBuilder<Courier> qb = courierDao.queryBuilder();
        DaoQueryHelper.addCourierFilter(qb, userId, emptyChecker);
        return qb;
    }

    // Assigns the given user id to couriers that have none.
    @Override
    public void deleteByCompany(String number) {
        org.greenrobot.greendao.database.Database database = courierDao.getDatabase();
        // OR IGNORE skips any row whose change would break a uniqueness constraint, instead of
        // failing the whole statement. The number argument is bound as the new user id.
        database.execSQL("update or ignore courier set " +
                CourierDao.Properties.userId.columnName +
                "=? where " + CourierDao.Properties.userId.columnName + " is null", new String[]{number});
        // The raw update bypasses greenDAO, so cached couriers are dropped to force fresh loads.
        DbManager.getInstance().getDaoSession().clearDaoCaches();
    }

    /**
     * The first argument goes to buildQuery as the user id, and both phone and com must match.
     * Returns null when nothing does.
     */
    @Override
    public Courier findByCodeAndName(String company, String phone, String number) {
        QueryBuilder<Courier> qb = buildQuery(company, checker);
        qb.where(CourierDao.Properties.phone.eq((Object) phone),
                CourierDao.Properties.com.eq((Object) number));
        return qb.limit(1).unique();
    }

    /**
     * Returns the user's couriers that are not marked deleted.
     */
    @Override
    public List<Courier> listByCompany(String userId) {
        QueryBuilder<Courier> qb = buildQuery(userId, checker);
        qb.where(CourierDao.Properties.isDel.eq(false));

        return qb.list();
    }

    /**
     * Same as listByCompany but joined on com equal to a company number, so couriers with no
     * matching company row are left out.
     */
    @Override
    public List<Courier> listByType(String userId) {
        QueryBuilder<Courier> qb = buildQuery(userId, checker);
        qb.where(CourierDao.Properties.isDel.eq(false));
        qb.join(CourierDao.Properties.com, Company.class,
                CompanyDao.Properties.number);
        return qb.list();
    }

    /**
     * Looks up by courierId and returns null when nothing matches.
     */
    @Override
    public Courier findByCode(String userId, String code) {
        QueryBuilder<Courier> qb = buildQuery(userId, checker);
        qb.where(CourierDao.Properties.courierId.eq((Object) code));
        return qb.limit(1).unique();
    }

    /**
     * page is used as a row limit: with 50, at most 50 couriers with isModified true come back.
     */
    @Override
    public List<Courier> listPage(String userId, int page) {
        QueryBuilder<Courier> qb = buildQuery(userId, checker);
        qb.where(CourierDao.Properties.isModified.eq(true));
        qb.limit(page);
        return qb.list();
    }

    // Clears the dirty flag on all couriers.
    @Override
    public int countByCompany(String number) {
        org.greenrobot.greendao.database.Database database = courierDao.getDatabase();
        // The update affects every user's couriers, and the cache clear after it drops stale
        // copies.
        database.execSQL("update courier set " +
                CourierDao.Properties.isModified.columnName +
                "= ? where " + CourierDao.Properties.isModified.columnName + "=?", new String[]{"0", "1"});
        DbManager.getInstance().getDaoSession().clearDaoCaches();
        return 0;
    }

    /**
     * insertOrReplaceInTx writes all couriers in one transaction and replaces rows whose key
     * already exists; the method returns 0.
     */
    @Override
    public int replaceCouriers(String userId, List<Courier> couriers) {
        courierDao.insertOrReplaceInTx(couriers);
        return 0;
    }

    // Deletes all couriers of the user.
    @Override
    public int countByType(String userId) {
        // Deletes in SQL without detaching, so the caches are cleared next to drop the removed
        // couriers.
        DbManager.getInstance().getDaoSession().queryBuilder(Courier.class).where(
                CourierDao.Properties.userId.eq((Object) userId)
        ).buildDelete().executeDeleteWithoutDetachingEntities();
        DbManager.getInstance().getDaoSession().clearDaoCaches();
        return 0;
    }

    // Returns the largest update time stored for the user, or 0.
    @Override
    public long countByCode(String userId) {
        org.greenrobot.greendao.database.Database database = courierDao.getDatabase();
        Cursor cursor = null;
        try {
            // A flagged userId selects rows with a null user column. The aggregate always yields
            // one row, which is read below, and finally closes the cursor on every path.
            if (checker.check(userId)) {
                cursor = database.rawQuery("select max(" + CourierDao.Properties.updateTime.columnName + ") from courier where " +
                        CourierDao.Properties.userId.columnName + " is null", null);
            } else {
                cursor = database.rawQuery("select max(" +
                        CourierDao.Properties.updateTime.columnName
                        + ") from courier where " +
                        CourierDao.Properties.userId.columnName + "=?", new String[]{userId});
            }
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * The single-row writers take no lock and catch nothing, so DAO exceptions reach the caller.
     * Returns true when the row id is not -1.
     */
    @Override
    public boolean insertCourier(Courier book) {
        long rowId = courierDao.insert(book);
        return rowId != -1;
    }

    @Override
    public boolean saveCourier(Courier book) {

        courierDao.delete(book);
        return true;
    }

    @Override
    public boolean updateCourier(Courier book) {
        courierDao.update(book);
        return true;
    }

    /**
     * Locks this repository, not the DAO. It looks up by user and courierId and, on a match,
     * copies the stored id so update overwrites that row; otherwise it inserts.
     */
    @Override
    public synchronized boolean upsertCourier(Courier book) {
        Courier local = findByCode(book.getUserId(), book.getCourierId());
        if (local != null) {
            book.setId(local.getId());
            courierDao.update(book);
            return true;
        } else {
            return courierDao.insert(book) != -1;
        }
    }

    @Override
    public boolean insertAll(List<Courier> list) {
        try {
            // Only an exception from an upsert rolls the transaction back and yields false; the
            // upsert results themselves are not checked.
            return courierDao.getSession().callInTx(()->{
                for (Courier book : list) {
                    upsertCourier(book);
                }
                return true;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Bulk update in one transaction; exceptions propagate to the caller.
     */
    @Override
    public boolean updateAll(List<Courier> list) {
        courierDao.updateInTx(list);
        return true;
    }

    @Override
    public boolean deleteList(List<Courier> list) {

        courierDao.deleteInTx(list);
        return true;
    }

    /**
     * Removes every courier row, for all users.
     */
    @Override
    public boolean deleteAll() {
        courierDao.deleteAll();
        return true;
    }
}
