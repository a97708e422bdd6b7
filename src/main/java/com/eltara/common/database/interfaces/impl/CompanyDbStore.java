/*
 * Keeps delivery-company rows in a greenDAO table and, separately, a per-user favourites list of
 * company codes stored as a JSON array string under "ACCOUNT_KEY_FAV" in a SharedPreferences file
 * named after the user. One instance is reached through getInstance. Most single-row writes run
 * while holding the companyDao monitor, and upsert's lookup and write share one such block. The
 * favourite methods each read the JSON string, change a list of codes and write it back through
 * updateStatus, which also raises the dirty flag. When stringChecker.validate(userId) is true, the
 * shared "default_user" preferences file is used instead.
 */
package com.eltara.common.database.interfaces.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.eltara.common.database.gen.CompanyDao;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.DbManager;
import com.eltara.utils.ContextUtils;

import app.db.dao.CompanyDao2;
import com.eltara.utils.log.LogUtils;
import app.validate.EmptyValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 快递公司
 */
public class CompanyDbStore implements CompanyDao2 {
	/**
	 * 未指定用户时使用的 SharedPreferences 名称
	 */
	private static final String DEFAULT_USER = "default_user";

	/**
	 * The DAO comes from the shared DbManager session, and the synchronized blocks below all lock
	 * on it.
	 */
	private final CompanyDao companyDao = DbManager.getInstance().getDaoSession().getCompanyDao();
	private EmptyValidator stringChecker = new EmptyValidator();

	/**
	 * 获取一个单例公司表数据库对象
	 */
	public static CompanyDao2 getInstance() {
		return CompanyHolder.INSTANCE;
	}

	/**
	 * The holder idiom creates the instance only when getInstance first touches this class, and
	 * the JVM's class initialisation makes that happen once.
	 */
	private static class CompanyHolder {
		private static CompanyDao2 INSTANCE = new CompanyDbStore();
	}

	private CompanyDbStore() {
	}

	/**
	 * Returns false when the delete threw; the exception is printed.
	 */
	@Override
	public boolean exists(Company entity) {
		// The company number is the key passed to load; the null checks short-circuit, so load is
		// never called with a null key.
		return entity != null && entity.getNumber() != null && companyDao.load(entity.getNumber()) != null;
	}

