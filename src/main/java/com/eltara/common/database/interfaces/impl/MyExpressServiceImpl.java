/*
 * Stores, counts and lists MyExpress rows through a greenDAO DAO, with one shared instance built
 * lazily on first use. Most reads start from getQueryBuilder, which gets a fresh builder already
 * limited to one user id, then add filters on isDel and on sets of signed codes (3 and 4; 2, 6 and
 * 13; 0), an ordering, and an optional offset and limit. Single-row writes and the list
 * createOrUpdate lock on the DAO object, so they run one at a time on the shared connection. Raw
 * SQL updates and the bulk delete skip greenDAO's entity cache, so each one clears the session
 * caches afterwards to keep loaded entities from showing old values.
 */
package com.eltara.common.database.interfaces.impl;

import android.database.Cursor;

import com.eltara.common.database.gen.CompanyDao;
import com.eltara.common.database.gen.MyExpressDao;
import com.eltara.common.database.gen.MyExpressDao.Properties;
import com.eltara.common.database.interfaces.MyExpressService;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.DbManager;
import com.eltara.common.database.table.MyExpress;
import com.eltara.common.database.upgrade.MyExprsessUtil;
import com.eltara.common.database.upgrade.QueryBuilderUtil;
import com.eltara.utils.filter.EmptyCheck;
import com.eltara.utils.log.LogUtils;
import com.eltara.utils.regex.ExpressRegex;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Methods that catch exceptions usually return a default (0, null or an empty list). Methods
 * without a try block, such as getUnsignedList and the phone queries, pass database errors on to
 * the caller.
 */
public class MyExpressServiceImpl implements MyExpressService {
	/**
	 * Taken once from the session in the constructor. It is also the monitor object for the
	 * synchronized write blocks, so all locking writers share this one lock.
	 */
	private final MyExpressDao mMyExpressDao;
	/**
	 * One checker shared by every method and also handed to QueryBuilderUtil.appendUserId. Because
	 * of this, a blank user id is handled the same way in the user scope and in the createOrUpdate
	 * lookup.
	 */
	private EmptyCheck emptyCheck = new EmptyCheck();

	/**
	 * The holder class is initialised only on the first call. The JVM makes that initialisation
	 * run once, even when several threads call at the same time.
	 */
	public static MyExpressService getInstance() {
		return MyExpressServiceImplHolder.instance;
	}

	private static class MyExpressServiceImplHolder {
		private static MyExpressService instance = new MyExpressServiceImpl();
	}

	/**
	 * Reads the DAO from DbManager's session, so DbManager must be able to supply a session before
	 * getInstance is first called.
	 */
	private MyExpressServiceImpl() {
		mMyExpressDao = DbManager.getInstance().getDaoSession().getMyExpressDao();
	}

