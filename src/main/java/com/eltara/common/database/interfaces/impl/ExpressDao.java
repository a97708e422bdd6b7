package com.eltara.common.database.interfaces.impl;

import android.text.TextUtils;

import com.eltara.common.database.interfaces.MyExpressService;
import com.eltara.common.database.table.MyExpress;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的快递 DB for the bill lists, the query result and the account pages. Each call goes to
 * MyExpressServiceImpl, which scopes every query to the given user.
 */
public class ExpressDao {
    private final MyExpressService service;

    public static ExpressDao getInstance() {
        return ExpressDaoHolder.instance;
    }

    private static class ExpressDaoHolder {
        private static ExpressDao instance = new ExpressDao();
    }

    private ExpressDao() {
        service = MyExpressServiceImpl.getInstance();
    }

    // ---- single rows ----

    public boolean update(MyExpress express) {
        return service.update(express);
    }

    public boolean updateExpress(MyExpress express) {
        return service.update(express);
    }

    /**
     * Updates the row with the same number, company and user, else inserts it.
     */
    public boolean save(MyExpress express) {
        return service.createOrUpdate(express);
    }

    public boolean saveExpress(MyExpress express) {
        return service.createOrUpdate(express);
    }

    public boolean insertOrUpdate(MyExpress express) {
        return service.createOrUpdate(express);
    }

    /**
     * The stored bill of this number and company, only when its company is known.
     */
    public MyExpress findExpress(String userId, String number, String companyNumber) {
        return service.getExpressAndCompanyData(userId, number, companyNumber);
    }

    // ---- lists ----

    public boolean batchUpdate(List<MyExpress> list) {
        return service.createOrUpdate(list);
    }

    public boolean updateExpressList(List<MyExpress> list) {
        return service.createOrUpdate(list);
    }

    /**
     * One page of a tab: 0 all, 1 unsigned, 2 signed, 3 problem, 4 recycle bin.
     */
    public List<MyExpress> queryExpressList(String userId, int tab, int offset, int limit, int sortType) {
        return service.getExpressDataByLimit(userId, tab, offset, limit, sortType);
    }

    public List<MyExpress> queryAllExpressList(String userId, int tab, int sortType) {
        return service.getExpressDataUnLimit(userId, tab, sortType);
    }

    /**
     * One page of a tab. A keyword narrows the bills to those whose number, remark or company
     * matches it; without one this is queryExpressList.
     */
    public List<MyExpress> queryExpress(String keyword, String userId, int tab, int offset, int limit, int sortType) {
        if (TextUtils.isEmpty(keyword)) {
            return service.getExpressDataByLimit(userId, tab, offset, limit, sortType);
        }
        List<MyExpress> all = service.searchExpressByKeyWord(userId, keyword, sortType);
        if (all == null || offset >= all.size()) {
            return new ArrayList<>();
        }
        int from = Math.max(offset, 0);
        int to = limit > 0 ? Math.min(all.size(), from + limit) : all.size();
        return new ArrayList<>(all.subList(from, to));
    }

    public long countByKeyword(String keyword, String userId) {
        if (TextUtils.isEmpty(keyword)) {
            return service.getAllCount(userId);
        }
        List<MyExpress> all = service.searchExpressByKeyWord(userId, keyword, 0);
        return all == null ? 0 : all.size();
    }

    public List<MyExpress> findByNumber(String userId, String keyword, int sortType) {
        return service.searchExpressByKeyWord(userId, keyword, sortType);
    }

    public List<MyExpress> findListByNumber(String userId, String keyword, int sortType) {
        return service.searchExpressByKeyWord(userId, keyword, sortType);
    }

    public List<MyExpress> queryByNumbers(String userId, List<String> numbers) {
        return service.queryRecExpress(userId, numbers);
    }

    /**
     * Subscribed bills that are neither signed nor deleted.
     */
    public List<MyExpress> queryOrderedExpress(String userId) {
        return service.getSubscribedList(userId);
    }

    public List<MyExpress> getModifiedExpress(String userId) {
        return service.getSubscribedList(userId);
    }

    /**
     * Unsigned bills with push on that are not subscribed yet.
     */
    public List<MyExpress> queryRecentExpress(String userId, long now) {
        return service.getPlan2SubscribeList(userId, now);
    }

    public List<MyExpress> getRecentExpress(String userId, long now) {
        return service.getPlan2SubscribeList(userId, now);
    }

    /**
     * Deleted bills that are still subscribed with push on.
     */
    public List<MyExpress> queryPendingSubscribeExpress(String userId) {
        return service.getCancelSubscribeList(userId);
    }

    public List<MyExpress> getDeletedExpress(String userId) {
        return service.getCancelSubscribeList(userId);
    }

    // ---- counts ----

    public long countTabExpress(String userId) {
        return service.getUnReadCount(userId);
    }

    public long countAllExpress(String userId) {
        return service.getUnSignedSize(userId);
    }

    public long countUnsynced(String userId) {
        return service.getUnSignedSize(userId);
    }

    public long countUnsigned(String userId) {
        return service.getUnsignedCount(userId);
    }

    public long countSigned(String userId) {
        return service.getSignedCount(userId);
    }

    public long countTotal(String userId) {
        return service.getAllCount(userId);
    }

    public long countRecycled(String userId) {
        return service.getRecycleCount(userId);
    }

    /**
     * Marks every bill of the user read.
     */
    public int markAllRead(String userId) {
        return service.batchSetAllRead(userId);
    }

    /**
     * Deletes every bill of the user.
     */
    public void clearByUserId(String userId) {
        service.delAllExpDataByUserId(userId);
    }
}
