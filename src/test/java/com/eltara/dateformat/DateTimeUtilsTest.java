package com.eltara.dateformat;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Relative day labels of message, order and parcel times. */
@RunWith(RobolectricTestRunner.class)
public class DateTimeUtilsTest {

    @Test
    public void midnightTodayIsToday() {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        assertEquals("今天", DateTimeUtils.splitDateTimeParts(midnight.getTimeInMillis(), true)[0]);
    }

    @Test
    public void aTimeFiveDaysAheadShowsItsDateNotTheDayAfterTomorrow() {
        long later = System.currentTimeMillis() + 5 * 24 * 60 * 60 * 1000L;
        String[] parts = DateTimeUtils.splitDateWithRelativeDay(later);
        assertEquals(new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(later)), parts[1]);
    }
}
