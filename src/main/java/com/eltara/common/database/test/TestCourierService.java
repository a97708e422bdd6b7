/*
 * Exercises CourierServiceImpl for one hard-coded user id: it logs the results of six read
 * queries, then calls three methods whose results are not logged. The reads run first, so the
 * logged values show the state before those later calls. Nothing is asserted; checking the output
 * is manual.
 */
package com.eltara.common.database.test;

import com.eltara.common.database.interfaces.impl.CourierServiceImpl;
import com.eltara.utils.log.LogUtils;

public class TestCourierService {
    public static void test(){
        LogUtils.e("getCourier:"+CourierServiceImpl.getInstance().getCourier("11788425", "13900000000", "shentong"));

        LogUtils.e("getCourierByUUID:"+CourierServiceImpl.getInstance().getCourierByUUID("11788425","c2a9fe3f-d4d2-42ea-aa1e-c7222816f24b"));

        LogUtils.e("getMaxUpdateTime:"+CourierServiceImpl.getInstance().getMaxUpdateTime("11788425"));

        LogUtils.e("getMyAllCouriers:"+CourierServiceImpl.getInstance().getMyAllCouriers("11788425"));

        LogUtils.e("getMyAllFullCouriers:"+CourierServiceImpl.getInstance().getMyAllFullCouriers("11788425"));

        LogUtils.e("getModifiedCouriers:"+CourierServiceImpl.getInstance().getModifiedCouriers("11788425",10));

        CourierServiceImpl.getInstance().updateUserId("11788425");

        // Uses a different user id from every other call in this method.
        CourierServiceImpl.getInstance().delCourierByUserId("abcdef");

        CourierServiceImpl.getInstance().updateModifiedCouriers("11788425");
    }
}
