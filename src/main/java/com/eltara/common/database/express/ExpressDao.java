package com.eltara.common.database.express;

import com.eltara.common.database.dao.MyExpressDao2;
import com.eltara.common.database.gen.MyExpressDao;
import com.eltara.common.database.helper.DaoQueryHelper;
import com.eltara.common.database.interfaces.MyExpressService;
import com.eltara.common.database.interfaces.impl.MyExpressServiceImpl;
import com.eltara.common.database.table.DbManager;
import com.eltara.common.database.table.MyExpress;
import com.eltara.session.EmptyChecker;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 我的快递 DB: the MyExpress repository beside the other repositories of this package. Every
 * query and write goes through MyExpressServiceImpl, so rows are scoped per user the same way.
 */
public class ExpressDao implements MyExpressDao2 {
    private final MyExpressDao expressDao;
    private final MyExpressService service;

    public static ExpressDao getInstance() {
        return ExpressHolder.instance;
    }

    private ExpressDao() {
        expressDao = DbManager.getInstance().getDaoSession().getMyExpressDao();
        service = MyExpressServiceImpl.getInstance();
    }

    private static class ExpressHolder {
        private static ExpressDao instance = new ExpressDao();
    }

    @Override
    public QueryBuilder<MyExpress> buildQuery(String userId, EmptyChecker emptyChecker) {
        QueryBuilder<MyExpress> qb = expressDao.queryBuilder();
        DaoQueryHelper.addMyExpressFilter(qb, userId, emptyChecker);
        return qb;
    }

    // ---- single rows ----

    /**
     * Inserts a new row; false when the number or company is not valid.
     */
    public boolean saveExpress(MyExpress express) {
        return service.insert(express);
    }

    /**
     * Writes the changed row back by its id.
     */
    public boolean overwriteExpress(MyExpress express) {
        return service.update(express);
    }

    /**
     * Writes the fresh query result of a stored row back.
     */
    public boolean updateQueryResult(MyExpress express) {
        return service.update(express);
    }

    /**
     * Writes the changed row back by its id.
     */
    public boolean updateExpress(MyExpress express) {
        return service.update(express);
    }

    /**
     * Removes the row from the local table.
     */
    public boolean deleteExpress(MyExpress express) {
        return service.delete(express);
    }

    /**
     * Updates the row with the same number, company and user, else inserts it.
     */
    public boolean createOrUpdateExpress(MyExpress express) {
        return service.createOrUpdate(express);
    }

    @Override
    public MyExpress findLatest(String userId, String number, String companyNumber) {
        return service.getExpress(userId, number, companyNumber);
    }

    @Override
    public MyExpress findByNumberAndState(String userId, String number, String companyNumber, boolean showDeleted) {
        return service.getExpress(userId, number, companyNumber, showDeleted);
    }

    @Override
    public MyExpress findByNumber(String userId, String number, String companyNumber) {
        return service.getExpressAndCompanyData(userId, number, companyNumber);
    }

    // ---- lists ----

    @Override
    public boolean insertAll(List<MyExpress> list) {
        return service.createOrUpdate(list);
    }

    @Override
    public boolean updateAll(List<MyExpress> list) {
        return service.updateBatch(list);
    }

    /**
     * Saves the changed rows (read flag, delete or recover marks) in one transaction.
     */
    @Override
    public boolean deleteList(List<MyExpress> list) {
        return service.createOrUpdate(list);
    }

    @Override
    public boolean deleteAll() {
        return service.deleteAll();
    }

    /**
     * Rows changed locally and not uploaded yet, the most recently modified first.
     */
    @Override
    public List<MyExpress> listRecentByStatus(String userId, int limit) {
        return service.getModifiedBills(userId, limit);
    }

    /**
     * One page of a tab: 0 all, 1 unsigned, 2 signed, 3 problem, 4 recycle bin.
     */
    @Override
    public List<MyExpress> listByStatusRange(String userId, int tab, int offset, int limit, int sortType) {
        return service.getExpressDataByLimit(userId, tab, offset, limit, sortType);
    }

    public List<MyExpress> queryExpressList(String userId, int tab, int offset, int limit, int sortType) {
        return service.getExpressDataByLimit(userId, tab, offset, limit, sortType);
    }

    public List<MyExpress> getExpressList(String userId, int tab, int offset, int limit, int sortType) {
        return service.getExpressDataByLimit(userId, tab, offset, limit, sortType);
    }

    /**
     * The whole tab without paging.
     */
    @Override
    public List<MyExpress> listByStatusPage(String userId, int tab, int sortType) {
        return service.getExpressDataUnLimit(userId, tab, sortType);
    }

    public List<MyExpress> queryAllExpressList(String userId, int tab, int sortType) {
        return service.getExpressDataUnLimit(userId, tab, sortType);
    }

    @Override
    public List<MyExpress> listRecentFiltered(String userId, int offset, int limit, Property orderBy, String rawOrder, Property... orderThen) {
        return service.getAllList(userId, offset, limit, orderBy, rawOrder, orderThen);
    }

    @Override
    public List<MyExpress> listRecentByKeyword(String userId, Property orderBy, String rawOrder, Property... orderThen) {
        return service.getAllList(userId, orderBy, rawOrder, orderThen);
    }

    @Override
    public List<MyExpress> listByFilter(String userId, int offset, int limit, Property orderBy, String rawOrder, Property... orderThen) {
        return service.getUnsignedList(userId, offset, limit, orderBy, rawOrder, orderThen);
    }

    @Override
    public List<MyExpress> listByKeyword(String userId, Property orderBy, String rawOrder, Property... orderThen) {
        return service.getUnsignedList(userId, orderBy, rawOrder, orderThen);
    }

