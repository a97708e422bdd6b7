/*
 * Adds a per-user restriction to greenDAO QueryBuilder instances, with one static method per
 * table. Each method asks the given EmptyChecker about the user id. An id it reports as empty
 * restricts the query to rows whose userId is null, and any other id restricts it to rows with
 * that exact userId. The caller builds the QueryBuilder, calls the matching method and then adds
 * its own conditions. greenDAO joins every where condition with AND, so the user filter narrows
 * whatever else is added.
 */
package com.eltara.common.database.helper;

import com.eltara.common.database.gen.AddressBookDao;
import com.eltara.common.database.gen.CourierDao;
import com.eltara.common.database.gen.MyExpressDao;
import com.eltara.common.database.gen.MyOrderDao;
import com.eltara.common.database.gen.SmsHistoryItemDao;
import com.eltara.common.database.gen.SmsTemplateDao;
import com.eltara.session.EmptyChecker;

import org.greenrobot.greendao.query.QueryBuilder;

public class DaoQueryHelper {
    public static void addMyExpressFilter(QueryBuilder queryBuilder, String userId, EmptyChecker emptyChecker) {
        // An empty id does not widen the query to all users; it selects only rows that have no
        // owner.
        if (emptyChecker.check(userId)) {
            queryBuilder.where(MyExpressDao.Properties.userId.isNull());
        } else {
            // Only rows of this user match.
            queryBuilder.where(MyExpressDao.Properties.userId.eq(userId));
        }
    }

    public static void addCourierFilter(QueryBuilder queryBuilder, String userId, EmptyChecker emptyChecker) {
        if (emptyChecker.check(userId)) {
            queryBuilder.where(CourierDao.Properties.userId.isNull());
        } else {
            queryBuilder.where(CourierDao.Properties.userId.eq(userId));
        }
    }

    public static void addMyOrderFilter(QueryBuilder queryBuilder, String userId, EmptyChecker emptyChecker) {
        if (emptyChecker.check(userId)) {
            // MyOrderDao names this property UserId with a capital U, unlike the other DAOs.
            queryBuilder.where(MyOrderDao.Properties.UserId.isNull());
        } else {
            queryBuilder.where(MyOrderDao.Properties.UserId.eq(userId));
        }
    }

    public static void addAddressBookFilter(QueryBuilder queryBuilder, String userId, EmptyChecker emptyChecker) {
        if (emptyChecker.check(userId)) {
            queryBuilder.where(AddressBookDao.Properties.userId.isNull());
        } else {
            queryBuilder.where(AddressBookDao.Properties.userId.eq(userId));
        }
    }

    public static void addSmsHistoryFilter(QueryBuilder queryBuilder, String userId, EmptyChecker emptyChecker) {
        if (emptyChecker.check(userId)) {
            queryBuilder.where(SmsHistoryItemDao.Properties.userId.isNull());
        } else {
            queryBuilder.where(SmsHistoryItemDao.Properties.userId.eq(userId));
        }
    }

    public static void addSmsTemplateFilter(QueryBuilder queryBuilder, String userId, EmptyChecker emptyChecker) {
        if (emptyChecker.check(userId)) {
            queryBuilder.where(SmsTemplateDao.Properties.userId.isNull());
        } else {
            queryBuilder.where(SmsTemplateDao.Properties.userId.eq(userId));
        }
    }
}
