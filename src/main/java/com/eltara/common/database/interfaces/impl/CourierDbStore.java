/*
 * Stores courier rows in a greenDAO table. Most reads start from buildQuery, which narrows the
 * query by user through QueryFilters before extra conditions are added. Writes go through the DAO
 * without locking, apart from upsert, which is synchronized on this instance, so exceptions
 * usually reach the caller. Methods that run raw SQL or bulk deletes clear the session's DAO
 * caches afterwards, because those statements bypass cached entities. updateList wraps repeated
 * upserts, each matched by userId and courierId, in one transaction.
 */
package com.eltara.common.database.interfaces.impl;

import android.database.Cursor;

import com.eltara.common.database.gen.CompanyDao;
import com.eltara.common.database.gen.CourierDao;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.Courier;
import com.eltara.common.database.table.DbManager;
import com.eltara.common.database.upgrade.QueryFilters;

import app.db.dao.CourierDao2;
import app.validate.EmptyValidator;

import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 快递员表接口实现类
 */
public class CourierDbStore implements CourierDao2 {

	private CourierDao courierDao = DbManager.getInstance().getDaoSession().getCourierDao();
	EmptyValidator stringChecker = new EmptyValidator();

	private CourierDbStore() {
	}

	/**
	 * 获取一个单例数据库对象
	 */
	public static CourierDao2 getInstance() {
		return CourierHolder.INSTANCE;
	}

	private static class CourierHolder {
		/**
		 * Created lazily on the first getInstance call, using the holder idiom.
		 */
		private static CourierDao2 INSTANCE = new CourierDbStore();
	}

	@Override
	public boolean exists(Courier entity) {
		return entity != null && entity.getId() != null && courierDao.load(entity.getId()) != null;
	}

	@Override
	public boolean delete(Courier entity) {
		courierDao.delete(entity);

		return true;
	}

	@Override
	public boolean insert(Courier entity) {
		long rawId = courierDao.insert(entity);
		// A row id of -1 counts as a failed insert.
		return rawId != -1;
	}

	@Override
	public boolean insertList(List<Courier> entity) {
		courierDao.insertInTx(entity);
		return true;
	}

	@Override
	public boolean update(Courier entity) {
		courierDao.update(entity);
		return true;
	}

	@Override
	public List<Courier> queryPage(String userId, int pageSize) {
		QueryBuilder<Courier> queryBuilder = buildQuery(userId, stringChecker);
		// Returns up to pageSize of the user's rows flagged isModified.
		queryBuilder.where(CourierDao.Properties.isModified.eq(true)).limit(pageSize);
		List<Courier> results = queryBuilder.list();
		return results;
	}

	@Override
	public int updateCouriers(String userId, List<Courier> list) {
		// Inserts or replaces by key in one transaction; the result is always 0.
		courierDao.insertOrReplaceInTx(list);
		return 0;
	}

	@Override
	public int removeByCode(String code) {
		// Resets isModified from 1 to 0 on every row that has it set, for all users. The cache
		// clear that follows stops cached entities from keeping the old flag.
		String sql = "update courier set " + CourierDao.Properties.isModified.columnName + "= ? where " + CourierDao.Properties.isModified.columnName + "=?";
		org.greenrobot.greendao.database.Database db = courierDao.getDatabase();
		db.execSQL(sql, new String[]{"0", "1"});
		DbManager.getInstance().getDaoSession().clearDaoCaches();

		return 0;
	}

	@Override
	public boolean deleteAll() {
		courierDao.deleteAll();
		return true;
	}

	@Override
	public List<Courier> findByCompany(String userId) {
		QueryBuilder<Courier> queryBuilder = buildQuery(userId, stringChecker);
		queryBuilder.where(CourierDao.Properties.isDel.eq(false));
		// The join keeps only couriers whose com matches an existing company number.
		queryBuilder.join(CourierDao.Properties.com, Company.class, CompanyDao.Properties.number);
		return queryBuilder.list();
	}

