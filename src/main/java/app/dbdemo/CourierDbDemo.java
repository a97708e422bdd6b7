/*
 * Logs six CourierDbStore queries for one fixed code, then runs three further calls whose results
 * are discarded.
 */
package app.dbdemo;

import com.eltara.utils.log.LogUtils;

import com.eltara.common.database.interfaces.impl.CourierDbStore;

/**
 * 快递员数据库操作示例，查询结果输出到日志
 */
public class CourierDbDemo {

    public static void printCourierDemo(){

        LogUtils.logWarningMessage("getCourier:"+CourierDbStore.getInstance().findByKeys("11788425","13000000000","shentong"));

        LogUtils.logWarningMessage("getCourierByUUID:"+CourierDbStore.getInstance().findOne("11788425","c2a9fe3f-d4d2-42ea-aa1e-c7222816f24b"));

        LogUtils.logWarningMessage("getMaxUpdateTime:"+CourierDbStore.getInstance().countByCode("11788425"));

        LogUtils.logWarningMessage("getMyAllCouriers:"+CourierDbStore.getInstance().findAllByCompany("11788425"));

        LogUtils.logWarningMessage("getMyAllFullCouriers:"+CourierDbStore.getInstance().findByCompany("11788425"));

        LogUtils.logWarningMessage("getModifiedCouriers:"+CourierDbStore.getInstance().queryPage("11788425",10));

        // The deleteByCompany and removeByCode calls come after all the logged queries, so the
        // logged values reflect the data as it was before them.
        CourierDbStore.getInstance().deleteByCompany("11788425");

        // The return value is ignored, and the argument differs from that of the other calls.
        CourierDbStore.getInstance().countByCompany("abcdef");

        CourierDbStore.getInstance().removeByCode("11788425");

    }
}