	@Override
	public boolean delete(Company entity) {
		try {
			synchronized (companyDao) {
				companyDao.delete(entity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public boolean insert(Company entity) {
		try {
			synchronized (companyDao) {
				long rowId = companyDao.insert(entity);
				// An insert row id of -1 is treated as failure; any exception is printed and also
				// gives false.
				if (rowId == -1L) return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public boolean insertList(List<Company> entity) {
		// Runs in one transaction without taking the companyDao lock; an exception propagates to
		// the caller, and otherwise the result is true.
		companyDao.insertInTx(entity);
		return true;
	}

	@Override
	public Company findByCode(String code) {
		// Input the validator flags returns null without querying.
		if (stringChecker.validate(code)) return null;
		QueryBuilder<Company> def = companyDao.queryBuilder();
		def.where(CompanyDao.Properties.number.eq(code));
		try {
			// limit(1) keeps unique() to at most one row; any exception is printed and null is
			// returned.
			return def.limit(1).unique();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void updateInfo(String userId, String code) {
		if (stringChecker.validate(userId)) userId = DEFAULT_USER;
		SharedPreferences sp = ContextUtils.getContext().getSharedPreferences(userId, Context.MODE_PRIVATE);
		// The default "[]" lets a missing key parse as an empty list.
		String jsonStr = sp.getString("ACCOUNT_KEY_FAV", new JSONArray().toString());
		try {
			JSONArray jsonArray = new JSONArray(jsonStr);
			List<String> oldDataList = new ArrayList<>(jsonArray.length());

			for (int i = 0; i < jsonArray.length(); ++i) {
				oldDataList.add(jsonArray.optString(i));
			}

			// Duplicates are skipped: stored ["a","b"] with code "b" writes nothing, while code
			// "c" saves ["a","b","c"] through updateStatus.
			if (oldDataList.contains(code)) {//已经存在, 不添加了。
				return;
			}

			jsonArray.put(code);
			updateStatus(userId, jsonArray.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Like delete, this reports false if the update threw.
	 */
	@Override
	public boolean update(Company entity) {
		try {
			synchronized (companyDao) {
				companyDao.update(entity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 取 version 列的最大值
	 */
	@Override
	public long count() {
		long count = 0;

		synchronized (companyDao) {
			org.greenrobot.greendao.database.Database db = companyDao.getDatabase();
			Cursor cursor = null;
			try {
				// With no rows, max() still returns one row, so moveToFirst succeeds and the
				// result comes from that single column.
				cursor = db.rawQuery("select max(" + CompanyDao.Properties.version.columnName + ") from companys", null);

				if (cursor.moveToFirst()) {
					count = cursor.getLong(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The cursor is closed even when the query throws; the result then stays 0.
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			}
		}
		return count;
	}

	@Override
	public JSONArray queryAsJson(String userId) {
		try {
			if (stringChecker.validate(userId)) userId = DEFAULT_USER;
			SharedPreferences sp = ContextUtils.getContext().getSharedPreferences(userId, Context.MODE_PRIVATE);
			String jsonStr = sp.getString("ACCOUNT_KEY_FAV", new JSONArray().toString());
			// Both a string the validator flags and a parse failure give an empty array.
			if (!stringChecker.validate(jsonStr)) {
				return new JSONArray(jsonStr);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new JSONArray();
	}

	@Override
	public void updateStatus(String userId, String dataStr) {
		// A string the validator flags is never written, so callers cannot store it; "[]" from an
		// emptied list still gets through.
		if (stringChecker.validate(dataStr)) return;
		if (stringChecker.validate(userId)) userId = DEFAULT_USER;
		SharedPreferences sp = ContextUtils.getContext().getSharedPreferences(userId, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// 存储常用公司
		editor.putString("ACCOUNT_KEY_FAV", dataStr);
		// Every write raises the dirty flag, and apply() saves asynchronously.
		editor.putBoolean("ACCOUNT_KEY_FAV_IS_DIRTY", true); // isDirty
		editor.apply();
	}

	@Override
	public boolean upsert(Company c) {
		try {
			synchronized (companyDao) {
				// Lookup and write share one lock, so two threads upserting the same number cannot
				// both find no row and both insert.
				QueryBuilder<Company> queryBuilder = companyDao.queryBuilder().where(CompanyDao.Properties.number.eq(c.getNumber()));
				Company entity = queryBuilder.limit(1).unique();

				if (entity != null) {
					c.setNumber(entity.getNumber());
					companyDao.update(c);
				} else {
					long rowId = companyDao.insert(c);
					if (rowId == -1L) return false;
				}
				return true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public List<Company> findAll() {
		QueryBuilder<Company> qw = companyDao.queryBuilder();
		// Only available rows with topIdx above 0 are returned, ascending by topIdx.
		qw.orderAsc(CompanyDao.Properties.topIdx).where(CompanyDao.Properties.topIdx.gt(0), CompanyDao.Properties.available.eq(true));
		return qw.list();
	}

	@Override
	public boolean deleteAll() {
		companyDao.deleteAll();
		return true;
	}

	@Override
	public void insertMap(String userId, Map<String, Company> map) {
		if (map == null || map.isEmpty()) return;
		if (stringChecker.validate(userId)) userId = DEFAULT_USER;
		SharedPreferences sp = ContextUtils.getContext().getSharedPreferences(userId, Context.MODE_PRIVATE);
		String jsonStr = sp.getString("ACCOUNT_KEY_FAV", new JSONArray().toString());
		try {
			JSONArray jsonArray = new JSONArray(jsonStr);
			List<String> oldDataList = new ArrayList<>(jsonArray.length());

			for (int i = 0; i < jsonArray.length(); ++i) {
				oldDataList.add(jsonArray.optString(i));
			}

			for (String code : map.keySet()) {
				Company vo = map.get(code);
				// Each map entry is applied to the stored codes. A null value is skipped. A
				// favourite already present is kept, a new favourite is appended, and a
				// non-favourite is removed. For example, stored ["a","b"] with {a: not fav, c:
				// fav} becomes ["b","c"]. Appended codes follow the map's iteration order. The
				// list is written back even when nothing changed.
				if (vo == null || vo.isFav() && oldDataList.contains(code)) {
					// 无数据或已收藏且已存在，无需处理
				} else if (vo.isFav() && !oldDataList.contains(code)) {
					oldDataList.add(code);
				} else if (!vo.isFav()) {
					oldDataList.remove(code);
				}
			}

			updateStatus(userId, new JSONArray(oldDataList).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<Company> findAllSorted() {
		QueryBuilder<Company> query = companyDao.queryBuilder();
		// No ordering is applied, so rows come back in the database's order.
		query.where(CompanyDao.Properties.available.eq(true), CompanyDao.Properties.idxChar.isNotNull());
		return query.list();
	}

	/**
	 * 查询可用的数据个数
	 */
	@Override
	public long countEnabled() {
		QueryBuilder<Company> query = companyDao.queryBuilder();
		query.where(CompanyDao.Properties.available.eq(true));
		try {
			// A failing count is printed and reported as 0.
			return query.count();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public boolean updateList(final List<Company> list) {
		try {
			synchronized (companyDao) {
				// callInTx commits only if every upsert succeeds. upsert's own synchronized block
				// re-enters the lock this thread already holds. Any exception, including the one
				// thrown for a failed upsert, is logged, and the method returns false.
				return companyDao.getSession().callInTx(new Callable<Boolean>() {
					@Override
					public Boolean call() throws Exception {
						// An item whose upsert returns false throws here, so the batch rolls back and
						// reports false.
						for (Company c : list) {
							if (!upsert(c)) {
								throw new IllegalStateException("upsert returned false");
							}
						}

						return true;
					}
				}).booleanValue();
			}
		} catch (Exception ex) {
			LogUtils.logWarningMessage(ex.getMessage());
		}

		return false;

	}

	@Override
	public void updateCache(String userId, String code) {

		if (stringChecker.validate(userId)) userId = DEFAULT_USER;
		SharedPreferences sp = ContextUtils.getContext().getSharedPreferences(userId, Context.MODE_PRIVATE);
		String jsonStr = sp.getString("ACCOUNT_KEY_FAV", new JSONArray().toString());
		try {
			JSONArray jsonArray = new JSONArray(jsonStr);
			List<String> list = new ArrayList<>();

			String favoriteCode;
			for (int i = 0; i < jsonArray.length(); ++i) {
				favoriteCode = jsonArray.optString(i);
				// Every occurrence of code is dropped, so ["a","b","a"] with "a" becomes ["b"].
				// The list is rewritten only when its length changed.
				if (favoriteCode == null || !favoriteCode.equals(code)) {
					list.add(favoriteCode);
				}
			}

			if (list.size() != jsonArray.length()) {
				updateStatus(userId, new JSONArray(list).toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<Company> findByType(String s) {
		try {
			QueryBuilder<Company> qw = companyDao.queryBuilder();
			// Matches available rows where name, number or shortName contains s. s is concatenated
			// into the LIKE pattern, so % or _ inside it act as wildcards. Exceptions give null.
			qw.where(CompanyDao.Properties.available.eq(true)).whereOr(CompanyDao.Properties.name.like("%" + s + "%"),
					CompanyDao.Properties.number.like("%" + s + "%"), CompanyDao.Properties.shortName.like("%" + s + "%"));
			return qw.list();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public List<Company> findByCodes(List<String> couriers) {
		QueryBuilder<Company> queryBuilder = companyDao.queryBuilder();
		queryBuilder.where(CompanyDao.Properties.number.in(couriers));
		return queryBuilder.list();
	}

	@Override
	public boolean existsByCodeAndName(String userId, String code) {
		if (stringChecker.validate(userId)) userId = DEFAULT_USER;

		SharedPreferences sp = ContextUtils.getContext().getSharedPreferences(userId, Context.MODE_PRIVATE);
		String jsonStr = sp.getString("ACCOUNT_KEY_FAV", new JSONArray().toString());
		try {
			JSONArray jsonArray = new JSONArray(jsonStr);

			for (int i = 0; i < jsonArray.length(); ++i) {
				String favoriteCode = jsonArray.optString(i);
				// Only code is compared against the stored favourites, by linear scan.
				if (favoriteCode != null && favoriteCode.equals(code)) {
					return true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean deleteList(List<Company> list) {

		companyDao.deleteInTx(list);
		return true;
	}

	@Override
	public List<Company> findByCodesArray(String[] couriers) {
		return findByCodes(Arrays.asList(couriers));
	}

	@Override
	public List<Company> findByPrefix(String prefix) {
		// The prefix selects the preferences file the same way userId does in the other methods.
		if (stringChecker.validate(prefix)) prefix = DEFAULT_USER;

		SharedPreferences sp = ContextUtils.getContext().getSharedPreferences(prefix, Context.MODE_PRIVATE);
		String jsonStr = sp.getString("ACCOUNT_KEY_FAV", new JSONArray().toString());
		// When the validator flags the stored string, the favourites are seeded from findAll's
		// codes and that list is returned directly.
		if (stringChecker.validate(jsonStr)) {
			List<Company> list = findAll();

			JSONArray array = new JSONArray();
			for (Company courier : list) {
				array.put(courier.getNumber());
			}

			sp.edit().putString("ACCOUNT_KEY_FAV", array.toString()).apply();
			return list;
		}

		try {
			JSONArray jsonArray = new JSONArray(jsonStr);

			List<String> existIds = new ArrayList<>(jsonArray.length());

			for (int i = 0; i < jsonArray.length(); ++i) {
				String id = jsonArray.optString(i);
				existIds.add(id);
			}

			QueryBuilder<Company> queryBuilder = companyDao.queryBuilder();
			// Rows come back ordered by topIdx, not in stored favourite order. Codes without a
			// matching row are simply absent, and an exception returns null.
			queryBuilder.where(CompanyDao.Properties.number.in(existIds)).orderAsc(CompanyDao.Properties.topIdx);
			return queryBuilder.list();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
