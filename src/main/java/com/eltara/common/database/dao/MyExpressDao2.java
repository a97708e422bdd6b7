/*
 * Declares lookups, paged and sorted listings, counts and deletes over MyExpress rows, beside the
 * bulk list writes inherited from GenericDao. Most methods take a key or user id string first, and
 * many also take greenDAO Property values, which name entity columns for filtering or ordering.
 */
package com.eltara.common.database.dao;

import com.eltara.common.database.table.MyExpress;
import com.eltara.session.EmptyChecker;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;

/**
 * 我的快递 DB
 */
public interface MyExpressDao2 extends GenericDao<MyExpress> {

    MyExpress findLatest(String key, String userId, String company);

    /**
     * Ids come back as boxed Long, so an implementation can return null when nothing matches,
     * unlike the primitive long counts.
     */
    Long findLastId(String userId);

    List<MyExpress> listRecentByStatus(String key, int status);

    /**
     * The trailing Property varargs may be left empty, which gives a zero-length array, while the
     * single order Property is passed separately from them.
     */
    List<MyExpress> listRecentFiltered(String key, int status, int page, Property order, String filter, Property... condition);

    List<MyExpress> listRecentBySort(String key, Property... sort);

    List<MyExpress> listRecentSorted(String key, int offset, int limit, Property... sort);

    List<MyExpress> listRecentByNumber(String key, String number, String query, int offset, int limit, int offset2);

    List<MyExpress> listRecentByKeyword(String key, Property condition, String hintKey, Property... sort);

    Long findMaxId(String userId);

    /**
     * Counts return primitive long, and countAllByUser returns an int, so no match has to be
     * reported as zero rather than null.
     */
    long countByNumber(String userId, String company, String tag);

    List<MyExpress> listHistory(String userId, int page, int limit, Property... sort);

    List<MyExpress> listHistorySorted(String userId, Property... sort);

    long countDistinct(String userId, String company, String tag);

    Long findMinId(String userId);

    Long findFirstId(String userId);

    MyExpress findByNumber(String key, String keyword, String code);

    List<MyExpress> listByStatusPage(String key, int page, int status);

    List<MyExpress> listByStatusRange(String key, int start, int end, int low, int high);

    MyExpress findByNumberAndState(String userId, String number, String status, boolean statusFlag);

    Long findIdByNumber(String number);

    Long findIdByNumberAndStatus(String userId, int state);

    List<MyExpress> listByTime(String key, long status);

    void deleteByNumber(String key);

    List<MyExpress> listByNumber(String key, String number);

    List<MyExpress> listByNumberAndStatus(String key, String number, int status);

    List<MyExpress> listByNumberFilter(String key, String number, int status, String time, String tag);

    List<MyExpress> listByStatusAndSort(String key, int limit, int sort, Property... order);

    List<MyExpress> listByFilter(String key, int limit, int sort, Property status, String time, Property... order);

    List<MyExpress> listByNumbers(String key, List<String> numbers);

    List<MyExpress> listActive(String key);

    List<MyExpress> listArchived(String key);

    List<MyExpress> listByKeyword(String key, Property condition, String hintKey, Property... sort);

    List<MyExpress> listBySort(String key, Property... sort);

    List<MyExpress> listByNumberRange(String key, String number, String company, int start, int end, int offset);

    long countActive(String key);

    long countArchived(String key);

    long countPending(String key);

    long countFailed(String key);

    int countAllByUser(String userId);

    /**
     * Returns an unrun greenDAO QueryBuilder, which yields rows only once list(), unique() or
     * count() is called on it.
     */
    QueryBuilder<MyExpress> buildQuery(String key, EmptyChecker emptyChecker);


    /**
     * Returns void, so the caller gets no count of the rows removed.
     */
    void deleteHistory(String key);
}
