/*
 * Implements the MyExpress data-access interface on a greenDAO MyExpressDao, with single-row
 * writes, transactional batch upserts, raw SQL updates and many counting and listing queries. Most
 * queries start from buildQuery, which takes a fresh builder from the DAO and hands it, with the
 * key, to QueryFilters. Each method then adds its own AND conditions on isDel, signed, number and
 * similar columns, plus ordering, row offset, limit or an inner join to Company. Several writes
 * lock on the shared expressDao instance, and raw SQL writes clear the session's DAO caches
 * afterwards so later loads see the new values. One instance exists per process, created lazily
 * through a holder class.
 */
package com.eltara.common.database.interfaces.impl;

import android.database.Cursor;

import app.db.dao.MyExpressDao2;
import com.eltara.utils.log.LogUtils;
import app.validate.EmptyValidator;

import com.eltara.common.database.gen.CompanyDao;
import com.eltara.common.database.gen.MyExpressDao;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.DbManager;
import com.eltara.common.database.table.MyExpress;
import com.eltara.common.database.upgrade.ExpressQueryHelper;
import com.eltara.common.database.upgrade.QueryFilters;
import com.eltara.utils.regex.ExpressNumberExtractor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class MyExpressDbImpl implements MyExpressDao2 {
    /**
     * Resolved once, when the singleton is built, so DbManager must already supply a DAO session
     * before the first getInstance call. The same object is the lock that the synchronized writes
     * below share.
     */
    private final MyExpressDao expressDao = DbManager.getInstance().getDaoSession().getMyExpressDao();
    /**
     * Shared validator. Its result picks between the userId-is-null branch and the
     * userId-equals-key branch in several methods, and it is also handed to QueryFilters through
     * buildQuery.
     */
    private EmptyValidator checker = new EmptyValidator();

    /**
     * The JVM initializes the holder class only on first access, so the instance and its DAO
     * lookup are created on the first call, not when this class loads.
     */
    public static MyExpressDao2 getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static MyExpressDao2 instance = new MyExpressDbImpl();
    }

    private MyExpressDbImpl() {
    }

    @Override
    public boolean exists(MyExpress myExpress) {
        // Returns false for a null entity or null id without touching the database; otherwise the
        // row exists when a load by primary key finds it.
        return myExpress != null && myExpress.getId() != null && expressDao.load(myExpress.getId()) != null;
    }

    @Override
    public boolean delete(MyExpress myExpress) {
        // Any exception from the DAO is printed and reported as false, so callers learn success or
        // failure only through the return value.
        try {
            synchronized (expressDao) {
                expressDao.delete(myExpress);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean insert(MyExpress myExpress) {
        try {
            // Validation uses what extractLongestNumber returns, not the raw value, while the
            // entity itself is inserted unchanged.
            String number = ExpressNumberExtractor.extractLongestNumber(myExpress.getNumber());
            // Rejects the row when the checker validates the extracted number or when isPhone
            // rejects the company number; nothing is written in either case.
            if (checker.validate(number) || !ExpressNumberExtractor.isPhone(myExpress.getCompanyNumber())) {
                LogUtils.logWarningMessage("insert data not ok");
                return false;
            }
            synchronized (expressDao) {
                // greenDAO insert returns the new row id, so anything other than -1 counts as
                // success.
                return expressDao.insert(myExpress) != -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public long countByState(String myEKey) {
        // Counts rows with isRead false among those the key filter leaves. Unlike the other
        // counters, a query failure here reaches the caller.
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        queryBuilder.where(MyExpressDao.Properties.isRead.eq(false));
        return queryBuilder.count();

    }

    @Override
    public Long findIdByKey(String myEKey) {
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        // Counts rows with isDel 0 and both number and companyNumber present. The result is a row
        // count, not an id, and 0 comes back if the query throws.
        queryBuilder.where(MyExpressDao.Properties.isDel.eq(0), MyExpressDao.Properties.number.isNotNull(), MyExpressDao.Properties.companyNumber.isNotNull());
        try {
            return queryBuilder.count();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    @Override
    public Long findIdByCode(String myEKey) {
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        // Same as findIdByKey but drops rows whose signed is 3 or 4. A NULL signed also fails NOT
        // IN in SQL, so such rows are not counted either.
        queryBuilder.where(MyExpressDao.Properties.isDel.eq(0), MyExpressDao.Properties.signed.notIn(3, 4), MyExpressDao.Properties.number.isNotNull(), MyExpressDao.Properties.companyNumber.isNotNull());
        try {
            return queryBuilder.count();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    @Override
    public Long findIdByUser(String myEKey) {
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        // Same shape as findIdByKey but counts rows with isDel 1.
        queryBuilder.where(MyExpressDao.Properties.isDel.eq(1), MyExpressDao.Properties.number.isNotNull(), MyExpressDao.Properties.companyNumber.isNotNull());
        try {
            return queryBuilder.count();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    @Override
    public Long findIdByTag(String myEKey) {
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        // Counts non-deleted rows whose signed is 2, 6 or 13, the same set that the raw ordering
        // clauses below move to the front.
        queryBuilder.where(MyExpressDao.Properties.isDel.eq(0), MyExpressDao.Properties.signed.in(2, 6, 13), MyExpressDao.Properties.number.isNotNull(), MyExpressDao.Properties.companyNumber.isNotNull());
        try {
            return queryBuilder.count();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    @Override
    public Long findId(String myEKey) {
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        // Splits non-null signed values the opposite way from findIdByCode. With ten qualifying
        // rows whose signed values are 2, 3, 3 and seven others outside 3 and 4, this returns 2
        // and findIdByCode returns 8.
        queryBuilder.where(MyExpressDao.Properties.isDel.eq(0), MyExpressDao.Properties.signed.in(3, 4), MyExpressDao.Properties.number.isNotNull(), MyExpressDao.Properties.companyNumber.isNotNull());
        try {
            return queryBuilder.count();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    @Override
    public Long findIdByIndex(String myEKey, int type) {
        long count;
        // Type 1 counts through findIdByCode, 2 through findId and 3 through findIdByTag.
        // Every other value, including 0 and negatives, falls back to findIdByKey.
        switch (type) {
            case 1:
                count = findIdByCode(myEKey);
                break;
            case 2:
                count = findId(myEKey);
                break;
            case 3:
                count = findIdByTag(myEKey);
                break;
            default:
                count = findIdByKey(myEKey);
                break;
        }
        return count;
    }


    @Override
    public boolean update(MyExpress myExpress) {
        // As in delete, a DAO exception is printed and turned into false.
        try {
            synchronized (expressDao) {
                expressDao.update(myExpress);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean updateList(final List<MyExpress> myExpresses) {
        try {
            synchronized (expressDao) {
                // callInTx runs the loop in one database transaction and returns its result.
                // Entering saveOrUpdate's synchronized block works because this thread already
                // holds the lock on expressDao.
                boolean b = expressDao.getSession().callInTx(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        for (MyExpress myExpress : myExpresses) {
                            // saveOrUpdate catches its own exceptions and returns false. A failing
                            // row therefore throws here, so the transaction rolls back and the
                            // call returns false.
                            if (!saveOrUpdate(myExpress)) {
                                throw new Exception("saveOrUpdate returned false");
                            }
                        }
                        return true;
                    }
                });
                return b;
            }
        } catch (Exception e) {
            // The rollback case and any other failure both end here, logged with the exception
            // message only.
            LogUtils.logWarningMessage("createOrUpdate:" + e.getMessage());
            return false;
        }
    }

    @Override
    public boolean deleteAll() {
        // Runs without the expressDao lock and without a catch, so a DAO exception propagates;
        // true only means the call returned.
        expressDao.deleteAll();
        return true;
    }

    @Override
    public boolean deleteList(List<MyExpress> myExpresses) {
        // deleteInTx removes the entities in one transaction. Exceptions propagate, so true only
        // means the call completed.
        expressDao.deleteInTx(myExpresses);
        return true;
    }

    @Override
    public boolean insertList(List<MyExpress> myExpresses) {
        // insertInTx writes the whole list in one transaction without the number and company
        // checks that insert applies to single rows.
        expressDao.insertInTx(myExpresses);
        return true;
    }

    @Override
    public long countByKeys(String myEKey, String username, String data) {
        long usize = 0;
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        // Counts non-deleted rows with a number whose recMobile equals username and whose source
        // equals data. The rows are loaded and the list size taken, rather than a SQL count.
        queryBuilder.where(MyExpressDao.Properties.isDel.eq(0),
                MyExpressDao.Properties.number.isNotNull(),
                MyExpressDao.Properties.recMobile.eq(username),
                MyExpressDao.Properties.source.eq(data));
        usize = queryBuilder.list().size();
        return usize;
    }

    @Override
    public long countByCondition(String myEKey, String toname, String data) {
        long usize = 0;
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        // Same as countByKeys but matches sendMobile against toname instead of recMobile.
        queryBuilder.where(MyExpressDao.Properties.isDel.eq(0),
                MyExpressDao.Properties.number.isNotNull(),
                MyExpressDao.Properties.sendMobile.eq(toname),
                MyExpressDao.Properties.source.eq(data));
        usize = queryBuilder.list().size();
        return usize;
    }

    // Marks all rows of the given user (or rows without a user) as read
    @Override
    public int countByPrefix(String myEKey) {
        // The raw UPDATE bypasses greenDAO, so cached entities would keep the old isRead until
        // clearDaoCaches runs below. The method returns 0 whatever number of rows changed.
        Database db = expressDao.getDatabase();
        String sql = "";
        // When checker.validate accepts the key, the rows without a user are updated; otherwise
        // the key is bound as the userId parameter.
        if (checker.validate(myEKey)) {
            sql = "update my_express set " + MyExpressDao.Properties.isRead.columnName + "= ? where " + MyExpressDao.Properties.userId.columnName + " is null";
            db.execSQL(sql, new Object[]{1});
        } else {
            sql = "update my_express set " + MyExpressDao.Properties.isRead.columnName + "=? where " + MyExpressDao.Properties.userId.columnName + "=?";
            db.execSQL(sql, new Object[]{1, myEKey});
        }
        DbManager.getInstance().getDaoSession().clearDaoCaches();
        return 0;
    }

    @Override
    public boolean saveOrUpdate(MyExpress myExpress) {
        try {
            synchronized (expressDao) {
                // The lookup key is number plus companyNumber plus user. A userId the checker
                // validates matches rows whose userId is null; any other matches rows with that
                // exact userId.
                String userId = myExpress.getUserId();
                MyExpress old = null;
                if (checker.validate(userId)) {
                    // limit(1) keeps unique from failing on duplicates, since it then sees at most
                    // one row.
                    old = expressDao.queryBuilder().where(MyExpressDao.Properties.number.eq(myExpress.getNumber()), MyExpressDao.Properties.companyNumber.eq(myExpress.getCompanyNumber()), MyExpressDao.Properties.userId.isNull()).limit(1).unique();
                } else {
                    old = expressDao.queryBuilder().where(MyExpressDao.Properties.number.eq(myExpress.getNumber()), MyExpressDao.Properties.companyNumber.eq(myExpress.getCompanyNumber()), MyExpressDao.Properties.userId.eq(userId)).limit(1).unique();
                }
                if (old != null) {
                    // Copying the old id onto the incoming entity turns the write into an
                    // overwrite of that row, not a second insert. An entity with number X and
                    // company C that already exists as id 42 is saved as id 42.
                    myExpress.setId(old.getId());
                    expressDao.update(myExpress);
                    return true;
                } else {
                    // With no match the entity is inserted, and success is judged by the row id as
                    // in insert, without insert's number and company checks.
                    return expressDao.insert(myExpress) != -1;
                }
            }
        } catch (Exception e) {
            // Failures fall through to false, which updateList relies on to abort its transaction.
            e.printStackTrace();
        }
        return false;
    }

    // Assigns rows that have no user yet to the given user
    @Override
    public void deleteByKey(String myEKey) {
        try {
            synchronized (expressDao) {
                Database db = expressDao.getDatabase();
                // SQLite's update or ignore skips any row whose change would break a constraint
                // instead of failing the whole statement; such rows keep a null userId.
                String sql = "update or ignore my_express set " + MyExpressDao.Properties.userId.columnName + "=? where " + MyExpressDao.Properties.userId.columnName + " is null";
                db.execSQL(sql, new String[]{myEKey});
                // Cache clearing follows the raw update for the same reason as in countByPrefix,
                // here while still holding the lock.
                DbManager.getInstance().getDaoSession().clearDaoCaches();
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so the caller gets no signal of failure.
            e.printStackTrace();
        }
    }

    @Override
    public void purgeByKey(String myEKey) {
        // Deletes every row whose userId equals the key directly in SQL. Entities already loaded
        // stay in the identity scope, which is why the caches are cleared right after.
        DbManager.getInstance().getDaoSession().queryBuilder(MyExpress.class).where(MyExpressDao.Properties.userId.eq(myEKey)).buildDelete().executeDeleteWithoutDetachingEntities();
        DbManager.getInstance().getDaoSession().clearDaoCaches();
    }

    @Override
    public List<MyExpress> queryByCompanyAndPage(String myEKey, String condition, int type) {
        // Passes null for spec and probe, so only the key filter, isDel and the text condition
        // apply.
        return this.findByConditions(myEKey, condition, type, null, null);
    }

    @Override
    public List<MyExpress> findSorted(String myEKey, Property... args) {
        // Offset and size 0 turn paging off, so the whole filtered list comes back in the given
        // descending order.
        return this.queryFilteredPaged(myEKey, 0, 0, args);
    }

    @Override
    public List<MyExpress> findByOrderArgs(String myEKey, Property... args) {
        // Unpaged form of queryPageOrdered, the same way findSorted wraps queryFilteredPaged.
        return this.queryPageOrdered(myEKey, 0, 0, args);
    }

    @Override
    public List<MyExpress> findByOrder(String myEKey, Property... args) {
        // Unpaged form of queryPageFiltered, including its Company join.
        return this.queryPageFiltered(myEKey, 0, 0, args);
    }

    @Override
    public List<MyExpress> findByNumbers(String myEKey, List<String> destination) {
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        // Matches any number in the destination list, with no ordering; an exception yields an
        // empty list.
        queryBuilder.where(MyExpressDao.Properties.number.in(destination));
        List<MyExpress> list = null;
        try {
            list = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<MyExpress>() : list;
    }

    @Override
    public List<MyExpress> queryLimit(String myEKey, int limit) {
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        // Only rows flagged isModified, newest modifiedTime first, capped at limit rows.
        queryBuilder.where(MyExpressDao.Properties.isModified.eq(true)).limit(limit).orderDesc(MyExpressDao.Properties.modifiedTime);
        List<MyExpress> list = null;
        try {
            list = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<MyExpress>() : list;
    }

    @Override
    public List<MyExpress> queryPaged(String myEKey, int type, int mRefreshPageIndex, int size, int sortType) {
        // Every branch sorts first by top descending, then by the property ExpressQueryHelper maps
        // from sortType. Types 0 and 1 put the signed ordering between the two.
        Property sortKey = MyExpressDao.Properties.top;
        Property sortProperty = ExpressQueryHelper.sortProperty(sortType);
        List<MyExpress> expressList = null;
        switch (type) {
            case 0:
                Property orderProperty = MyExpressDao.Properties.signed;
                // In SQLite the parenthesized test evaluates to 1 or 0, so DESC places rows with
                // signed 2, 6 or 13 ahead of the rest among rows with equal top.
                String order = "(" + orderProperty.columnName + "=2 OR " + orderProperty.columnName + "=6 OR " + orderProperty.columnName + "=13) DESC";
                expressList = queryAdvanced(myEKey, mRefreshPageIndex, size, sortKey, order, sortProperty);
                break;
            case 1:
                Property orderPropertys = MyExpressDao.Properties.signed;
                String orders = "(" + orderPropertys.columnName + "=2 OR " + orderPropertys.columnName + "=6 OR " + orderPropertys.columnName + "=13) DESC";
                expressList = queryCustom(myEKey, mRefreshPageIndex, size, sortKey, orders, sortProperty);
                break;
            case 2:
                expressList = queryFilteredPaged(myEKey, mRefreshPageIndex, size, sortKey, sortProperty);
                break;
            case 3:
                expressList = queryPageOrdered(myEKey, mRefreshPageIndex, size, sortKey, sortProperty);
                break;
            case 4:
                expressList = queryPageFiltered(myEKey, mRefreshPageIndex, size, sortKey, sortProperty);
                break;
            // A type outside 0 to 4 returns null, not an empty list.
            default:
                break;
        }
        return expressList;
    }

    @Override
    public List<MyExpress> queryRange(String myEKey, int type, int sortType) {
        Property sortKey = MyExpressDao.Properties.top;
        Property sortProperty = ExpressQueryHelper.sortProperty(sortType);
        List<MyExpress> expressList = null;
        switch (type) {
            case 0:
                Property orderProperty = MyExpressDao.Properties.signed;
                String order = "(" + orderProperty.columnName + "=2 OR " + orderProperty.columnName + "=6 OR " + orderProperty.columnName + "=13) DESC";
                expressList = queryByField(myEKey, sortKey, order, sortProperty);
                break;
            case 1:
                Property orderPropertys = MyExpressDao.Properties.signed;
                String orders = "(" + orderPropertys.columnName + "=2 OR " + orderPropertys.columnName + "=6 OR " + orderPropertys.columnName + "=13) DESC";
                expressList = queryJoined(myEKey, sortKey, orders, sortProperty);
                break;
            case 2:
                expressList = findSorted(myEKey, sortKey, sortProperty);
                break;
            case 3:
                expressList = findByOrderArgs(myEKey, sortKey, sortProperty);
                break;
            case 4:
                expressList = findByOrder(myEKey, sortKey, sortProperty);
                break;
            default:
                break;
        }
        return expressList;
    }

    @Override
    public List<MyExpress> queryPageOrdered(String myEKey, int mRefreshPageIndex, int size, Property... args) {
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        queryBuilder.orderDesc(args);
        // mRefreshPageIndex goes straight to offset, so it counts rows, not pages. Index 20 with
        // size 10 returns rows 21 to 30 of the ordered set.
        if (mRefreshPageIndex > 0) {
            queryBuilder.offset(mRefreshPageIndex);
        }
        if (size > 0) {
            queryBuilder.limit(size);
        }
        // Conditions added after ordering and paging still join the WHERE clause, because greenDAO
        // assembles the SQL only when list runs.
        queryBuilder.where(MyExpressDao.Properties.isDel.eq(0), MyExpressDao.Properties.signed.in(2, 6, 13), MyExpressDao.Properties.number.isNotNull());
        List<MyExpress> list = null;
        try {
            list = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<MyExpress>() : list;
    }

    @Override
    public List<MyExpress> queryPageFiltered(String myEKey, int mRefreshPageIndex, int size, Property... args) {
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        queryBuilder.orderDesc(args);
        if (mRefreshPageIndex > 0) {
            queryBuilder.offset(mRefreshPageIndex);
        }
        if (size > 0) {
            queryBuilder.limit(size);
        }
        queryBuilder.where(MyExpressDao.Properties.isDel.eq(1), MyExpressDao.Properties.number.isNotNull());
        // Inner join on companyNumber equal to Company.number, so deleted rows whose company
        // number has no Company row are left out.
        queryBuilder.join(MyExpressDao.Properties.companyNumber, Company.class, CompanyDao.Properties.number);
        List<MyExpress> list = null;
        try {
            list = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<MyExpress>() : list;
    }

    @Override
    public List<MyExpress> queryFilteredPaged(String myEKey, int mRefreshPageIndex, int size, Property... args) {
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        queryBuilder.orderDesc(args);
        if (mRefreshPageIndex > 0) {
            queryBuilder.offset(mRefreshPageIndex);
        }
        if (size > 0) {
            queryBuilder.limit(size);
        }
        // Non-deleted rows whose signed is 3 or 4, the same set findId counts, though without the
        // companyNumber check.
        queryBuilder.where(MyExpressDao.Properties.isDel.eq(0), MyExpressDao.Properties.signed.in(3, 4), MyExpressDao.Properties.number.isNotNull());
        List<MyExpress> list = null;
        try {
            list = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<MyExpress>() : list;
    }

    @Override
    public QueryBuilder<MyExpress> buildQuery(String myEKey, EmptyValidator emptyValidator) {
        // Each call takes a new builder, so conditions one method adds never reach another.
        // Filtering by key is delegated to QueryFilters.
        QueryBuilder<MyExpress> queryBuilder = expressDao.queryBuilder();
        QueryFilters.applyMyExpressFilter(queryBuilder, myEKey, emptyValidator);
        return queryBuilder;
    }

    @Override
    public List<MyExpress> queryJoined(String myEKey, Property order, String operator, Property... args) {
        // Unpaged form of queryCustom.
        return queryCustom(myEKey, 0, 0, order, operator, args);
    }

    @Override
    public List<MyExpress> queryCustom(String myEKey, int mRefreshPageIndex, int size, Property order, String operator, Property... args) {
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        queryBuilder.orderDesc(order);
        // Order terms are appended in call order: order descending, then the raw expression, then
        // each extra property descending.
        queryBuilder.orderRaw(operator);
        queryBuilder.orderDesc(args);
        if (mRefreshPageIndex > 0) {
            queryBuilder.offset(mRefreshPageIndex);
        }
        if (size > 0) {
            queryBuilder.limit(size);
        }
        queryBuilder.where(MyExpressDao.Properties.isDel.eq(0), MyExpressDao.Properties.signed.notIn(3, 4), MyExpressDao.Properties.number.isNotNull());
        // list is not wrapped in a try here, so errors propagate and the result is never replaced
        // by an empty list.
        return queryBuilder.list();
    }

    @Override
    public List<MyExpress> queryByField(String myEKey, Property order, String operator, Property... args) {
        // Unpaged form of queryAdvanced.
        return queryAdvanced(myEKey, 0, 0, order, operator, args);
    }

    @Override
    public List<MyExpress> queryWithFilter(String myEKey, String number, String type, int mRefreshPageIndex, int size, int sortType) {
        Property sortKey = MyExpressDao.Properties.top;
        Property sortProperty = ExpressQueryHelper.sortProperty(sortType);
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        Property orderProperty = MyExpressDao.Properties.signed;
        String order = "(" + orderProperty.columnName + "=2 OR " + orderProperty.columnName + "=6 OR " + orderProperty.columnName + "=13) DESC";
        // Same sort as queryPaged type 0, and the same row offset and limit handling. Rows must
        // match sendMobile and source, and errors from list propagate.
        queryBuilder.orderDesc(sortKey);
        queryBuilder.orderRaw(order);
        queryBuilder.orderDesc(sortProperty);
        if (mRefreshPageIndex > 0) {
            queryBuilder.offset(mRefreshPageIndex);
        }
        if (size > 0) {
            queryBuilder.limit(size);
        }
        queryBuilder.where(MyExpressDao.Properties.isDel.eq(0), MyExpressDao.Properties.number.isNotNull(), MyExpressDao.Properties.sendMobile.eq(number), MyExpressDao.Properties.source.eq(type));
        return queryBuilder.list();
    }

    @Override
    public List<MyExpress> queryOrdered(String myEKey, String number, String type, int mRefreshPageIndex, int size, int sortType) {
        Property sortKey = MyExpressDao.Properties.top;
        Property sortProperty = ExpressQueryHelper.sortProperty(sortType);
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        Property orderProperty = MyExpressDao.Properties.signed;
        String order = "(" + orderProperty.columnName + "=2 OR " + orderProperty.columnName + "=6 OR " + orderProperty.columnName + "=13) DESC";
        // Identical to queryWithFilter except that number is matched against recMobile instead of
        // sendMobile.
        queryBuilder.orderDesc(sortKey);
        queryBuilder.orderRaw(order);
        queryBuilder.orderDesc(sortProperty);
        if (mRefreshPageIndex > 0) {
            queryBuilder.offset(mRefreshPageIndex);
        }
        if (size > 0) {
            queryBuilder.limit(size);
        }
        queryBuilder.where(MyExpressDao.Properties.isDel.eq(0), MyExpressDao.Properties.number.isNotNull(), MyExpressDao.Properties.recMobile.eq(number), MyExpressDao.Properties.source.eq(type));
        return queryBuilder.list();
    }

    @Override
    public List<MyExpress> findByConditions(String myEKey, String condition, int type, String spec, String probe) {
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        // Sorts by top, then by the property ExpressQueryHelper picks for type, both descending.
        queryBuilder.orderDesc(MyExpressDao.Properties.top, ExpressQueryHelper.sortProperty(type));
        // spec and probe are optional filters. Each adds an equality on source or on companyNumber
        // only when the checker does not validate it.
        if (!checker.validate(spec)) {
            queryBuilder.where(MyExpressDao.Properties.source.eq(spec));
        }
        if (!checker.validate(probe)) {
            queryBuilder.where(MyExpressDao.Properties.companyNumber.eq(probe));
        }
        queryBuilder.where(MyExpressDao.Properties.isDel.eq(0));
        Property companyNumber = MyExpressDao.Properties.companyNumber;
        // The inner join to Company drops rows without a matching company. The condition text
        // matches as a substring of the company name or short name, or of the row's number, remark
        // or company number; for example 'ab' matches a remark 'cab'.
        queryBuilder
                .join(companyNumber, Company.class, CompanyDao.Properties.number)
                .whereOr(CompanyDao.Properties.name.like("%" + condition + "%"),
                        CompanyDao.Properties.shortName.like("%" + condition + "%"),
                        queryBuilder.or(MyExpressDao.Properties.number.like("%" + condition + "%"),
                                MyExpressDao.Properties.remark.like("%" + condition + "%"),
                                companyNumber.like("%" + condition + "%")));
        List<MyExpress> list = null;
        try {
            list = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<MyExpress>() : list;
    }

    @Override
    public List<MyExpress> queryAdvanced(String myEKey, int page, int size, Property order, String operator, Property... args) {
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        queryBuilder.orderDesc(order);
        queryBuilder.orderRaw(operator);
        queryBuilder.orderDesc(args);
        // page is a row offset, as in queryPageOrdered, not a page number.
        if (page > 0) {
            queryBuilder.offset(page);
        }
        if (size > 0) {
            queryBuilder.limit(size);
        }
        // Only isDel 0 and a non-null number are required, with no restriction on signed.
        queryBuilder.where(MyExpressDao.Properties.isDel.eq(0), MyExpressDao.Properties.number.isNotNull());
        List<MyExpress> queryResult = null;
        try {
            queryResult = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return queryResult == null ? new ArrayList<MyExpress>() : queryResult;
    }

    @Override
    public List<MyExpress> findByTimestamp(String myEKey, long timestamp) {
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        queryBuilder.orderDesc(MyExpressDao.Properties.addTime);
        // Non-deleted rows outside signed 3 and 4, with isOrdered false and pushopen 1, newest
        // addTime first.
        queryBuilder.where(MyExpressDao.Properties.isDel.eq(0), MyExpressDao.Properties.signed.notIn(3, 4), MyExpressDao.Properties.isOrdered.eq(false), MyExpressDao.Properties.pushopen.eq(1));
        List<MyExpress> list = null;
        try {
            // The full result is loaded here, so no cursor stays open. The empty-list
            // fallback still applies if it throws.
            list = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<MyExpress>() : list;
    }

    @Override
    public List<MyExpress> findByCode(String myEKey) {
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        queryBuilder.orderDesc(MyExpressDao.Properties.addTime);
        // Same base as findByTimestamp but keeps rows with isOrdered true and has no pushopen
        // condition.
        queryBuilder.where(MyExpressDao.Properties.isDel.eq(0), MyExpressDao.Properties.signed.notIn(3, 4), MyExpressDao.Properties.isOrdered.eq(true));
        List<MyExpress> list = null;
        try {
            list = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<MyExpress>() : list;
    }

    @Override
    public MyExpress findByNumberCompany(String myEKey, String number, String companyId) {
        // Passes true, so matching rows are returned regardless of isDel.
        return findOrInsert(myEKey, number, companyId, true);
    }

    @Override
    public MyExpress findOrInsert(String myEKey, String number, String companyId, boolean hasStrictCondition) {
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        queryBuilder.where(MyExpressDao.Properties.number.eq(number), MyExpressDao.Properties.companyNumber.eq(companyId));
        // true leaves isDel unconstrained and false adds isDel 0. Nothing is inserted here: a miss
        // or a failure returns null.
        if (!hasStrictCondition) {
            queryBuilder.where(MyExpressDao.Properties.isDel.eq(0));
        }
        MyExpress data = null;
        try {
            data = queryBuilder.limit(1).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public MyExpress findOne(String myEKey, String number, String companyId) {
        // Returns null before querying when the checker validates either the number or the company
        // id.
        if (checker.validate(number) || checker.validate(companyId)) {
            return null;
        }
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        queryBuilder.where(MyExpressDao.Properties.number.eq(number), MyExpressDao.Properties.companyNumber.eq(companyId));
        // The join requires a Company row with that number, so a stored express whose company has
        // no Company row is not found.
        queryBuilder.join(MyExpressDao.Properties.companyNumber, Company.class, CompanyDao.Properties.number);
        MyExpress quary = null;
        try {
            quary = queryBuilder.limit(1).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return quary;
    }

    @Override
    public List<MyExpress> findByNumberAndCompany(String myEKey, String keyword) {
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        // sortProperty(0) fixes the secondary sort whatever the caller wants; keyword matches
        // anywhere within number.
        queryBuilder.orderDesc(MyExpressDao.Properties.top, ExpressQueryHelper.sortProperty(0));
        queryBuilder.where(MyExpressDao.Properties.number.like("%" + keyword + "%"), MyExpressDao.Properties.isDel.eq(0));
        List<MyExpress> list = null;
        try {
            list = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<MyExpress>() : list;
    }

    @Override
    public List<MyExpress> findByKeyword(String myEKey) {
        QueryBuilder<MyExpress> queryBuilder = buildQuery(myEKey, checker);
        queryBuilder.orderDesc(MyExpressDao.Properties.addTime);
        // isDel notEq 0 selects rows with any isDel other than 0, with signed outside 3 and 4,
        // isOrdered true and pushopen 1.
        queryBuilder.where(MyExpressDao.Properties.isDel.notEq(0), MyExpressDao.Properties.signed.notIn(3, 4), MyExpressDao.Properties.isOrdered.eq(true), MyExpressDao.Properties.pushopen.eq(1));
        List<MyExpress> list = null;
        try {
            list = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<MyExpress>() : list;
    }

    @Override
    public long countByDate(String myEKey) {
        // Returns the same count as findIdByTag.
        return findIdByTag(myEKey);
    }

    @Override
    public long countByUser(String myEKey) {
        // Returns the largest updateTime among the user's rows, or among rows without a user when
        // the checker validates the key. With no matching rows max yields NULL, which getLong
        // reads as 0, the same value returned when the query fails.
        Database db = expressDao.getDatabase();
        String sql = "";
        Cursor cursor = null;
        long timestamp = 0;
        try {
            if (checker.validate(myEKey)) {
                sql = "select max(" + MyExpressDao.Properties.updateTime.columnName + ") from my_express where " + MyExpressDao.Properties.userId.columnName + " is null";
                cursor = db.rawQuery(sql, null);

            } else {
                sql = "select max(" + MyExpressDao.Properties.updateTime.columnName + ") from my_express where " + MyExpressDao.Properties.userId.columnName + "=?";
                cursor = db.rawQuery(sql, new String[]{myEKey});
            }
            if (cursor.moveToFirst()) {
                timestamp = cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return timestamp;
    }

    @Override
    public long countByNumber(String myEKey) {
        // Returns the same count as findIdByCode.
        return findIdByCode(myEKey);
    }
}
