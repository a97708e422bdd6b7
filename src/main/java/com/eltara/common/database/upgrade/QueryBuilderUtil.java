/*
 * Adds a user filter to a greenDAO QueryBuilder for one of six entity tables, one static method
 * per DAO with the same logic in each. When the supplied EmptyCheck reports userId as empty, the
 * query matches rows whose userId column is NULL; otherwise it matches rows equal to userId. The
 * caller builds the rest of the query and runs it.
 */
package com.eltara.common.database.upgrade;

import com.eltara.common.database.gen.AddressBookDao;
import com.eltara.common.database.gen.CourierDao;
import com.eltara.common.database.gen.MyExpressDao;
import com.eltara.common.database.gen.MyOrderDao;
import com.eltara.common.database.gen.SmsHistoryItemDao;
import com.eltara.common.database.gen.SmsTemplateDao;
import com.eltara.utils.filter.EmptyCheck;

import org.greenrobot.greendao.query.QueryBuilder;

public class QueryBuilderUtil {

    /**
     * The condition uses MyExpressDao's userId property, so the builder passed in should query
     * that entity. where() adds this condition to any conditions already on the builder, and they
     * must all hold.
     */
    public static void appendUserId(QueryBuilder builder, String userId, EmptyCheck emptyCheck) {
        if (emptyCheck.check(userId)) {
            builder.where(MyExpressDao.Properties.userId.isNull());
        } else {
            builder.where(MyExpressDao.Properties.userId.eq(userId));
        }
    }

    public static void appendCourierUserId(QueryBuilder builder, String userId, EmptyCheck emptyCheck) {
        if (emptyCheck.check(userId)) {
            builder.where(CourierDao.Properties.userId.isNull());
        } else {
            builder.where(CourierDao.Properties.userId.eq(userId));
        }
    }

    public static void appendMyOrderUserId(QueryBuilder builder, String userId, EmptyCheck emptyCheck) {
        if (emptyCheck.check(userId)) {
            // MyOrderDao names this property UserId with a capital U, unlike the other five DAOs.
            builder.where(MyOrderDao.Properties.UserId.isNull());
        } else {
            builder.where(MyOrderDao.Properties.UserId.eq(userId));
        }
    }

    public static void appendAddressBookUserId(QueryBuilder builder, String userId, EmptyCheck emptyCheck) {
        if (emptyCheck.check(userId)) {
            builder.where(AddressBookDao.Properties.userId.isNull());
        } else {
            builder.where(AddressBookDao.Properties.userId.eq(userId));
        }
    }

    public static void appendSmsHistoryItemUserId(QueryBuilder builder, String userId, EmptyCheck emptyCheck) {
        if (emptyCheck.check(userId)) {
            builder.where(SmsHistoryItemDao.Properties.userId.isNull());
        } else {
            builder.where(SmsHistoryItemDao.Properties.userId.eq(userId));
        }
    }

    public static void appendSmsTemplateUserId(QueryBuilder builder, String userId, EmptyCheck emptyCheck) {
        if (emptyCheck.check(userId)) {
            builder.where(SmsTemplateDao.Properties.userId.isNull());
        } else {
            builder.where(SmsTemplateDao.Properties.userId.eq(userId));
        }
    }
}
