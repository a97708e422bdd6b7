package com.Dornemex.Express.widgets.calender;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of DateSearchView. Dates are y-M-d text, e.g. "2024-3-5".
 */
public class DateUtil {

    private static String selectedDate;

    private static Date parse(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
            format.setLenient(false);
            return format.parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Day of the week of a date, 1 for Sunday to 7 for Saturday (the grid starts on Sunday).
     */
    public static int firstWeekday(String date) {
        Date d = parse(date);
        if (d == null) {
            return 1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Whether the text is a real y-M-d date.
     */
    public static boolean validateDate(String date) {
        return parse(date) != null;
    }

    /**
     * Days from start to end (negative when end is before start), as text; "0" when either date
     * does not parse.
     */
    public static String daysBetween(String endDate, String startDate) {
        Date end = parse(endDate);
        Date start = parse(startDate);
        if (end == null || start == null) {
            return "0";
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(start);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(end);
        // Whole days; the UTC offsets keep a daylight saving change from losing a day.
        long startDay = (c1.getTimeInMillis() + c1.get(Calendar.ZONE_OFFSET) + c1.get(Calendar.DST_OFFSET)) / 86400000L;
        long endDay = (c2.getTimeInMillis() + c2.get(Calendar.ZONE_OFFSET) + c2.get(Calendar.DST_OFFSET)) / 86400000L;
        return String.valueOf(endDay - startDay);
    }

    /**
     * Remembers the day last picked as the start of a range.
     */
    public static void saveSelectedDate(String date) {
        selectedDate = date;
    }
}
