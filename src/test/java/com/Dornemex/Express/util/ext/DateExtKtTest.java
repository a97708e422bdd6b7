package com.Dornemex.Express.util.ext;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** Date helpers: adding a duration to a date. */
@RunWith(RobolectricTestRunner.class)
public class DateExtKtTest {

    @Test
    public void addingThirtyDaysGivesTheDateThirtyDaysLater() {
        long thirtyDays = 30L * 24 * 60 * 60 * 1000;
        Date start = new Date(1700000000000L);
        assertEquals(start.getTime() + thirtyDays, DateExtKtKt.addMilliseconds(start, thirtyDays).getTime());
    }
}
