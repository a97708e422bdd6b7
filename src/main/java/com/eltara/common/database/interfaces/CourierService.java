/*
 * Declares Courier storage on top of BaseService: per-user reads, lookups by UUID or by mobile
 * plus company number, and deletes that return an int.
 */
package com.eltara.common.database.interfaces;

import com.eltara.common.database.table.Courier;
import com.eltara.utils.filter.EmptyCheck;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public interface CourierService extends BaseService<Courier> {

    void updateUserId(String userId);

    List<Courier> getModifiedCouriers(String userId, int limit);

    int updateModifiedCouriers(String userId);

    QueryBuilder<Courier> getQueryBuilder(String userId, EmptyCheck emptyCheck);

    List<Courier> getMyAllFullCouriers(String userId);

    List<Courier> getMyAllCouriers(String userId);

    Courier getCourierByUUID(String userId, String uuid);

    int delCourierByUserId(String userId);

    /**
     * Takes the couriers to handle as a List alongside the userId, unlike delCourierByUserId,
     * which takes only the user.
     */
    int delCourierAfterSync(String userId, List<Courier> couriers);

    Courier getCourier(String userId, String mobile, String companyNo);

    long getMaxUpdateTime(String userId);
}
