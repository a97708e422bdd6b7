/*
 * Declares SmsHistoryItem data access beyond BaseDao: deletes, counts and id lists by phone, a
 * single lookup by phone and item id, paged and timestamp queries, and an unexecuted greenDAO
 * QueryBuilder for filtered reads.
 */
package app.db.dao;

import app.validate.EmptyValidator;

import com.eltara.common.database.table.SmsHistoryItem;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public interface SmsHistoryItemDao2 extends BaseDao<SmsHistoryItem>{
    void deleteByPhone(String phone);

    SmsHistoryItem findByIdAndPhone(String phone, long itemId);

    List<SmsHistoryItem> queryPage(String serviceCode, int page);

    long countByPhone(String phone);

    /**
     * 构建查询sql
     *
     * @param accountNumber 用户id
     * @param params        查询条件
     */
    QueryBuilder<SmsHistoryItem> buildQuery(String accountNumber, EmptyValidator params);

    /**
     * Returns boxed Long ids rather than full rows.
     */
    List<Long> findIdsByPhone(String phone);

    List<SmsHistoryItem> findByTimestamp(String companyCode, long addTime);

    long countByTemplate(String companyCode);
}
