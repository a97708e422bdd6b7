package com.eltara.common.database.dao;

import com.eltara.common.database.table.SmsHistoryItem;
import com.eltara.session.EmptyChecker;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * SMSHistoryItemDao 2
 */
public interface SmsHistoryItemDao2 extends GenericDao<SmsHistoryItem> {

    long countByStatus(String userId);

    long countSmsByUser(String userId);

    List<SmsHistoryItem> listByUserPage(String userId, int page);

    QueryBuilder<SmsHistoryItem> buildQuery(String userId, EmptyChecker emptyChecker);

    SmsHistoryItem findByUserAndId(String userId, long id);

    void deleteByUser(String userId);

    List<Long> listIdsByUser(String userId);

    List<SmsHistoryItem> listSince(String userId, long sinceTime);

    /**
     * Inserts the row; true when it was written.
     */
    boolean insertItem(SmsHistoryItem item);

    /**
     * Deletes the row.
     */
    boolean updateItem(SmsHistoryItem item);

    /**
     * Updates the row.
     */
    boolean saveItem(SmsHistoryItem item);

    /**
     * Updates the row when it exists, else inserts it.
     */
    boolean removeItem(SmsHistoryItem item);
}
