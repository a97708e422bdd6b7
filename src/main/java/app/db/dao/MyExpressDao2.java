/*
 * Declares MyExpress data access on top of the generic BaseDao writes and existence check.
 * Operations fall into id lookups returning boxed Long, list queries ordered by greenDAO Property
 * varargs with optional page index and limit, single-row finders and find-or-insert, counters,
 * deletes, and buildQuery, which hands back an unexecuted greenDAO QueryBuilder. No state lives
 * here, so paging and filter rules belong to each implementation.
 */
package app.db.dao;

import app.validate.EmptyValidator;

import com.eltara.common.database.table.MyExpress;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public interface MyExpressDao2 extends BaseDao<MyExpress> {
    /**
     * The id lookups here and below return boxed Long, which can hold null, so callers should
     * check before unboxing to long, as unboxing null throws NullPointerException.
     */
    Long findIdByUser(String userId);
    Long findIdByIndex(String userId, int index);
    Long findIdByKey(String key);
    Long findIdByTag(String alias);
    Long findIdByCode(String code);
    Long findId(String key);
    /**
     * orderProperties is a varargs array of greenDAO Property columns; callers may pass none, one
     * or several, and the same form recurs in the paged and sorted queries below.
     */
    List<MyExpress> findByOrder(String userId, Property... orderProperties);
    List<MyExpress> queryLimit(String userId, int limit);
    List<MyExpress> findByKeyword(String keyword);
    List<MyExpress> queryPageOrdered(String userId, int pageIndex, int limit, Property... orderProperties);
    List<MyExpress> findByNumbers(String userId, List<String> numbers);
    List<MyExpress> findByNumberAndCompany(String num, String companyCode);
    List<MyExpress> findByCode(String code);
    List<MyExpress> findSorted(String userId, Property... orderProperties);
    List<MyExpress> queryAdvanced(String userId, int pageIndex, int limit, Property firstOrderBy, String field, Property... orderProperties);
    List<MyExpress> queryCustom(String userId, int pageIndex, int limit, Property firstOrderBy, String field, Property... orderProperties);
    List<MyExpress> queryPaged(String userId, int pageIndex, int limit, int offset, int ordering);
    List<MyExpress> queryJoined(String userId, Property firstOrderBy, String field, Property... orderProperties);
    List<MyExpress> queryByField(String userId, Property firstOrderBy, String field, Property... orderProperties);
    List<MyExpress> findByConditions(String userId, String num, int compareOffset, String checkCode, String btnName);
    List<MyExpress> queryPageFiltered(String userId, int pageIndex, int limit, Property... orderProperties);
    List<MyExpress> queryFilteredPaged(String userId, int pageIndex, int limit, Property... orderProperties);
    List<MyExpress> findByOrderArgs(String userId, Property... orderProperties);
    List<MyExpress> queryWithFilter(String userId, String numColumn, String customCodeColumn, int tagOffset, int taskOffset, int pageSize);
    List<MyExpress> queryOrdered(String userId, String numColumn, String customCodeColumn, int tagOffset, int taskOffset, int pageSize);
    List<MyExpress> findByTimestamp(String userId, long startTime);
    List<MyExpress> queryRange(String userId, int offset, int limit);
    MyExpress findOne(String key, String num, String companyType);
    /**
     * Updates the row with the same number, company and userId, else inserts it; true when it was written.
     */
    boolean saveOrUpdate(MyExpress myExpress);
    MyExpress findOrInsert(String key, String num, String companyType, boolean ignore);
    MyExpress findByNumberCompany(String num, String code, String companyNumber);
    long countByKeys(String key, String num, String companyType);
    long countByCondition(String key, String orderType, String companyType);
    long countByUser(String userId);
    long countByNumber(String num);
    long countByDate(String diluteDate);
    long countByState(String state);
    int countByPrefix(String prefix);
    void purgeByKey(String key);
    void deleteByKey(String id);
    /**
     * The returned QueryBuilder has not run yet; callers can add where clauses, ordering or limits
     * before calling list, unique or count on it.
     */
    QueryBuilder<MyExpress> buildQuery(String userId, EmptyValidator filter);
    List<MyExpress> queryByCompanyAndPage(String userId, String number, int pageIndex);
}
