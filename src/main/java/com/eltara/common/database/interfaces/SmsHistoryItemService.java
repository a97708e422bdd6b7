/*
 * Declares SmsHistoryItem storage on top of BaseService. Every method takes a userId first, and
 * items are fetched by history id, item id or status.
 */
package com.eltara.common.database.interfaces;

import com.eltara.common.database.table.SmsHistoryItem;
import com.eltara.utils.filter.EmptyCheck;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public interface SmsHistoryItemService extends BaseService<SmsHistoryItem> {

    void delAllSmsHisByUserId(String userId);

    long getMaxGroupId(String userId);

    long getUnReadAndFailNumber(String userId);

    QueryBuilder<SmsHistoryItem> getQueryBuilder(String userId, EmptyCheck emptyCheck);

    /**
     * Returns the group ids as boxed Long values rather than records.
     */
    List<Long> getSmsGroupIds(String userId);

    List<SmsHistoryItem> getSmsHistoryItemByHisId(String userId, long hisId);

    SmsHistoryItem getSmsHistoryItem(String userId, long historyItemId);

    List<SmsHistoryItem> getSmsHistoryItemByStatus(String userId, int status);
}
