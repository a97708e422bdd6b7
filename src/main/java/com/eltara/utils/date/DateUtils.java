/*
 * Turns epoch millis and text in yyyy-MM-dd HH:mm:ss form into display strings, mostly with
 * Chinese labels, using DateFormats' per-thread formatters or fresh Locale.CHINA SimpleDateFormat
 * objects. The relative helpers share one recipe. They take today's midnight and step back 24
 * hours for yesterday, and some also fetch the Monday 00:00:00 to Sunday 23:59:59 bounds of the
 * current week. They then test the value from the latest bucket down and return on the first
 * match. All calendar arithmetic runs in the default time zone. Most parse failures are printed
 * and turned into null, an empty string, an empty builder or 0 rather than thrown.
 */
package com.eltara.utils.date;

import android.content.Context;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 相对时间显示:
 * 今天         HH:mm
 * 昨天         昨天
 * 这个星期内   周几
 * 今年内       MM/dd
 * 更早         yyyy/MM
 */
public class DateUtils {

    /**
     * Must stay equal to one of the texts DateFormats.getFormat accepts. Most time-of-day output
     * here, and parseTimeOfDay, goes through it.
     */
    private static final String hourMinutePattern = "HH:mm";

    /**
     * Gives the full weekday name in the default time zone from the calling thread's EEEE
     * formatter. The relative formatters use it for days earlier in the current week.
     */
    public static String getWeekdayName(Date date) {
        return DateFormats.getFormat("EEEE").format(date);
    }

