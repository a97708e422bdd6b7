/*
 * Adds a per-user condition to greenDAO queries on six different tables, one method per table with
 * the same body. Each method first asks the supplied validator about the filter string. If
 * validate returns true, it keeps only rows whose userId is NULL. Otherwise it keeps only rows
 * whose userId equals the filter. The QueryBuilder passed in must be built for the same table's
 * DAO as the property the method uses. Because where calls are ANDed with any earlier conditions
 * on the builder, the filter narrows whatever the caller has already set.
 */
package com.eltara.common.database.upgrade;

import androidx.annotation.NonNull;

import app.validate.EmptyValidator;

import com.eltara.common.database.gen.AddressBookDao;
import com.eltara.common.database.gen.CourierDao;
import com.eltara.common.database.gen.MyExpressDao;
import com.eltara.common.database.gen.MyOrderDao;
import com.eltara.common.database.gen.SmsHistoryItemDao;
import com.eltara.common.database.gen.SmsTemplateDao;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 多表共享的自定义查询条件
 */
public class QueryFilters {

    /**
     * The address book and courier versions use lowercase userId, the same as most of the tables
     * here.
     */
    public static void applyAddressBookFilter(@NonNull QueryBuilder qb, String filter, EmptyValidator filterValidator) {
        if (filterValidator.validate(filter)) {
            qb.where(AddressBookDao.Properties.userId.isNull());
        } else {
            qb.where(AddressBookDao.Properties.userId.eq(filter));
        }
    }

    public static void applyCourierFilter(@NonNull QueryBuilder qb, String filter, EmptyValidator filterValidator) {
        if (filterValidator.validate(filter)) {
            qb.where(CourierDao.Properties.userId.isNull());
        } else {
            qb.where(CourierDao.Properties.userId.eq(filter));
        }
    }

    /**
     * The order table's generated property is named UserId with a capital U, unlike the other
     * tables, so this line cannot be copied mechanically from its neighbours.
     */
    public static void applyMyOrderFilter(@NonNull QueryBuilder qb, String filter, EmptyValidator filterValidator) {
        if (filterValidator.validate(filter)) {
            qb.where(MyOrderDao.Properties.UserId.isNull());
        } else {
            qb.where(MyOrderDao.Properties.UserId.eq(filter));
        }
    }

    public static void applySmsHistoryFilter(@NonNull QueryBuilder qb, String filter, EmptyValidator filterValidator) {
        if (filterValidator.validate(filter)) {
            qb.where(SmsHistoryItemDao.Properties.userId.isNull());
        } else {
            qb.where(SmsHistoryItemDao.Properties.userId.eq(filter));
        }
    }

    public static void applySmsTemplateFilter(@NonNull QueryBuilder qb, String filter, EmptyValidator filterValidator) {
        if (filterValidator.validate(filter)) {
            qb.where(SmsTemplateDao.Properties.userId.isNull());
        } else {
            qb.where(SmsTemplateDao.Properties.userId.eq(filter));
        }
    }

    /**
     * The express waybill version follows the same pattern, so the list behaves the same as the
     * other tables for a filter that validates and for one that does not.
     */
    public static void applyMyExpressFilter(@NonNull QueryBuilder qb, String filter, EmptyValidator filterValidator) {
        if (filterValidator.validate(filter)) {
            qb.where(MyExpressDao.Properties.userId.isNull());
        } else {
            qb.where(MyExpressDao.Properties.userId.eq(filter));
        }
    }
}
