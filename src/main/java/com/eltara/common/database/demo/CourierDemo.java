/*
 * Exercises CourierRepository for a fixed code: six lookups whose results are appended to a label
 * and logged through LogHelper.logError, then a delete and two counts whose results are dropped.
 */
package com.eltara.common.database.demo;

import com.eltara.common.database.express.CourierRepository;
import com.eltara.util.log.LogHelper;

public class CourierDemo {
    public static void run() {
        LogHelper.logError("getCourier:" + CourierRepository.getInstance().findByCodeAndName("1000002", "13000000000", "shentong"));
        LogHelper.logError("getCourierByUUID:" + CourierRepository.getInstance().findByCode("1000002", "c2a9fe3f-d4d2-42ea-aa1e-c7222816f24b"));
        LogHelper.logError("getMaxUpdateTime:" + CourierRepository.getInstance().countByCode("1000002"));
        LogHelper.logError("getMyAllCouriers:" + CourierRepository.getInstance().listByCompany("1000002"));
        LogHelper.logError("getMyAllFullCouriers:" + CourierRepository.getInstance().listByType("1000002"));
        LogHelper.logError("getModifiedCouriers:" + CourierRepository.getInstance().listPage("1000002", 10));
        // Runs after every logged query, so the logged results are read before this delete; the
        // results of the two counts after it are discarded.
        CourierRepository.getInstance().deleteByCompany("1000002");
        CourierRepository.getInstance().countByType("abcdef");
        CourierRepository.getInstance().countByCompany("1000002");
    }


}
