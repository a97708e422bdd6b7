/*
 * Declares the MyExpress queries on top of BaseService, and every method takes a userId as its
 * first argument. Several list methods come in pairs, one paged with offset and limit and one
 * without, and the pairs receive their ordering as greenDAO Property values. Counts come back as
 * primitive long from some methods and as boxed Long from others. getQueryBuilder exposes a raw
 * QueryBuilder for queries not covered here.
 */
package com.eltara.common.database.interfaces;

import com.eltara.common.database.table.MyExpress;
import com.eltara.utils.filter.EmptyCheck;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public interface MyExpressService extends BaseService<MyExpress> {

    void delAllExpDataByUserId(String userId);

    MyExpress getExpressAndCompanyData(String userId, String number, String companyNo);

    void setExpressDirty(String userId, String number, String companyNo);

    List<MyExpress> getModifiedBills(String userId, int limit);

    List<MyExpress> queryRecExpress(String userId, List<String> mobiles);

    /**
     * Paged with offset and limit and filtered by expStatus, while the matching
     * getRecPhoneQuerySize takes only the user, keyword and phone, with no paging or status
     * arguments.
     */
    List<MyExpress> getRecPhoneQueryList(String userId, String keyWord, String phone, int offset, int limit, int expStatus);

    long getRecPhoneQuerySize(String userId, String keyWord, String phone);

    List<MyExpress> getSendPhoneQueryList(String userId, String keyWord, String phone, int offset, int limit, int expStatus);

    long getSendPhoneQuerySize(String userId, String keyWord, String phone);

    /**
     * getExpressDataByLimit and getExpressDataUnLimit take the same expType and expStatus filters,
     * and only the first one pages with offset and limit.
     */
    List<MyExpress> getExpressDataByLimit(String userId, int offset, int limit, int expType, int expStatus);

    List<MyExpress> getExpressDataUnLimit(String userId, int expType, int expStatus);

    /**
     * Returns a primitive long, whereas getUnsignedCount and the other Long-returning counters
     * below return a boxed value that callers unbox.
     */
    long getMaxUpdateTime(String userId);

    int batchSetAllRead(String userId);

    long getUnSignedSize(String userId);

    long getUnReadCount(String userId);

    List<MyExpress> getSubscribedList(String userId);

    List<MyExpress> getCancelSubscribeList(String userId);

    /*过滤出计划订阅的快递*/
    List<MyExpress> getPlan2SubscribeList(String userId, long now);

    List<MyExpress> searchExpressByNumber(String userId, String keyword);

    List<MyExpress> searchExpressByKeyWord(String userId, String keyword, int expType);

    List<MyExpress> searchExpressByKeyWord(String userId, String keyword, int expType, String startTime, String endTime);

    List<MyExpress> searchRemarkedExpressByKeyWord(String userId, String keyword, int expType);

    QueryBuilder<MyExpress> getQueryBuilder(String userId, EmptyCheck emptyCheck);

    void updateUserId(String userId);

    void updateTopThreeDayProblemExpress(String userId);

    List<MyExpress> getYundaUnSingedExpressList(String userId);

    long getProblemExpressNumber(String userId);

    Long getUnsignedCount(String userId);

    Long getSignedCount(String userId);

    Long getProblemCount(String userId);

    Long getRecycleCount(String userId);

    //已签收快递分页 排序
    List<MyExpress> getSignedList(String userId, int offset, int limit, Property... orderBy);

    List<MyExpress> getSignedList(String userId, Property... orderBy);

    //问题件 分页 排序
    List<MyExpress> getProblemList(String userId, int offset, int limit, Property... orderBy);

    List<MyExpress> getProblemList(String userId, Property... orderBy);

    //废件列表 分页 排序
    List<MyExpress> getRecycleList(String userId, int offset, int limit, Property... orderBy);

    List<MyExpress> getRecycleList(String userId, Property... orderBy);

    /**
     * Ordering is given as one Property paired with a String value, followed by a varargs list of
     * further Property values.
     */
    List<MyExpress> getAllList(String userId, int offset, int limit, Property orderByType, String orderByVal, Property... orderByThen);

    List<MyExpress> getAllList(String userId, Property orderByType, String orderByVal, Property... orderByThen);

    //在途列表 分页 排序

    List<MyExpress> getUnsignedList(String userId, int offset, int limit, Property orderByType, String orderByVal, Property... orderByThen);

    List<MyExpress> getUnsignedList(String userId, Property orderByType, String orderByVal, Property... orderByThen);

    Long getAllCount(String userId);

    //根据快递类型计数
    Long getExpressCountByType(String userId, int expType);

    //在途快递计数
    Long getOnTheWayCount(String userId);

    /**
     * The longer overload adds a saveMultiExps flag that this shorter one does not take.
     */
    MyExpress getExpress(String userId, String port, String cacheKey);

    MyExpress getExpress(String userId, String port, String cacheKey, boolean saveMultiExps);
}