	@Override
	public boolean insert(MyExpress express) {
		try {
			// The extracted number is used only for the check below. The entity is stored with the
			// number it already has.
			String number = ExpressRegex.getExpressNumber(express.getNumber());
			if (emptyCheck.check(number) || !ExpressRegex.isExpComNumberOk(express.getCompanyNumber())) {
				LogUtils.e("insert data not ok");
				return false;
			}
			synchronized (mMyExpressDao) {
				// greenDAO's insert returns the new row id, and -1 here means the insert failed. A
				// constraint violation throws instead, and the catch below turns that into false.
				return mMyExpressDao.insert(express) !=-1L;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean delete(MyExpress express) {
		// Returns false only when the DAO throws. Deleting an entity that has no matching row
		// still returns true.
		try {
			synchronized (mMyExpressDao) {
				mMyExpressDao.delete(express);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public boolean update(MyExpress express) {
		// Matches on the entity's primary key, so the caller's object must already carry the id of
		// the row it should overwrite.
		try {
			synchronized (mMyExpressDao) {
				mMyExpressDao.update(express);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public boolean createOrUpdate(final MyExpress express) {
		try {
			synchronized (mMyExpressDao) {
				MyExpress queryObj;
				String userId = express.getUserId();
				// SQL `= NULL` never matches, so an empty user id has to be looked up with IS
				// NULL. Otherwise rows without a user would never be found and would be inserted
				// again as duplicates.
				if (emptyCheck.check(userId)) {
					queryObj = mMyExpressDao.queryBuilder()
							.where(Properties.number.eq(express.getNumber()), Properties.companyNumber.eq(express.getCompanyNumber()), Properties.userId.isNull())
							.limit(1)
							.unique();
				} else {
					queryObj = mMyExpressDao.queryBuilder()
							.where(Properties.number.eq(express.getNumber()), Properties.companyNumber.eq(express.getCompanyNumber()), Properties.userId.eq(userId))
							.limit(1)
							.unique();
				}
				if (queryObj != null) {
					// Copies the stored id into the caller's object, so after the call the object
					// refers to the existing row.
					express.setId(queryObj.getId());
					mMyExpressDao.update(express);
				} else {
					long id = mMyExpressDao.insert(express);
					if (id == -1) {
						return false;
					}
				}
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean createOrUpdate(final List<MyExpress> data) {
		try {
			synchronized (mMyExpressDao) {
				// The batch runs in one transaction, but each item goes through the single-row
				// createOrUpdate, which catches its own exceptions and returns false. A false
				// result is raised as an exception, so the whole transaction rolls back and the
				// batch returns false.
				return mMyExpressDao.getSession().callInTx(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        // Each call to createOrUpdate(MyExpress) takes the same DAO lock again.
                        // This works because Java monitors are reentrant and the same thread
                        // already holds the lock.
                        for (MyExpress mc : data) {
                            if (!createOrUpdate(mc)) {
                                throw new Exception("createOrUpdate item failed");
                            }
                        }
                        return true;
                    }
                });
			}
		} catch (Exception e) {
			// Reached when an item fails or callInTx throws. Items processed earlier in the batch
			// have been rolled back by then.
			LogUtils.e("createOrUpdate:"+e.getMessage());
			return false;
		}
	}

	/**
	 * 插入记录
	 * @param list 需要插入的数据
	 */
	@Override
	public boolean insertBatch(List<MyExpress> list) {
		// Unlike insert, this runs no number or company checks and catches nothing. It returns
		// true unless insertInTx throws.
		mMyExpressDao.insertInTx(list);
		return true;
	}

	@Override
	public boolean updateBatch(List<MyExpress> list) {
		mMyExpressDao.updateInTx(list);
		return true;
	}

	/**
	 * 删库
	 */
	@Override
	public boolean deleteAll() {
		// Removes every row for every user, and user scoping is not applied here.
		mMyExpressDao.deleteAll();
		return true;
	}

	/**
	 * Maps type 0 to all, 1 to unsigned, 2 to signed and 3 to problem. Any other value, for
	 * example 7, falls through to getAllCount.
	 */
	@Override
	public Long getExpressCountByType(String userId, int type) {
		if (type == 0) {
			return getAllCount(userId);
		} else if (type == 1) {
			return getUnsignedCount(userId);
		} else if (type == 2) {
			return getSignedCount(userId);
		} else if (type == 3) {
			return getProblemCount(userId);
		}
		return getAllCount(userId);
	}

	@Override
	public Long getSignedCount(String userId) {
		// Stays 0 when the count query throws, so a database error looks the same as an empty
		// result.
		Long count = 0l;
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		// Counts live rows with signed 3 or 4 that have both a number and a company number.
		queryBuilder.where(Properties.isDel.eq(0)
				, Properties.signed.in(3, 4)
				, Properties.number.isNotNull()
				, Properties.companyNumber.isNotNull());
		try {
			count = queryBuilder.count();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public Long getUnsignedCount(String userId) {
		Long count = 0l;
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		// In SQL, NOT IN on a NULL signed value is not true, so rows whose signed is NULL are
		// counted neither here nor as signed.
		queryBuilder.where(Properties.isDel.eq(0)
				, Properties.signed.notIn(3, 4)
				, Properties.number.isNotNull()
				, Properties.companyNumber.isNotNull());
		try {
			count = queryBuilder.count();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public Long getOnTheWayCount(String userId) {
		Long count = 0l;
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		// signed.in(0) matches only the single code 0.
		queryBuilder.where(Properties.isDel.eq(0)
				, Properties.signed.in(0)
				, Properties.number.isNotNull()
				, Properties.companyNumber.isNotNull());
		try {
			count = queryBuilder.count();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public Long getAllCount(String userId) {
		Long count = 0l;
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		// Same live-row and non-null filters as the other counts, but with no condition on signed.
		queryBuilder.where(Properties.isDel.eq(0)
				, Properties.number.isNotNull()
				, Properties.companyNumber.isNotNull());
		try {
			count = queryBuilder.count();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public Long getProblemCount(String userId) {
		Long count = 0l;
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		// Codes 2, 6 and 13 are not in (3, 4), so every problem row is also counted by
		// getUnsignedCount.
		queryBuilder.where(Properties.isDel.eq(0)
				, Properties.signed.in(2, 6, 13)
				, Properties.number.isNotNull()
				, Properties.companyNumber.isNotNull());
		try {
			count = queryBuilder.count();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public Long getRecycleCount(String userId) {
		Long count = 0l;
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		// Matches only isDel equal to 1. Rows with any other non-zero isDel are left out here,
		// while getCancelSubscribeList uses notEq(0) and does include them.
		queryBuilder.where(Properties.isDel.eq(1)
				, Properties.number.isNotNull()
				, Properties.companyNumber.isNotNull());
		try {
			count = queryBuilder.count();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public MyExpress getExpressAndCompanyData(String userId, String number, String companyNumber) {
		// Both flags are true when the value is empty, despite the names. So either argument being
		// empty returns null before any query runs.
		boolean isNumberOk = emptyCheck.check(number);
		boolean isCompanyNumber = emptyCheck.check(companyNumber);
		if (isNumberOk || isCompanyNumber) {
			return null;
		}
		MyExpress myExpress = null;
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		queryBuilder.where(Properties.number.eq(number), Properties.companyNumber.eq(companyNumber));
		// Inner join on companyNumber equal to Company.number, so an express with no matching
		// company row is not returned.
		queryBuilder.join(Properties.companyNumber, Company.class, CompanyDao.Properties.number);
		try {
			myExpress = queryBuilder.limit(1).unique();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return myExpress;
	}

	@Override
	public MyExpress getExpress(String userId, String number, String companyNumber) {
		// Passes isShowDelete = true, so rows in the recycle state (isDel non-zero) can be
		// returned.
		return getExpress(userId, number, companyNumber, true);
	}

	@Override
	public MyExpress getExpress(String userId, String number, String companyNumber, boolean isShowDelete) {
		MyExpress myExpress = null;
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		queryBuilder.where(Properties.number.eq(number), Properties.companyNumber.eq(companyNumber));
		// Only when deleted rows must be hidden does the query gain isDel = 0.
		if (!isShowDelete) {
			queryBuilder.where(Properties.isDel.eq(0));
		}
		try {
			myExpress = queryBuilder.limit(1).unique();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return myExpress;
	}

	@Override
	public List<MyExpress> getPlan2SubscribeList(String userId, long todayZero) {
		List<MyExpress> myExpresses = new ArrayList<>();
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		// Newest addTime comes first. The list covers live, not-signed rows that are not yet
		// ordered and have pushopen equal to 1.
		queryBuilder.orderDesc(Properties.addTime);
		queryBuilder.where(Properties.isDel.eq(0)
				, Properties.signed.notIn(3, 4)
				, Properties.isOrdered.eq(false)
				, Properties.pushopen.eq(1));
		try {
			// The full result is loaded here, so no cursor stays open.
			myExpresses = queryBuilder.list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return myExpresses;
	}

	@Override
	public List<MyExpress> getSubscribedList(String userId) {
		List<MyExpress> list = new ArrayList<>();
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		queryBuilder.orderDesc(Properties.addTime);
		// Unlike getPlan2SubscribeList, there is no pushopen filter here, so every ordered live
		// unsigned row is listed.
		queryBuilder.where(
				Properties.isDel.eq(0)
				, Properties.signed.notIn(
						3
						, 4
						)
				, Properties.isOrdered.eq(true));
		try {
			list = queryBuilder.list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<MyExpress> getCancelSubscribeList(String userId) {
		List<MyExpress> list = new ArrayList<>();
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		queryBuilder.orderDesc(Properties.addTime);
		// Selects ordered rows whose isDel is anything but 0, limited to pushopen 1 and unsigned
		// codes.
		queryBuilder.where(Properties.isDel.notEq(0)
				, Properties.signed.notIn(3, 4)
				, Properties.isOrdered.eq(true)
				, Properties.pushopen.eq(1));
		try {
			list = queryBuilder.list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<MyExpress> getExpressDataByLimit(String userId, int index, int offset, int limit, int sortType) {
		Property top = Properties.top;
		Property order = MyExprsessUtil.getOrderBy(sortType);
		// problem expresses added within the last three days are ordered first
		long timeMillis = System.currentTimeMillis() - 72 * 60 * 60 * 1000;
		// Stays null for an index outside 0 to 4, so callers get null rather than an empty list.
		List<MyExpress> expresses = null;
		switch (index) {
			case 0:
				// The cutoff is baked into the SQL text. For example, with now = 1,000,000,000,000
				// ms the cutoff is 999,740,800,000, because 72*60*60*1000 = 259,200,000, which
				// still fits in an int. Problem rows added after that time sort as 0, ahead of all
				// others.
				expresses = getAllList(userId
						, offset
						, limit
						, top
						, "CASE WHEN (SIGNED=2 OR SIGNED=6 OR SIGNED=13) AND ADD_TIME > "
								+ timeMillis
								+ " THEN 0 ELSE 1 END"
						, order);
				break;
			case 1:
				expresses = getUnsignedList(userId, offset, limit, top,
						"CASE WHEN (SIGNED=2 OR SIGNED=6 OR SIGNED=13) AND ADD_TIME > "
								+ timeMillis
								+ " THEN 0 ELSE 1 END", order);
				break;
			case 2:
				// Tabs 2 to 4 get only top and the sort column, with no problem-first rule.
				expresses = getSignedList(userId, offset, limit, top, order);
				break;
			case 3:
				expresses = getProblemList(userId, offset, limit, top, order);
				break;
			case 4:
				expresses = getRecycleList(userId, offset, limit, top, order);
				break;
			default:
				break;
		}
		return expresses;
	}


	/**
	 * 获取已签收列表
	 * @param userId
	 * @param properties 排序数组
	 * @param offset     位移数
	 * @param pageSize   limit数
	 */
	@Override
	public List<MyExpress> getSignedList(String userId, int offset, int pageSize, Property... properties) {
		List<MyExpress> list = new ArrayList<>();
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		// Sort order follows the varargs order, each column descending.
		queryBuilder.orderDesc(properties);
		// An offset or pageSize of 0 or below adds no OFFSET or LIMIT, which is how the overloads
		// without paging ask for every row.
		if (offset > 0) {
			queryBuilder.offset(offset);
		}
		if (pageSize > 0) {
			queryBuilder.limit(pageSize);
		}
		// Unlike getSignedCount, this does not require a non-null company number, so the list can
		// hold rows that the count skips.
		queryBuilder.where(Properties.isDel.eq(0)
				, Properties.signed.in(3, 4)
				, Properties.number.isNotNull());
		try {
			list = queryBuilder.list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取已签收列表
	 * @param userId
	 * @param properties 排序数组
	 */
	@Override
	public List<MyExpress> getSignedList(String userId, Property... properties) {
		// Paging values of 0 disable both offset and limit.
		return getSignedList(userId, 0, 0, properties);
	}

	/**
	 * 获取未签收列表
	 * @param userId
	 * @param orderBy    top排序
	 * @param rawOrder   原始排序语句
	 * @param properties 排序列表数组
	 * @param offset     位移数
	 * @param pageSize   limit数
	 */
	@Override
	public List<MyExpress> getUnsignedList(String userId, int offset, int pageSize, Property orderBy, String rawOrder, Property... properties) {
		List<MyExpress> list;
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		// The order of these three calls sets the ORDER BY precedence: pinned rows first, then the
		// raw expression, then the columns.
		queryBuilder.orderDesc(orderBy);
		queryBuilder.orderRaw(rawOrder);
		queryBuilder.orderDesc(properties);
		if (offset > 0) {
			queryBuilder.offset(offset);
		}
		if (pageSize > 0) {
			queryBuilder.limit(pageSize);
		}
		queryBuilder.where(Properties.isDel.eq(0)
				, Properties.signed.notIn(3, 4)
				, Properties.number.isNotNull());
		// There is no catch here, so a query error reaches the caller.
		list = queryBuilder.list();
		return list;
	}

	/**
	 * 获取未签收列表
	 * @param userId
	 * @param orderBy    top排序
	 * @param rawOrder   原始排序语句
	 * @param properties 排序列表数组
	 */
	@Override
	public List<MyExpress> getUnsignedList(String userId, Property orderBy, String rawOrder, Property... properties) {
		// Passes 0, 0 so the full unsigned list is returned unpaged.
		return getUnsignedList(userId, 0, 0, orderBy, rawOrder, properties);
	}

	/**
	 * 获取所有列表
	 * @param userId
	 * @param orderBy    top排序
	 * @param rawOrder   原始排序语句
	 * @param properties 排序列表数组
	 * @param offset     位移数
	 * @param pageSize   limit数
	 */
	@Override
	public List<MyExpress> getAllList(String userId, int offset, int pageSize, Property orderBy, String rawOrder, Property... properties) {
		List<MyExpress> list = new ArrayList<>();
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		queryBuilder.orderDesc(orderBy);
		queryBuilder.orderRaw(rawOrder);
		queryBuilder.orderDesc(properties);
		if (offset > 0) {
			queryBuilder.offset(offset);
		}
		if (pageSize > 0) {
			queryBuilder.limit(pageSize);
		}
		// Unlike getAllCount, rows with a null company number are included.
		queryBuilder.where(Properties.isDel.eq(0), Properties.number.isNotNull());
		try {
			list = queryBuilder.list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取所有列表
	 * @param userId
	 * @param orderBy    top排序
	 * @param rawOrder   原始排序语句
	 * @param properties 排序列表数组
	 */
	@Override
	public List<MyExpress> getAllList(String userId, Property orderBy, String rawOrder, Property... properties) {
		// Unpaged form with 0 as offset and as limit.
		return getAllList(userId, 0, 0, orderBy, rawOrder, properties);
	}

	/**
	 * 获取问题件列表
	 * @param userId
	 * @param properties 排序数组
	 * @param offset     位移数
	 * @param pageSize   limit数
	 */
	@Override
	public List<MyExpress> getProblemList(String userId, int offset, int pageSize, Property... properties) {
		List<MyExpress> list;
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		// Sorting comes only from the given columns. The caller's first column, top in this file,
		// takes precedence.
		queryBuilder.orderDesc(properties);
		if (offset > 0) {
			queryBuilder.offset(offset);
		}
		if (pageSize > 0) {
			queryBuilder.limit(pageSize);
		}
		queryBuilder.where(Properties.isDel.eq(0)
				, Properties.signed.in(2, 6, 13)
				, Properties.number.isNotNull());
		try {
			list = queryBuilder.list();
		} catch (Exception e) {
			e.printStackTrace();
			// A failed query returns a new empty list, never null.
			list = new ArrayList<>();
		}
		return list;
	}

	/**
	 * 获取问题件列表
	 * @param userId
	 * @param properties 排序数组
	 */
	@Override
	public List<MyExpress> getProblemList(String userId, Property... properties) {
		// Unpaged problem list, 0 meaning no offset or limit.
		return getProblemList(userId, 0, 0, properties);
	}

	@Override
	public void updateTopThreeDayProblemExpress(String userId) {
		List<MyExpress> expressList = new ArrayList<>();
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		queryBuilder.where(Properties.isDel.eq(0)
				, Properties.signed.in(2, 6, 13)
				, Properties.number.isNotNull()
				, Properties.top.notEq(0)
				, Properties.modifiedTime.lt((System.currentTimeMillis() - 72 * 60 * 60 * 1000)));
		try {
			expressList = queryBuilder.list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// expressList is only replaced by a successful list() call, so when the query fails it is
		// still the empty list and nothing is updated.
		if (expressList != null && !expressList.isEmpty()) {
			for (MyExpress myExpress : expressList) {
				myExpress.setIsModified(true);
				myExpress.setModifiedTime(System.currentTimeMillis());
				myExpress.setTop(0l);
			}
			// updateInTx writes the whole set in one transaction.
			updateBatch(expressList);
		}
	}

	@Override
	public List<MyExpress> getRecycleList(String userId, int offset, int pageSize, Property... properties) {
		// Recycle rows are isDel = 1 only. The inner join below also drops rows whose company
		// number has no Company row.
		List<MyExpress> list = new ArrayList<>();
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		queryBuilder.orderDesc(properties);
		if (offset > 0) {
			queryBuilder.offset(offset);
		}
		if (pageSize > 0) {
			queryBuilder.limit(pageSize);
		}
		queryBuilder
				.where(Properties.isDel.eq(1), Properties.number.isNotNull());
		queryBuilder.join(Properties.companyNumber, Company.class, CompanyDao.Properties.number);
		try {
			list = queryBuilder.list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<MyExpress> getRecycleList(String userId, Property... properties) {
		// Unpaged form with no offset or limit.
		return getRecycleList(userId, 0, 0, properties);
	}

	@Override
	public List<MyExpress> getExpressDataUnLimit(String userId, int position, int sortType) {
		Property top = Properties.top;
		Property order = MyExprsessUtil.getOrderBy(sortType);
		// In SQLite a comparison gives 1 or 0, so sorting this OR expression DESC puts problem
		// codes 2, 6 and 13 first. Unlike the paged version, there is no time window.
		String rawOrder = "(" + Properties.signed.columnName + "=2"
				+ " OR " + Properties.signed.columnName + "=6"
				+ " OR " + Properties.signed.columnName + "=13" + ") DESC";
		// Null is returned for any position outside 0 to 4.
		List<MyExpress> expresses = null;
		switch (position) {
			case 0:
				expresses = getAllList(userId, top, rawOrder, order);
				break;
			case 1:
				expresses = getUnsignedList(userId, top, rawOrder, order);
				break;
			case 2:
				expresses = getSignedList(userId, top, order);
				break;
			case 3:
				expresses = getProblemList(userId, top, order);
				break;
			case 4:
				expresses = getRecycleList(userId, top, order);
				break;
			default:
				break;
		}
		return expresses;
	}

	@Override
	public List<MyExpress> queryRecExpress(String userId, List<String> numbers) {
		List<MyExpress> listExpress;
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		// Matches number only, with no isDel or signed filter, so deleted rows are returned too.
		queryBuilder.where(Properties.number.in(numbers));
		try {
			listExpress = queryBuilder.list();
		} catch (Exception e) {
			e.printStackTrace();
			listExpress = new ArrayList<>();
		}
		return listExpress;
	}

	@Override
	public List<MyExpress> searchExpressByKeyWord(String userId, String key, int sortType) {
		// Passing null for source and company skips both optional filters.
		return searchExpressByKeyWord(userId, key, sortType, null, null);
	}

	@Override
	public List<MyExpress> searchRemarkedExpressByKeyWord(String userId, String key, int sortType) {
		// sortType plays no part in the query. The order is fixed: signed 2, then 0, then 1, then
		// all others.
		List<MyExpress> list = new ArrayList<>();
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		queryBuilder.orderRaw("CASE " +
				"WHEN signed=2 THEN 0 " +
				"WHEN signed=0 THEN 1 " +
				"WHEN signed=1 THEN 2 " +
				"ELSE 3 END");
		queryBuilder.where(Properties.isDel.eq(0))
				.where(Properties.remark.like("%" + key + "%"));
		try {
			list = queryBuilder.list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<MyExpress> searchExpressByKeyWord(String userId, String key, int sortType, String source, String comNumber) {
		List<MyExpress> list = new ArrayList<>();
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		queryBuilder.orderDesc(Properties.top, MyExprsessUtil.getOrderBy(sortType));
		// Source and company filters are added only when those arguments are not flagged empty.
		if (!emptyCheck.check(source))
			queryBuilder.where(Properties.source.eq(source));
		if (!emptyCheck.check(comNumber))
			queryBuilder.where(Properties.companyNumber.eq(comNumber));
		queryBuilder.where(Properties.isDel.eq(0));
		// Inner join with Company. A row matches when the key appears in the company name or short
		// name, or in the express number, remark or company number.
		queryBuilder.join(Properties.companyNumber, Company.class, CompanyDao.Properties.number)
				.whereOr(CompanyDao.Properties.name.like("%" + key + "%"),
						CompanyDao.Properties.shortName.like("%" + key + "%")
						, queryBuilder.or(Properties.number.like("%" + key + "%"),
								Properties.remark.like("%" + key + "%"),Properties.companyNumber.like("%" + key + "%")
						));
		try {
			list = queryBuilder.list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<MyExpress> searchExpressByNumber(String userId, String key) {
		List<MyExpress> list = new ArrayList<>();
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		// getOrderBy(0) fixes the secondary sort column, and there is no sortType parameter.
		queryBuilder.orderDesc(Properties.top, MyExprsessUtil.getOrderBy(0));
		queryBuilder.where(Properties.number.like("%" + key + "%")
				, Properties.isDel.eq(0));
		try {
			list = queryBuilder.list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<MyExpress> getModifiedBills(String userId, int size) {
		List<MyExpress> list = new ArrayList<>();
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		// Newest modifiedTime first, at most size rows, whatever their isDel state.
		queryBuilder.where(Properties.isModified.eq(true)).limit(size)
				.orderDesc(Properties.modifiedTime);
		try {
			list = queryBuilder.list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<MyExpress> getSendPhoneQueryList(String userId, String phone, String source, int p, int pageSize, int sortType) {
		Property top = Properties.top;
		Property order = MyExprsessUtil.getOrderBy(sortType);
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		String rawOrder = "(" + Properties.signed.columnName + "=2"
				+ " OR " + Properties.signed.columnName + "=6"
				+ " OR " + Properties.signed.columnName + "=13"+")"+" "+"DESC";
		queryBuilder.orderDesc(top);
		queryBuilder.orderRaw(rawOrder);
		queryBuilder.orderDesc(order);
		if (p > 0) {
			queryBuilder.offset(p);
		}
		if (pageSize > 0) {
			queryBuilder.limit(pageSize);
		}
		queryBuilder.where(Properties.isDel.eq(0)
				, Properties.number.isNotNull()
				, Properties.sendMobile.eq(phone)
				, Properties.source.eq(source));
		// No try block, so query errors reach the caller.
		return queryBuilder.list();
	}

	@Override
	public List<MyExpress> getRecPhoneQueryList(String userId, String phone, String source, int p, int pageSize, int sortType) {
		Property top = Properties.top;
		Property order = MyExprsessUtil.getOrderBy(sortType);
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		String rawOrder = "(" + Properties.signed.columnName + "=2"
				+ " OR " + Properties.signed.columnName + "=6"
				+ " OR " + Properties.signed.columnName + "=13"+")"+" "+"DESC";
		queryBuilder.orderDesc(top);
		queryBuilder.orderRaw(rawOrder);
		queryBuilder.orderDesc(order);
		if (p > 0) {
			queryBuilder.offset(p);
		}
		if (pageSize > 0) {
			queryBuilder.limit(pageSize);
		}
		queryBuilder.where(Properties.isDel.eq(0)
				, Properties.number.isNotNull()
				, Properties.recMobile.eq(phone)
				, Properties.source.eq(source));
		// Same ordering and paging as getSendPhoneQueryList, filtered on the receiver's mobile
		// instead.
		return queryBuilder.list();
	}

	@Override
	public long getRecPhoneQuerySize(String userId, String phone, String Source) {
		long size = 0;
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		queryBuilder.where(Properties.isDel.eq(0)
				, Properties.number.isNotNull()
				, Properties.recMobile.eq(phone)
				, Properties.source.eq(Source));
		// The size comes from loading every matching entity and taking the list size, so no SQL
		// COUNT is used.
		size = queryBuilder.list().size();
		return size;
	}

	@Override
	public long getSendPhoneQuerySize(String userId, String phone, String Source) {
		long size = 0;
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		queryBuilder.where(Properties.isDel.eq(0)
				, Properties.number.isNotNull()
				, Properties.sendMobile.eq(phone)
				, Properties.source.eq(Source));
		// Counts by loading all matches, as in getRecPhoneQuerySize.
		size = queryBuilder.list().size();
		return size;
	}

	@Override
	public QueryBuilder<MyExpress> getQueryBuilder(String userId, EmptyCheck emptyCheck) {
		// A new builder per call, so conditions added by one method never carry over into another
		// query.
		QueryBuilder<MyExpress> queryBuilder = mMyExpressDao.queryBuilder();
		// appendUserId adds the user condition, and every later where() call is ANDed with it.
		QueryBuilderUtil.appendUserId(queryBuilder, userId, emptyCheck);
		return queryBuilder;
	}

	@Override
	public long getUnSignedSize(String userId) {
		return getUnsignedCount(userId);
	}

	@Override
	public long getProblemExpressNumber(String userId) {
		return getProblemCount(userId);
	}

	@Override
	public long getUnReadCount(String userId) {
		long count = 0;
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		// No isDel filter is applied here, so unread rows in the recycle state are counted too.
		queryBuilder.where(Properties.isRead.eq(false));
		count = queryBuilder.count();
		return count;
	}

	@Override
	public int batchSetAllRead(String userId) {
		Database db = mMyExpressDao.getDatabase();
		if (emptyCheck.check(userId)) {
			// An empty user id updates rows whose user id is NULL, since = NULL never matches in
			// SQL.
			db.execSQL("update my_express set " + Properties.isRead.columnName +
					"= ? where " + Properties.userId.columnName + " is null", new Object[]{1});
		} else {
			db.execSQL("update my_express set " + Properties.isRead.columnName +
					"=? where " + Properties.userId.columnName + "=?", new Object[]{1, userId});
		}

		//清除所有缓存
		DbManager.getInstance().getDaoSession().clearDaoCaches();
		// Always returns 0; the number of updated rows is not reported.
		return 0;
	}

	@Override
	public long getMaxUpdateTime(String userId) {
		// Runs raw SQL on the DAO's database against the my_express table.
		Database db = mMyExpressDao.getDatabase();
		Cursor cursor = null;
		try {
			if (emptyCheck.check(userId)) {
				cursor = db.rawQuery("select max(" + Properties.updateTime.columnName + ") from my_express where " + Properties.userId.columnName + " is null", null);
			} else {
				cursor = db.rawQuery("select max(" + Properties.updateTime.columnName + ") from my_express where " + Properties.userId.columnName + "=?", new String[]{userId});
			}

			// MAX always returns one row, so this only fails to move when the query yields no
			// result set.
			if (cursor.moveToFirst()) {
				return cursor.getLong(0);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block closes the cursor on every path, including the early return above.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return 0;
	}

	@Override
	public void updateUserId(String userId) {
		try {
			synchronized (mMyExpressDao) {
				Database db = mMyExpressDao.getDatabase();
				db.execSQL("update or ignore my_express set " + Properties.userId.columnName + "=? where "
						+ Properties.userId.columnName + " is null", new String[]{userId});
				// The raw UPDATE bypasses greenDAO, so the caches are cleared to keep loaded
				// entities from keeping a NULL user id.
				DbManager.getInstance().getDaoSession().clearDaoCaches();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void delAllExpDataByUserId(String userId) {
		// Rows whose UserId equals the argument are removed; a null argument removes the rows
		// with a null user id. Deleted entities are not detached one by one, so the whole session
		// cache is cleared instead.
		DbManager.getInstance().getDaoSession().queryBuilder(MyExpress.class)
				.where(userId == null ? Properties.userId.isNull() : Properties.userId.eq(userId))
				.buildDelete()
				.executeDeleteWithoutDetachingEntities();
		//清除所有缓存
		DbManager.getInstance().getDaoSession().clearDaoCaches();
	}

	/**
	 * 获取未签收的韵达单号数据，最多10条
	 * 判断依据：
	 * 公司：韵达
	 * 状态：不等于 '签收'
	 * 是否删除：0
	 * dirty 为空
	 * 添加时间：一周内
	 **/
	@Override
	public List<MyExpress> getYundaUnSingedExpressList(String userId) {
		List<MyExpress> list = new ArrayList<>();
		// Selects up to 10 rows with company number yunda that are live and not signed 3 or 4,
		// have a NULL dirty value, and were added in the last 7 days. Seven days is 604,800,000
		// ms, which fits in an int.
		QueryBuilder<MyExpress> expressQueryBuilder = getQueryBuilder(userId, emptyCheck);
		expressQueryBuilder.orderDesc(Properties.top, MyExprsessUtil.getOrderBy(0));
		expressQueryBuilder.where(
				Properties.companyNumber.eq("yunda")
				, Properties.signed.notIn(3, 4)
				, Properties.isDel.eq(0)
				, Properties.dirty.isNull()
				, Properties.addTime.gt((System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000)))
				.limit(10);
		try {
			list = expressQueryBuilder.list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public void setExpressDirty(String userId, String num, String comNum) {
		QueryBuilder<MyExpress> queryBuilder = getQueryBuilder(userId, emptyCheck);
		queryBuilder.where(Properties.number.eq(num), Properties.companyNumber.eq(comNum));
		MyExpress myExpress = null;
		try {
			myExpress = queryBuilder.limit(1).unique();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (myExpress != null) {
			myExpress.setDirty("1");
		}
		// With no match, null is passed on. The exception thrown inside createOrUpdate is caught
		// there, it returns false, and no row is written.
		createOrUpdate(myExpress);
	}
}
