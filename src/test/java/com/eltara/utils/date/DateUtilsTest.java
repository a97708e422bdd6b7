package com.eltara.utils.date;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    /** A time at exactly today's midnight is today's, shown as its time, not as 昨天. */
    @Test
    public void todaysMidnightIsShownAsToday() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals("00:00", DateUtils.formatRelativeDateString(today + " 00:00:00").toString());
    }
}
