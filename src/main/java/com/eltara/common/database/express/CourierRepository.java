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
    EmptyChecker checker = new EmptyChecker();

    private CourierRepository(){
        courierDao = DbManager.getInstance().getDaoSession().getCourierDao();
    }
    public static CourierDao2 getInstance() {
        return CourierHolder.instance;
    }

    private static class CourierHolder {
        private static CourierDao2 instance = new CourierRepository();
    }

    @Override
    public QueryBuilder<Courier> buildQuery(String userId, EmptyChecker emptyChecker) {
        QueryBuilder<Courier> qb = courierDao.n();
        DaoQueryHelper.addCourierFilter(qb, userId, emptyChecker);
        return qb;
    }

    // Assigns the given user id to couriers that have none.
    @Override
    public void deleteByCompany(String number) {
        org.greenrobot.greendao.database.Database database = courierDao.s();
        database.execSQL("update or ignore courier set " +
                CourierDao.Properties.UserId.e +
                "=? where " + CourierDao.Properties.UserId.e + " is null", new String[]{number});
        DbManager.getInstance().getDaoSession().clear();
    }

    @Override
    public Courier findByCodeAndName(String company, String phone, String number) {
        QueryBuilder<Courier> qb = buildQuery(company, checker);
        qb.where(CourierDao.Properties.Phone.a((Object) phone),
                CourierDao.Properties.CompanyNumber.a((Object) number));
        return qb.a(1).m();
    }

    @Override
    public List<Courier> listByCompany(String userId) {
        QueryBuilder<Courier> qb = buildQuery(userId, checker);
        qb.where(CourierDao.Properties.Deleted.a(false));

        return qb.g();
    }

    @Override
    public List<Courier> listByType(String userId) {
        QueryBuilder<Courier> qb = buildQuery(userId, checker);
        qb.where(CourierDao.Properties.Deleted.a(false));
        qb.join(CourierDao.Properties.CompanyNumber, Company.class,
                CompanyDao.Properties.Number);
        return qb.g();
    }

    @Override
    public Courier findByCode(String userId, String code) {
        QueryBuilder<Courier> qb = buildQuery(userId, checker);
        qb.where(CourierDao.Properties.CourierId.a((Object) code));
        return qb.a(1).m();
    }

    @Override
    public List<Courier> listPage(String userId, int page) {
        QueryBuilder<Courier> qb = buildQuery(userId, checker);
        qb.where(CourierDao.Properties.Dirty.a(true));
        qb.a(page);
        return qb.g();
    }

    // Clears the dirty flag on all couriers.
    @Override
    public int countByCompany(String number) {
        org.greenrobot.greendao.database.Database database = courierDao.s();
        database.execSQL("update courier set " +
                CourierDao.Properties.Dirty.e +
                "= ? where " + CourierDao.Properties.Dirty.e + "=?", new String[]{"0", "1"});
        DbManager.getInstance().getDaoSession().clear();
        return 0;
    }

    @Override
    public int replaceCouriers(String userId, List<Courier> couriers) {
        courierDao.d(couriers);
        return 0;
    }

    // Deletes all couriers of the user.
    @Override
    public int countByType(String userId) {
        DbManager.getInstance().getDaoSession().c(Courier.class).where(
                CourierDao.Properties.UserId.a((Object) userId)
        ).e().c();
        DbManager.getInstance().getDaoSession().clear();
        return 0;
    }

    // Returns the largest update time stored for the user, or 0.
    @Override
    public long countByCode(String userId) {
        org.greenrobot.greendao.database.Database database = courierDao.s();
        Cursor cursor = null;
        try {
            if (checker.isEmpty(userId)) {
                cursor = database.rawQuery("select max(" + CourierDao.Properties.UpdateTime.e + ") from courier where " +
                        CourierDao.Properties.UserId.e + " is null", null);
            } else {
                cursor = database.rawQuery("select max(" +
                        CourierDao.Properties.UpdateTime.e
                        + ") from courier where " +
                        CourierDao.Properties.UserId.e + "=?", new String[]{userId});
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

    @Override
    public boolean insertCourier(Courier book) {
        long rowId = courierDao.f(book);
        return rowId != -1;
    }

    @Override
    public boolean saveCourier(Courier book) {

        courierDao.j(book);
        return true;
    }

    @Override
    public boolean updateCourier(Courier book) {
        courierDao.m(book);
        return true;
    }

    @Override
    public synchronized boolean upsertCourier(Courier book) {
        Courier local = findByCode(book.getUserId(), book.getCourierId());
        if (local != null) {
            book.setId(local.getId());
            courierDao.m(book);
            return true;
        } else {
            return courierDao.f(book) != -1;
        }
    }

    @Override
    public boolean insertAll(List<Courier> list) {
        try {
            return courierDao.c().a(()->{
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

    @Override
    public boolean updateAll(List<Courier> list) {
        courierDao.a(list);
        return true;
    }

    @Override
    public boolean deleteList(List<Courier> list) {

        courierDao.f(list);
        return true;
    }

    @Override
    public boolean deleteAll() {
        courierDao.m();
        return false;
    }
}
