package com.Dornemex.Express.module.ordertype;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cancel type string an order list row sends with its cancel reasons. */
@RunWith(RobolectricTestRunner.class)
public class OrderTypeTest {

    @Test
    public void aNewVersionIntraCityOrderGetsTheNewIntraCityCancelType() {
        assertEquals(OrderType.TYPE_INTRA_CITY_NEW, OrderType.toCancelType(OrderType.CITY_SEND_DADA));
    }
}