    /**
     * Whether both dates fall on the same calendar day in the default time zone; false when either
     * is null.
     */
    public static boolean isSameDay(Date d1, Date d2) {
        if (d1 == null || d2 == null) {
            return false;
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        // The year must match too, because DAY_OF_YEAR restarts every year: the first of January
        // is 1 in every year.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Compares only the calendar YEAR field in the default time zone. 23:59 on the last day of a
     * year and 00:00 a minute later count as different years, and a null on either side gives
     * false.
     */
    public static boolean isSameYear(Date d1, Date d2) {
        if (d1 == null) {
            return false;
        }
        if (d2 == null) {
            return false;
        }

        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);

        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
    }

    /**
     * Only patterns listed in DateFormats.getFormat work; any other throws
     * IllegalArgumentException, which is not caught here. Text that fails to parse gives null. The
     * shared formatter is lenient by default, so an out-of-range field such as month 13 rolls into
     * the next year instead of failing.
     */
    public static Date parseDate(String date, String pattern) {
        try {
            return DateFormats.getFormat(pattern).parse(date);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Builds its own formatter, so any SimpleDateFormat pattern works, and an invalid one throws
     * IllegalArgumentException from the constructor. Parsing and formatting with the same pattern
     * rewrites loose input in canonical form: with HH:mm, 9:5 comes back as 09:05, and lenient
     * parsing turns 25:00 into 01:00. Unparseable text gives null.
     */
    public static String normalizeDate(String date, String pattern) {
        SimpleDateFormat normalizedFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            final Date parsedDate = normalizedFormat.parse(date);
            return normalizedFormat.format(parsedDate);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Both patterns must be listed in DateFormats.getFormat; an unlisted one throws
     * IllegalArgumentException past the ParseException catch. Fields absent from originFormat
     * default to the epoch, so converting 09:05 from HH:mm to yyyy-MM-dd HH:mm gives the epoch day
     * at 09:05.
     */
    public static String convertDateFormat(String date, String originFormat, String destFormat) {
        try {
            Date date1 = DateFormats.getFormat(originFormat).parse(date);
            return DateFormats.getFormat(destFormat).format(date1);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Gives the current date as eight digits, year then month then day, in the default time zone.
     * The catch turns any formatting error into null.
     */
    public static String getTodayCompact() {
        try {
            Date date = new Date();
            return DateFormats.getFormat("yyyyMMdd").format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Integer division truncates at each step, and only whole days and leftover hours are written;
     * minutes and seconds are dropped. For 90,000,000 ms the steps give 90,000 s, 1,500 min and 25
     * h, so days is 1 and hours becomes 25 - 24 = 1, giving 耗时1天1小时.
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        int days = (int) (hours / 24);
        hours -= days * 24;
        StringBuilder sb = new StringBuilder();
        sb.append("耗时");
        // Anything under one hour, such as 3,599,999 ms truncating to 0 hours, returns an empty
        // string rather than the bare prefix. Exactly 86,400,000 ms gives days 1 and hours 0, so
        // only the day part is written.
        if (days == 0 && hours == 0) {
            return "";
        } else {
            if (days > 0) {
                sb.append(days);
                sb.append("天");
            }
            if (hours > 0) {
                sb.append((int) hours);
                sb.append("小时");
            }
        }
        return sb.toString();
    }

    /**
     * Applies the relative scheme from the class comment to an epoch-millisecond value. Zero or
     * negative input gives an empty builder. A ParseException while computing the week bounds is
     * caught and also yields an empty builder.
     */
    public static StringBuilder formatRelativeDate(long millis) {
        StringBuilder stringBuilder = new StringBuilder();
        if (millis <= 0) {
            return stringBuilder;
        }
        try {

            Date todayDateTime = new Date();
            todayDateTime.setHours(0);
            todayDateTime.setMinutes(0);
            todayDateTime.setSeconds(0);
            // setSeconds leaves the milliseconds in place, so dividing and multiplying by 1000
            // clears them: 14:37:12.345 becomes 00:00:00.345 after the setters, then 00:00:00.000.
            todayDateTime.setTime(todayDateTime.getTime() / 1000 * 1000);
            // Yesterday's start is a fixed 86,400,000 ms before today's midnight. The int product
            // 24*60*60*1000 stays below Integer.MAX_VALUE (2,147,483,647).
            Date yestodayDateTime = new Date(todayDateTime.getTime() - 24 * 60 * 60 * 1000);
            // Both week helpers parse formatted text and declare ParseException, which is why this
            // work sits inside the try.
            long weekStart = getWeekStartMillis();
            long weekEnd = getWeekEndMillis();

            // Each test bounds only from below, so the order matters. A later timestamp also lands
            // in this first branch and shows HH:mm. Yesterday is tested before the week, so a
            // yesterday inside the week shows 昨天 rather than its weekday.
            if (millis >= todayDateTime.getTime()) {
                return stringBuilder.append(DateFormats.getFormat(hourMinutePattern).format(new Date(millis)));
            } else if (millis >= yestodayDateTime.getTime() && millis < todayDateTime.getTime()) {
                return stringBuilder.append("昨天");
            } else if (millis >= weekStart && millis <= weekEnd) {
                return stringBuilder.append(getWeekdayName(new Date(millis)));
            } else if (isSameYear(new Date(), new Date(millis))) {
                return stringBuilder.append(DateFormats.getFormat("MM/dd").format(new Date(millis)));
            } else {
                return stringBuilder.append(DateFormats.getFormat("yyyy/MM").format(new Date(millis)));
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return stringBuilder;
    }

    /**
     * Uses the same buckets as formatRelativeDate, but first parses the text with the shared
     * yyyy-MM-dd HH:mm:ss formatter. Null, empty or unparseable text gives an empty builder.
     * Leniently parsed text, such as an hour of 24, is rolled forward before bucketing.
     */
    public static StringBuilder formatRelativeDateString(String dateString) {
        StringBuilder stringBuilder = new StringBuilder();
        if (dateString == null || TextUtils.isEmpty(dateString)) {
            return stringBuilder;
        }

        try {
            Date myDate = DateFormats.getFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);

            Date todayDateTime = new Date();
            todayDateTime.setHours(0);
            todayDateTime.setMinutes(0);
            todayDateTime.setSeconds(0);
            todayDateTime.setTime(todayDateTime.getTime() / 1000 * 1000);
            Date yestodayDateTime = new Date(todayDateTime.getTime() - 24 * 60 * 60 * 1000);
            long weekStart = getWeekStartMillis();
            long weekEnd = getWeekEndMillis();

            if (myDate.getTime() >= todayDateTime.getTime()) {
                return stringBuilder.append(DateFormats.getFormat(hourMinutePattern).format(myDate));
            } else if (myDate.getTime() >= yestodayDateTime.getTime() && myDate.getTime() < todayDateTime.getTime()) {
                return stringBuilder.append("昨天");
            } else if (myDate.getTime() >= weekStart && myDate.getTime() <= weekEnd) {
                return stringBuilder.append(getWeekdayName(myDate));
            } else if (isSameYear(new Date(), myDate)) {
                return stringBuilder.append(DateFormats.getFormat("MM/dd").format(myDate));
            } else {
                return stringBuilder.append(DateFormats.getFormat("yyyy/MM").format(myDate));
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return stringBuilder;
    }

    /**
     * Returns three strings: MM-dd, a label and HH:mm. The label is 后天, 明天, 今天 or 昨天 for two days
     * ahead, one day ahead, today or yesterday, and otherwise repeats MM-dd. A null timestamp or
     * any exception gives null.
     */
    public static String[] getRelativeDateParts(Long timestamp) {
        if (timestamp == null) {
            return null;
        }
        try {
            Date myDate = new Date(timestamp);

            Date todayDateTime = new Date();
            todayDateTime.setHours(0);
            todayDateTime.setMinutes(0);
            todayDateTime.setSeconds(0);
            todayDateTime.setTime(todayDateTime.getTime() / 1000 * 1000);
            Date yestodayDateTime = new Date(todayDateTime.getTime() - 24 * 60 * 60 * 1000);
            // Each branch sets only a lower bound, so the tests run from the latest day down, and
            // every time from two days after today's midnight onward is labelled 后天. The int
            // product 24*60*60*1000*2 is 172,800,000, which still fits in an int.
            if (myDate.getTime() >= todayDateTime.getTime() + 24 * 60 * 60 * 1000 * 2) {
                return new String[]{DateFormats.getFormat("MM-dd").format(myDate), "后天", DateFormats.getFormat(hourMinutePattern).format(myDate)};
            } else if (myDate.getTime() >= todayDateTime.getTime() + 24 * 60 * 60 * 1000) {
                return new String[]{DateFormats.getFormat("MM-dd").format(myDate), "明天", DateFormats.getFormat(hourMinutePattern).format(myDate)};
            } else if (myDate.getTime() >= todayDateTime.getTime()) {
                return new String[]{DateFormats.getFormat("MM-dd").format(myDate), "今天", DateFormats.getFormat(hourMinutePattern).format(myDate)};
            } else if (myDate.getTime() >= yestodayDateTime.getTime() && myDate.getTime() < todayDateTime.getTime()) {
                return new String[]{DateFormats.getFormat("MM-dd").format(myDate), "昨天", DateFormats.getFormat(hourMinutePattern).format(myDate)};
            } else {
                // Times before yesterday, including ones from other years, get the same MM-dd text
                // in the first two slots, so the year is never shown.
                return new String[]{DateFormats.getFormat("MM-dd").format(myDate), DateFormats.getFormat("MM-dd").format(myDate), DateFormats.getFormat(hourMinutePattern).format(myDate)};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Null, empty or unparseable input returns null, so callers must check the result before
     * calling getTime().
     */
    public static Date parseDateTime(String dateString) {
        if (dateString == null || TextUtils.isEmpty(dateString)) {
            return null;
        }
        try {
            return DateFormats.getFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns [label, HH:mm]. The label is 今天, 昨天 or yyyy/MM/dd when relative is true, and always
     * yyyy/MM/dd when it is false. Unlike formatRelativeDateString there is no week bucket, and
     * null, empty or unparseable text returns null.
     */
    public static String[] splitDateTimeRelative(Context context, String dateString, boolean relative) {
        if (dateString == null || TextUtils.isEmpty(dateString)) {
            return null;
        }
        try {
            Date myDate = DateFormats.getFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);

            Date todayDateTime = new Date();
            todayDateTime.setHours(0);
            todayDateTime.setMinutes(0);
            todayDateTime.setSeconds(0);
            todayDateTime.setTime(todayDateTime.getTime() / 1000 * 1000);
            Date yestodayDateTime = new Date(todayDateTime.getTime() - 24 * 60 * 60 * 1000);
            if (relative) {
                if (myDate.getTime() >= todayDateTime.getTime()) {
                    return new String[]{"今天", DateFormats.getFormat(hourMinutePattern).format(myDate)};
                } else if (myDate.getTime() >= yestodayDateTime.getTime() && myDate.getTime() < todayDateTime.getTime()) {
                    return new String[]{"昨天", DateFormats.getFormat(hourMinutePattern).format(myDate)};
                } else {
                    return new String[]{DateFormats.getFormat("yyyy/MM/dd").format(myDate), DateFormats.getFormat(hourMinutePattern).format(myDate)};
                }
            } else {
                return new String[]{DateFormats.getFormat("yyyy/MM/dd").format(myDate), DateFormats.getFormat(hourMinutePattern).format(myDate)};
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Gives the same two-slot result as splitDateTimeRelative, but from epoch millis and with the
     * date slot as yyyy.MM.dd, year included. It builds new formatters on each call instead of
     * using DateFormats, and any Exception returns null.
     */
    public static String[] splitDotDateRelative(Long timestamp, boolean relative) {
        if (timestamp == null) {
            return null;
        }
        try {
            SimpleDateFormat monthDayFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
            SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
            Date myDate = new Date(timestamp);

            Date todayDateTime = new Date();
            todayDateTime.setHours(0);
            todayDateTime.setMinutes(0);
            todayDateTime.setSeconds(0);
            todayDateTime.setTime(todayDateTime.getTime() / 1000 * 1000);
            Date yestodayDateTime = new Date(todayDateTime.getTime() - 24 * 60 * 60 * 1000);
            if (relative) {
                if (myDate.getTime() >= todayDateTime.getTime()) {
                    return new String[]{"今天", hourMinuteFormat.format(myDate)};
                } else if (myDate.getTime() >= yestodayDateTime.getTime() && myDate.getTime() < todayDateTime.getTime()) {
                    return new String[]{"昨天", hourMinuteFormat.format(myDate)};
                } else {
                    return new String[]{monthDayFormat.format(myDate), hourMinuteFormat.format(myDate)};
                }
            } else {
                return new String[]{monthDayFormat.format(myDate), hourMinuteFormat.format(myDate)};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works like splitDotDateRelative, except the date slot is MM/dd with no year.
     */
    public static String[] splitMonthDayRelative(Context context, Long timestamp, boolean relative) {
        if (timestamp == null) {
            return null;
        }
        try {
            SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM/dd", Locale.CHINA);
            SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
            Date myDate = new Date(timestamp);

            Date todayDateTime = new Date();
            todayDateTime.setHours(0);
            todayDateTime.setMinutes(0);
            todayDateTime.setSeconds(0);
            todayDateTime.setTime(todayDateTime.getTime() / 1000 * 1000);
            Date yestodayDateTime = new Date(todayDateTime.getTime() - 24 * 60 * 60 * 1000);
            if (relative) {
                if (myDate.getTime() >= todayDateTime.getTime()) {
                    return new String[]{"今天", hourMinuteFormat.format(myDate)};
                } else if (myDate.getTime() >= yestodayDateTime.getTime() && myDate.getTime() < todayDateTime.getTime()) {
                    return new String[]{"昨天", hourMinuteFormat.format(myDate)};
                } else {
                    return new String[]{monthDayFormat.format(myDate), hourMinuteFormat.format(myDate)};
                }
            } else {
                return new String[]{monthDayFormat.format(myDate), hourMinuteFormat.format(myDate)};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Null, empty and unparseable text all give 0, so a failure cannot be told apart from the
     * epoch instant itself.
     */
    public static long parseTimeMillis(String dateString) {
        if (dateString == null || TextUtils.isEmpty(dateString)) {
            return 0;
        }
        try {
            return DateFormats.getFormat("yyyy-MM-dd HH:mm:ss").parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Any failure, including the IllegalArgumentException for an unlisted pattern, is caught and
     * turned into an empty string.
     */
    public static String formatTime(long date, String pattern) {
        try {
            Date date1 = new Date(date);
            return DateFormats.getFormat(pattern).format(date1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns MM月dd日, a space, and 上午 for hours 00 to 11 or 下午 for 12 to 23. At 09:30 the hour
     * text is 09, which parses as 9, so 上午 is added. A timestamp of exactly 0 returns null, while
     * any other value, negative included, is formatted.
     */
    public static String formatDateWithPeriod(long timestamp) {
        if (timestamp == 0) {
            return null;
        }
        try {
            Date date = new Date(timestamp);
            String hour = DateFormats.getFormat("HH").format(date);
            String result = DateFormats.getFormat("MM月dd日").format(date);
            if (Integer.parseInt(hour) < 12) {
                result += " 上午";
            } else if (Integer.parseInt(hour) < 24) {
                result += " 下午";
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike formatTime, this lets errors reach the caller: an unlisted pattern throws
     * IllegalArgumentException.
     */
    public static String formatDate(Date date, String pattern) throws Exception {
        String result = DateFormats.getFormat(pattern).format(date);
        return result;
    }


    /**
     * Parses with yyyy-MM-dd HH:mm and splits the result into yyyy.MM.dd and HH:mm.
     * DateFormat.parse(String) stops once the pattern is satisfied and ignores the rest, so input
     * with :ss seconds also parses, and the seconds are dropped.
     */
    public static String[] splitDotDateAndTime(String dateString) {
        if (dateString == null || TextUtils.isEmpty(dateString)) {
            return null;
        }
        DateFormat originFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        DateFormat monthDayFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        DateFormat hourMinuteFormat = new SimpleDateFormat(hourMinutePattern, Locale.CHINA);
        try {
            Date myDate = originFormat.parse(dateString);
            return new String[]{monthDayFormat.format(myDate), hourMinuteFormat.format(myDate)};
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Chooses the prefix from the 24-hour value: 0–5 凌晨, 6–10 早上, 11–12 中午, 13–17 下午, 18–23 晚上.
     * The hour is unpadded and stays in 24-hour form, while the minute gets a leading zero below
     * 10. So 9:05 becomes 早上9:05 and 14:30 becomes 下午14:30.
     */
    public static StringBuilder getCurrentTimeOfDay() {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        StringBuilder sb = new StringBuilder();
        if (hour < 6) {
            sb.append("凌晨");
        } else if (hour < 11) {
            sb.append("早上");
        } else if (hour < 13) {
            sb.append("中午");
        } else if (hour < 18) {
            sb.append("下午");
        } else if (hour < 24) {
            sb.append("晚上");
        }
        sb.append(hour);
        sb.append(":");
        int minute = now.get(Calendar.MINUTE);
        if (minute < 10) {
            sb.append(0);
        }
        sb.append(minute);
        return sb;
    }

    /**
     * Steps back 30 days from now, not one calendar month, and formats with a listed pattern. An
     * unlisted pattern is caught and gives an empty string.
     */
    public static String formatDateMonthsAgo(String isoStyle) {
        Calendar ago = new GregorianCalendar();
        ago.add(Calendar.DAY_OF_MONTH, -30);
        try {
            DateFormat sdf = DateFormats.getFormat(isoStyle);
            String dateFormatted = sdf.format(ago.getTime());
            return dateFormatted;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Formatting now to HH:mm and parsing it back drops the date, seconds and milliseconds,
     * leaving that clock time on the epoch day in the default time zone. At 09:05 with a UTC
     * default that is 9*3,600,000 + 5*60,000 = 32,700,000. In a zone ahead of UTC it can be
     * negative: 00:30 at UTC+8 gives -27,000,000.
     */
    public static long getCurrentTimeOfDayMillis() throws ParseException {
        DateFormat sdf = DateFormats.getFormat(hourMinutePattern);
        String timeString = sdf.format(new Date());
        return parseTimeOfDay(timeString);
    }

    /**
     * Adds a fixed 172,800,000 ms (48 hours) to now and formats the result as yyyy-MM-dd in the
     * default time zone.
     */
    public static String getDayAfterTomorrow() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

            Date date = new Date();
            date.setTime(date.getTime() + 2 * 24 * 60 * 60 * 1000);

            String todayDate = sdf.format(date);
            return todayDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Expects HH:mm text and returns millis for that time on the epoch day. The value compares
     * with getCurrentTimeOfDayMillis but not with real timestamps. Unparseable text throws
     * ParseException.
     */
    public static long parseTimeOfDay(String timeOfDay) throws ParseException {
        final DateFormat formatter = DateFormats.getFormat(hourMinutePattern);
        final Date time = formatter.parse(timeOfDay);
        return time.getTime();
    }


    /**
     * 获得当前日期是一周的第几天
     */
    public static int getDayOfWeekIndex() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Returns the start of the current week at 00:00:00. getDayOfWeekIndex runs from 0 on Sunday
     * to 6 on Saturday, so on a Wednesday (index 3) the offset is -2, which lands on
     * Monday. The day is formatted as yyyy-MM-dd and reparsed with a midnight suffix to drop the
     * time of day.
     */
    public static long getWeekStartMillis() throws ParseException {
        GregorianCalendar firstDayOfWeek = new GregorianCalendar();
        // (index + 6) % 7 counts days from Monday. Sunday (index 0) gives 6, so the calendar steps
        // back six days to the Monday before it, and Monday gives 0 and stays put.
        firstDayOfWeek.add(Calendar.DAY_OF_MONTH, -((getDayOfWeekIndex() + 6) % 7));
        // The parsed instant has zero milliseconds because the text has no millisecond field.
        long firstDateStartTime = DateFormats.getFormat("yyyy-MM-dd HH:mm:ss")
                .parse(DateFormats.getFormat("yyyy-MM-dd").format(firstDayOfWeek.getTimeInMillis()) + " 00:00:00").getTime();
        return firstDateStartTime;
    }


    /**
     * Returns the end of the current week at 23:59:59. On a Wednesday the offset is +4,
     * which lands on Sunday. Callers compare with <=, so the last second counts as inside the
     * week.
     */
    public static long getWeekEndMillis() throws ParseException {
        GregorianCalendar firstDayOfWeek = new GregorianCalendar();
        // Sunday gives 6 - 6 = 0, so on a Sunday the end falls on that same day, while Monday
        // gives 6.
        firstDayOfWeek.add(Calendar.DAY_OF_MONTH, 6 - (getDayOfWeekIndex() + 6) % 7);
        long firstDateStartTime = DateFormats.getFormat("yyyy-MM-dd HH:mm:ss")
                .parse(DateFormats.getFormat("yyyy-MM-dd").format(firstDayOfWeek.getTimeInMillis()) + " 23:59:59").getTime();
        return firstDateStartTime;
    }


    /**
     * Both ends are inclusive, the same way the relative formatters test the week bounds.
     */
    public static boolean isWithin(long startMillis, long endMillis, long t)
            throws ParseException {
        return (t >= startMillis && t <= endMillis);
    }

    /**
     * Builds a new formatter on each call instead of using DateFormats. The result is the current
     * date in the default time zone.
     */
    public static String getToday() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

            Date date = new Date();

            String todayDate = sdf.format(date);
            return todayDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Adds a fixed 86,400,000 ms to now rather than one calendar day, then formats the result as
     * yyyy-MM-dd.
     */
    public static String getTomorrow() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

            Date date = new Date();
            date.setTime(date.getTime() + 24 * 60 * 60 * 1000);

            String todayDate = sdf.format(date);
            return todayDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