    @Override
    public List<MyExpress> listRecentSorted(String userId, int offset, int limit, Property... sort) {
        return service.getSignedList(userId, offset, limit, sort);
    }

    @Override
    public List<MyExpress> listRecentBySort(String userId, Property... sort) {
        return service.getSignedList(userId, sort);
    }

    @Override
    public List<MyExpress> listByStatusAndSort(String userId, int offset, int limit, Property... sort) {
        return service.getProblemList(userId, offset, limit, sort);
    }

    @Override
    public List<MyExpress> listBySort(String userId, Property... sort) {
        return service.getProblemList(userId, sort);
    }

    @Override
    public List<MyExpress> listHistory(String userId, int offset, int limit, Property... sort) {
        return service.getRecycleList(userId, offset, limit, sort);
    }

    @Override
    public List<MyExpress> listHistorySorted(String userId, Property... sort) {
        return service.getRecycleList(userId, sort);
    }

    /**
     * Bills of a bound phone as receiver, paged.
     */
    @Override
    public List<MyExpress> listRecentByNumber(String userId, String phone, String source, int offset, int limit, int sortType) {
        return service.getRecPhoneQueryList(userId, phone, source, offset, limit, sortType);
    }

    /**
     * Bills of a bound phone as sender, paged.
     */
    @Override
    public List<MyExpress> listByNumberRange(String userId, String phone, String source, int offset, int limit, int sortType) {
        return service.getSendPhoneQueryList(userId, phone, source, offset, limit, sortType);
    }

    @Override
    public List<MyExpress> listByNumbers(String userId, List<String> numbers) {
        return service.queryRecExpress(userId, numbers);
    }

    @Override
    public List<MyExpress> listByNumber(String userId, String keyword) {
        return service.searchExpressByNumber(userId, keyword);
    }

    @Override
    public List<MyExpress> listByNumberAndStatus(String userId, String keyword, int sortType) {
        return service.searchExpressByKeyWord(userId, keyword, sortType);
    }

    public List<MyExpress> searchExpresses(String userId, String keyword, int sortType) {
        return service.searchExpressByKeyWord(userId, keyword, sortType);
    }

    @Override
    public List<MyExpress> listByNumberFilter(String userId, String keyword, int sortType, String source, String companyNumber) {
        return service.searchExpressByKeyWord(userId, keyword, sortType, source, companyNumber);
    }

    public List<MyExpress> searchExpressesByTag(String userId, String keyword, int sortType, String source, String companyNumber) {
        return service.searchExpressByKeyWord(userId, keyword, sortType, source, companyNumber);
    }

    /**
     * Subscribed bills that are neither signed nor deleted.
     */
    @Override
    public List<MyExpress> listActive(String userId) {
        return service.getSubscribedList(userId);
    }

    public List<MyExpress> queryPushExpressList(String userId) {
        return service.getSubscribedList(userId);
    }

    /**
     * Unsigned bills with push on that are not subscribed yet.
     */
    @Override
    public List<MyExpress> listByTime(String userId, long now) {
        return service.getPlan2SubscribeList(userId, now);
    }

    public List<MyExpress> queryLatestExpressList(String userId, long now) {
        return service.getPlan2SubscribeList(userId, now);
    }

    /**
     * Deleted bills that are still subscribed with push on.
     */
    @Override
    public List<MyExpress> listArchived(String userId) {
        return service.getCancelSubscribeList(userId);
    }

    public List<MyExpress> queryQuickExpressList(String userId) {
        return service.getCancelSubscribeList(userId);
    }

    // ---- counts ----

    @Override
    public Long findMaxId(String userId) {
        return service.getAllCount(userId);
    }

    @Override
    public Long findLastId(String userId) {
        return service.getUnsignedCount(userId);
    }

    @Override
    public Long findIdByNumber(String userId) {
        return service.getSignedCount(userId);
    }

    @Override
    public Long findMinId(String userId) {
        return service.getProblemCount(userId);
    }

    @Override
    public Long findFirstId(String userId) {
        return service.getRecycleCount(userId);
    }

    @Override
    public Long findIdByNumberAndStatus(String userId, int tab) {
        return service.getExpressCountByType(userId, tab);
    }

    /**
     * Receiver-phone bills of a source.
     */
    @Override
    public long countByNumber(String userId, String phone, String source) {
        return service.getRecPhoneQuerySize(userId, phone, source);
    }

    /**
     * Sender-phone bills of a source.
     */
    @Override
    public long countDistinct(String userId, String phone, String source) {
        return service.getSendPhoneQuerySize(userId, phone, source);
    }

    @Override
    public long countActive(String userId) {
        return service.getUnSignedSize(userId);
    }

    public long countExpress(String userId) {
        return service.getUnSignedSize(userId);
    }

    @Override
    public long countArchived(String userId) {
        return service.getProblemExpressNumber(userId);
    }

    @Override
    public long countPending(String userId) {
        return service.getUnReadCount(userId);
    }

    public long getSortOrder(String userId) {
        return service.getUnReadCount(userId);
    }

    /**
     * The latest server update time stored for the user, 0 when none.
     */
    @Override
    public long countFailed(String userId) {
        return service.getMaxUpdateTime(userId);
    }

    /**
     * Marks all bills of the user read.
     */
    @Override
    public int countAllByUser(String userId) {
        return service.batchSetAllRead(userId);
    }

    // ---- user ----

    /**
     * Gives the bills saved without a user to this user.
     */
    @Override
    public void deleteByNumber(String userId) {
        service.updateUserId(userId);
    }

    /**
     * Deletes every bill of the user.
     */
    @Override
    public void deleteHistory(String userId) {
        service.delAllExpDataByUserId(userId);
    }
}
