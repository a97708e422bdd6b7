package com.eltara.common.database.upgrade;

import androidx.annotation.NonNull;

import app.validate.EmptyValidator;

import com.eltara.common.database.gen.AddressBookDao;
import com.eltara.common.database.gen.CourierDao;
import com.eltara.common.database.gen.MyExpressDao;
import com.eltara.common.database.gen.MyOrderDao;
import com.eltara.common.database.gen.SmsHistoryItemDao;
import com.eltara.common.database.gen.SmsTemplateDao;

import org.greenrobot.greendao.query.k_2;

/**
 * 多表共享的自定义查询条件
 */
public class QueryFilters {

    public static void applyAddressBookFilter(@NonNull k_2 qb, String filter, EmptyValidator filterValidator) {
        if (filterValidator.validate(filter)) {
            qb.M(AddressBookDao.Properties.userIdProperty.h());
        } else {
            qb.M(AddressBookDao.Properties.userIdProperty.b(filter));
        }
    }

    public static void applyCourierFilter(@NonNull k_2 qb, String filter, EmptyValidator filterValidator) {
        if (filterValidator.validate(filter)) {
            qb.M(CourierDao.Properties.userId.h());
        } else {
            qb.M(CourierDao.Properties.userId.b(filter));
        }
    }

    public static void applyMyOrderFilter(@NonNull k_2 qb, String filter, EmptyValidator filterValidator) {
        if (filterValidator.validate(filter)) {
            qb.M(MyOrderDao.Properties.userId.h());
        } else {
            qb.M(MyOrderDao.Properties.userId.b(filter));
        }
    }

    public static void applySmsHistoryFilter(@NonNull k_2 qb, String filter, EmptyValidator filterValidator) {
        if (filterValidator.validate(filter)) {
            qb.M(SmsHistoryItemDao.Properties.userId.h());
        } else {
            qb.M(SmsHistoryItemDao.Properties.userId.b(filter));
        }
    }

    public static void applySmsTemplateFilter(@NonNull k_2 qb, String filter, EmptyValidator filterValidator) {
        if (filterValidator.validate(filter)) {
            qb.M(SmsTemplateDao.Properties.userId.h());
        } else {
            qb.M(SmsTemplateDao.Properties.userId.b(filter));
        }
    }

    public static void applyMyExpressFilter(@NonNull k_2 qb, String filter, EmptyValidator filterValidator) {
        if (filterValidator.validate(filter)) {
            qb.M(MyExpressDao.Properties.userId.h());
        } else {
            qb.M(MyExpressDao.Properties.userId.b(filter));
        }
    }
}
