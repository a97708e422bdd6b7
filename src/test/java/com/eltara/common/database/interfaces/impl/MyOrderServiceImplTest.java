package com.eltara.common.database.interfaces.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eltara.common.database.gen.MyOrderDao;
import com.eltara.common.database.table.DbManager;
import com.eltara.common.database.table.MyOrder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local order table as the order sync writes it. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderServiceImplTest {

    private static final String USER = "13800000262";

    @After
    public void clear() {
        DbManager.getInstance().getDaoSession().queryBuilder(MyOrder.class)
                .where(MyOrderDao.Properties.UserId.eq(USER)).buildDelete().executeDeleteWithoutDetachingEntities();
        DbManager.getInstance().getDaoSession().clearDaoCaches();
    }

    /** As SyncOrders does once an order is uploaded: the stored order, no longer modified, is saved again. */
    @Test
    public void createOrUpdateSavesAnOrderAlreadyStored() {
        MyOrder order = new MyOrder();
        order.setUserId(USER);
        order.setIsModified(1);
        assertTrue(MyOrderServiceImpl.getInstance().insert(order));

        order.setIsModified(0);
        assertTrue(MyOrderServiceImpl.getInstance().createOrUpdate(order));

        assertTrue(MyOrderServiceImpl.getInstance().getModifiedOrders(USER, 50).isEmpty());
        assertEquals(1, MyOrderServiceImpl.getInstance().getAllMyOrderNotDelete(USER).size());
    }
}