	@Override
	public int countByCompany(String userId) {
		QueryBuilder<Courier> qb = DbManager.getInstance().getDaoSession().queryBuilder(Courier.class);

		qb.where(CourierDao.Properties.userId.eq(userId));
		// Deletes all rows of this userId directly in SQL. Clearing the caches afterwards keeps
		// deleted entities from being served from memory. The result is always 0.
		qb.buildDelete().executeDeleteWithoutDetachingEntities();
		DbManager.getInstance().getDaoSession().clearDaoCaches();
		return 0;
	}

	/**
	 * 返回该用户记录中最大的 updateTime
	 */
	@Override
	public long countByCode(String userId) {
		org.greenrobot.greendao.database.Database db = courierDao.getDatabase();
		long max_time = 0;

		Cursor cursor = null;
		try {
			// When the validator flags userId, rows with a NULL userId are queried, since "=?"
			// never matches NULL in SQL. With no matching rows, the result comes from max()'s
			// single row.
			cursor = stringChecker.validate(userId) ?
					db.rawQuery("select max(" + CourierDao.Properties.updateTime.columnName + ") from courier where " + CourierDao.Properties.userId.columnName + " is null", null)
					: db.rawQuery("select max(" + CourierDao.Properties.updateTime.columnName + ") from courier where " + CourierDao.Properties.userId.columnName + "=?", new String[]{userId});
			if (cursor.moveToFirst()) { // 如果有最大时间值，则取出最大时间值
				max_time = cursor.getLong(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return max_time;
	}

	/**
	 * 根据用户构建基础查询
	 */
	@Override
	public QueryBuilder<Courier> buildQuery(String userId, EmptyValidator stringChecker) {
		QueryBuilder<Courier> queryBuilder = courierDao.queryBuilder();
		QueryFilters.applyCourierFilter(queryBuilder, userId, stringChecker);
		return queryBuilder;
	}

	@Override
	public synchronized boolean upsert(Courier courier) {
		// When a row already exists for this user and courierId, its primary key is copied in so
		// that update rewrites that row rather than adding one.
		Courier ret = findOne(courier.getUserId(), courier.getCourierId());

		if (ret != null) {
			courier.setId(ret.getId());

			courierDao.update(courier);

			return true;
		} else {
			return courierDao.insert(courier) != -1;
		}
	}

	/**
	 * 用于更新UserId
	 */
	@Override
	public void deleteByCompany(String newUserId) {
		org.greenrobot.greendao.database.Database db = courierDao.getDatabase();
		Property uProp = CourierDao.Properties.userId;

		// Assigns newUserId to rows that have no user. "or ignore" skips any row whose change
		// would break a constraint, and such rows keep a NULL userId.
		String sql = "update or ignore courier set " + uProp.columnName + "=? where " + uProp.columnName + " is null";
		db.execSQL(sql, new String[]{newUserId});
		DbManager.getInstance().getDaoSession().clearDaoCaches();
	}

	@Override
	public Courier findByKeys(String userId, String phone, String com) {
		QueryBuilder<Courier> queryBuilder = buildQuery(userId, stringChecker);
		queryBuilder.where(CourierDao.Properties.phone.eq(phone), CourierDao.Properties.com.eq(com));
		return queryBuilder.limit(1).unique();
	}

	@Override
	public Courier findOne(String userId, String id) {
		QueryBuilder<Courier> queryBuilder = buildQuery(userId, stringChecker);
		queryBuilder.where(CourierDao.Properties.courierId.eq(id));
		return queryBuilder.limit(1).unique();
	}

	@Override
	public List<Courier> findAllByCompany(String userId) {
		QueryBuilder<Courier> queryBuilder = buildQuery(userId, stringChecker);
		queryBuilder.where(CourierDao.Properties.isDel.eq(false));
		return queryBuilder.list();
	}

	@Override
	public boolean updateList(final List<Courier> list) {
		try {
			return courierDao.getSession().callInTx(new Callable<Boolean>() {
				@Override
				public Boolean call() throws Exception {
					// upsert results are ignored. Only an exception rolls the transaction back,
					// and it is printed and gives false.
					for (Courier item : list) {
						upsert(item);
					}

					return true;
				}
			}).booleanValue();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return false;
	}

	@Override
	public boolean deleteList(List<Courier> list) {

		courierDao.deleteInTx(list);
		return true;
	}
}
