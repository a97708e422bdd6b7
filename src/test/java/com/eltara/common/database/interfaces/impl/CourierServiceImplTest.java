package com.eltara.common.database.interfaces.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eltara.common.database.gen.CourierDao;
import com.eltara.common.database.table.Courier;
import com.eltara.common.database.table.DbManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The courier table as the courier sync reads and marks it. */
@RunWith(RobolectricTestRunner.class)
public class CourierServiceImplTest {

    private static final String USER = "13800000781";
    private static final String OTHER_USER = "13800000782";

    @After
    public void clear() {
        DbManager.getInstance().getDaoSession().queryBuilder(Courier.class)
                .where(CourierDao.Properties.userId.in(USER, OTHER_USER)).buildDelete().executeDeleteWithoutDetachingEntities();
        DbManager.getInstance().getDaoSession().clearDaoCaches();
    }

    private static void saveModified(String userId, String courierId) {
        Courier courier = new Courier();
        courier.setUserId(userId);
        courier.setCourierId(courierId);
        courier.setIsModified(true);
        assertTrue(CourierServiceImpl.getInstance().insert(courier));
    }

    @Test
    public void updateModifiedCouriersLeavesAnotherUsersChangesToUpload() {
        saveModified(USER, "courier-1");
        saveModified(OTHER_USER, "courier-2");

        CourierServiceImpl.getInstance().updateModifiedCouriers(USER);

        assertTrue(CourierServiceImpl.getInstance().getModifiedCouriers(USER, 50).isEmpty());
        assertEquals(1, CourierServiceImpl.getInstance().getModifiedCouriers(OTHER_USER, 50).size());
    }
}
