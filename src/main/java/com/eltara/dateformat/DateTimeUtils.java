/*
 * Converts between epoch milliseconds, Date objects and pattern-formatted strings, and builds
 * display labels that place an instant relative to the current day and week. Most methods get
 * their formatter from DateFormats.getFormat by pattern, while a few build their own
 * SimpleDateFormat with Locale.CHINA. The relative helpers each rebuild local midnight of today
 * from new Date() and compare the target instant against today and yesterday.
 * formatRelativeDateTime and formatRelativeMillis also test the Monday-to-Sunday window from
 * getWeekStartMillis and getWeekEndMillis. Most methods catch and log failures and return their
 * own fallback: null, an empty string, an empty builder or 0.
 */
package com.eltara.dateformat;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 日期时间相关的工具函数
 */
public class DateTimeUtils {

	/**
	 * Shared by currentTimeOfDay and parseTimeOfDay so both produce values on the same footing and
	 * can be compared directly.
	 */
	private static final String DEFAULT_TIME_PATTERN = "HH:mm";

	/**
	 * 将当前时间(HH:mm)按时间格式解析后的ms数(用于比较两个时间的大小)
	 */
	public static long currentTimeOfDay() throws ParseException {
		// Formatting now to HH:mm and parsing it back drops the date, seconds and milliseconds.
		// The result then lines up with parseTimeOfDay output, so 09:30 today compares equal to
		// parseTimeOfDay("09:30").
		SimpleDateFormat format = DateFormats.getFormat(DEFAULT_TIME_PATTERN);
		return parseTimeOfDay(format.format(new Date()));
	}

	/**
	 * 解析时间字符串(HH:mm)
	 */
	public static long parseTimeOfDay(String time) throws ParseException {
		SimpleDateFormat format = DateFormats.getFormat(DEFAULT_TIME_PATTERN);
		// A pattern with no date fields parses onto the epoch day, so the result is only the
		// time-of-day offset from that day's midnight in the formatter's zone. Unparseable input
		// propagates ParseException to the caller.
		return format.parse(time).getTime();
	}

	/**
	 * 按同一格式解析后重新格式化，失败返回null
	 */
	public static String normalizeDate(String dateStr, String pattern) {
		// A new SimpleDateFormat is lenient by default, so an out-of-range field such as day 30 in
		// month 02 rolls into March and comes back re-formatted rather than rejected.
		SimpleDateFormat dateformat = new SimpleDateFormat(pattern, Locale.CHINA);
		String weledate = null;
		try {
			Date date = dateformat.parse(dateStr);
			weledate = dateformat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return weledate;
	}

	public static Date parseDate(String time, String pattern) {
		try {
			// Unparseable text is logged and turned into a null return instead of an exception.
			return DateFormats.getFormat(pattern).parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String convertDateFormat(String time, String oldPattern, String newPattern) {
		try {
			// The string is first parsed with oldPattern, then the resulting instant is written
			// with newPattern. Any ParseException from the first step makes the method return
			// null.
			Date date = DateFormats.getFormat(oldPattern).parse(time);
			return DateFormats.getFormat(newPattern).format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取当前日期
	 **/
	public static String getTodayDateString() {
		String todayStr = null;
		try {
			// Gives an eight-digit year, month and day string for the current moment, or null if
			// getting or using the formatter throws.
			SimpleDateFormat dateformat = DateFormats.getFormat("yyyyMMdd");
			todayStr = dateformat.format(new Date());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return todayStr;
	}

	/**
	 * 日期时间格式化
	 */
	public static String formatTime(long time, String pattern) {
		String disTimeStr = "";
		Date disTime = new Date(time);
		try {
			// On any exception the empty string set above is returned, not null.
			disTimeStr = DateFormats.getFormat(pattern).format(disTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return disTimeStr;
	}

	/**
	 * 返回30天前的日期
	 **/
	public static String getDateThirtyDaysAgo(String format) {
		String result = "";
		Calendar cal1 = new GregorianCalendar();
		// Steps back 30 calendar days from now while keeping the current time of day. The
		// formatted result therefore only differs from today's in the date fields the pattern
		// includes.
		cal1.add(Calendar.DATE, -30);
		try {
			SimpleDateFormat dateformat = DateFormats.getFormat(format);
			result = dateformat.format(cal1.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 格式化日期时间，传回日期(yyyy.MM.dd，相对模式下可为今天/昨天)和时间(HH:mm)
	 */
	public static String[] splitDateTimeParts(Long time, boolean isRelative) {
		String[] strArr = null;
		if (time == null) {
			// Both results are a two-element array of label and HH:mm. The array stays null when
			// formatting throws.
			return null;
		}
		SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
		try {
			Date ctime = new Date(time);
			Date today = new Date();
			today.setHours(0);
			today.setMinutes(0);
			today.setSeconds(0);
			// Setting hours, minutes and seconds leaves the milliseconds of new Date() in place.
			// Integer division by 1000 then multiplying back cuts them, for example 1234 ms of
			// remainder becomes 1000, giving exact local midnight.
			today.setTime(today.getTime() / 1000 * 1000);
			// Yesterday starts 86,400,000 ms before today's midnight. Together these two bounds
			// split the relative branch into at or after today, within yesterday, and earlier.
			Date yesterday = new Date(today.getTime() - 24 * 60 * 60 * 1000);

			if (isRelative) {
				// 今天
				if (ctime.getTime() >= today.getTime()) {
					strArr = new String[]{"今天", timeFormat.format(ctime)};
				} else if (ctime.getTime() >= yesterday.getTime() && ctime.getTime() < today.getTime()) {
					// 昨天
					strArr = new String[]{"昨天", timeFormat.format(ctime)};
				} else {
					strArr = new String[]{datetimeFormat.format(ctime),
							timeFormat.format(ctime)};
				}
			} else {
				strArr = new String[]{datetimeFormat.format(ctime),
						timeFormat.format(ctime)};
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return strArr;
	}

	/**
	 * 解析形如 yyyy-MM-dd HH:mm:ss 的时间字符串为ms数，失败返回0
	 */
	public static long parseDateTimeToMillis(String dateTime) {
		long lTime = 0;
		// Null, empty and unparseable input all yield 0, so 0 is also what the epoch instant
		// itself returns.
		if (dateTime == null || TextUtils.isEmpty(dateTime)) {
			return lTime;
		}
		SimpleDateFormat dateTimeFormat = DateFormats.getFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date ctime = dateTimeFormat.parse(dateTime);
			lTime = ctime.getTime();

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return lTime;
	}

	/**
	 * 08月30日 上午/下午
	 */
	public static String formatDayPeriodTime(long time) {
		// Zero is treated as "no time" and returns null before any formatting.
		if (0L == time) return null;
		String disTimeStr = null;
		String dayPeriod = "";
		Date disTime = new Date(time);
		try {
			String hour = DateFormats.getFormat("HH").format(disTime);
			disTimeStr = DateFormats.getFormat("MM月dd日").format(disTime);
			// The HH field runs 0 to 23. For example, 14:05 gives 14, which is not below 12, so
			// the text becomes the month and day followed by " 下午".
			if (Integer.parseInt(hour) < 12) {
				dayPeriod = "上午";
				disTimeStr += " " + dayPeriod;
			} else if (Integer.parseInt(hour) < 24) {
				dayPeriod = "下午";
				disTimeStr += " " + dayPeriod;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return disTimeStr;
	}

	/**
	 * 格式化小件的耗时时间
	 */
	public static String formatDuration(long ts_time) {
		String strRet = "";
		// Whole hours are kept and any remainder below an hour is dropped. For example, 90,000,000
		// ms gives 90,000 s, h = 25, d = 1 and m = 1, producing 耗时1天1小时. Anything under one hour
		// gives "".
		long second = ts_time / 1000;
		long h = second / 3600;
		int d = (int) (h / 24);
		int m = (int) (h - d * 24);
		if (d != 0 || m != 0) {
			StringBuilder sb = new StringBuilder();
			sb.append("耗时");
			// Each part is appended only when positive, so exactly 48 hours gives 耗时2天 with no
			// hour part.
			if (d > 0) {
				sb.append(d);
				sb.append("天");
			}
			if (m > 0) {
				sb.append(m);
				sb.append("小时");
			}
			strRet = sb.toString();
		}

		return strRet;
	}

	/**
	 * 解析形如：yyyy-MM-dd HH:mm:ss 的日期字符串
	 */
	public static Date parseDateTime(String datStr) {
		if (datStr == null || TextUtils.isEmpty(datStr)) {
			return null;
		}
		SimpleDateFormat dateTimeFormat = DateFormats.getFormat("yyyy-MM-dd HH:mm:ss");
		Date dt = null;
		try {
			// Unparseable text is logged and null is returned.
			dt = dateTimeFormat.parse(datStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dt;
	}

	/**
	 * 返回当前时间描述
	 */
	public static StringBuilder getCurrentTimeDescription() {
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		StringBuilder sb = new StringBuilder();
		// The bands are checked from earliest to latest, so each hour falls into the first band
		// whose upper bound exceeds it. For example, 9:05 gives 早上9:05.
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
		// Only the minute is zero-padded; the hour is appended without padding.
		if (minute < 10) {
			sb.append(0);
		}
		sb.append(minute);
		return sb;
	}

	/**
	 * 返回日期(MM-dd)、相对日(后天/明天/今天/昨天，否则MM-dd)和时间(HH:mm)，失败返回null
	 */
	public static String[] splitDateWithRelativeDay(Long time) {
		if (time == null) {
			return null;
		}
		// The result holds the MM-dd date, the relative label and HH:mm. Every branch fills all
		// three slots, and any exception returns null rather than a partial array.
		String[] strArr = new String[3];
		try {
			Date ctime = new Date(time);
			Date today = new Date();
			today.setHours(0);
			today.setMinutes(0);
			today.setSeconds(0);
			today.setTime(today.getTime() / 1000 * 1000);
			Date yesterday = new Date(today.getTime() - 24 * 60 * 60 * 1000);
			// This is midnight at the start of the day after tomorrow, two days or 172,800,000 ms
			// past today's midnight. The branches below test from this latest bound down to
			// yesterday, so each instant lands in the first bucket it reaches.
			Date nextday = new Date(today.getTime() + 24 * 60 * 60 * 1000 * 2);

			// Times within the day after tomorrow are labelled 后天; later times repeat MM-dd in
			// element 1.
			if (ctime.getTime() >= nextday.getTime()) {
				strArr[0] = DateFormats.getFormat("MM-dd").format(ctime);
				strArr[1] = ctime.getTime() < nextday.getTime() + 24 * 60 * 60 * 1000 ? "后天" : DateFormats.getFormat("MM-dd").format(ctime);
				strArr[2] = DateFormats.getFormat("HH:mm").format(ctime);
			} else if (ctime.getTime() >= today.getTime() + 24 * 60 * 60 * 1000) {
				// 明天
				strArr[0] = DateFormats.getFormat("MM-dd").format(ctime);
				strArr[1] = "明天";
				strArr[2] = DateFormats.getFormat("HH:mm").format(ctime);
			} else if (ctime.getTime() >= today.getTime()) {
				// 今天
				strArr[0] = DateFormats.getFormat("MM-dd").format(ctime);
				strArr[1] = "今天";
				strArr[2] = DateFormats.getFormat("HH:mm").format(ctime);
			} else if (ctime.getTime() >= yesterday.getTime() && ctime.getTime() < today.getTime()) {
				// 昨天
				strArr[0] = DateFormats.getFormat("MM-dd").format(ctime);
				strArr[1] = "昨天";
				strArr[2] = DateFormats.getFormat("HH:mm").format(ctime);
			} else {
				// Instants before yesterday have no relative word, so the label slot repeats the
				// MM-dd date.
				strArr[0] = DateFormats.getFormat("MM-dd").format(ctime);
				strArr[1] = DateFormats.getFormat("MM-dd").format(ctime);
				strArr[2] = DateFormats.getFormat("HH:mm").format(ctime);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return strArr;
	}

	public static String formatDate(Date date, String pattern) throws Exception {
		// Unlike most methods here, failures are not caught and reach the caller.
		return DateFormats.getFormat(pattern).format(date);
	}

	public static boolean isSameYear(Date t1, Date t2) {
		if (t1 == null || t2 == null) {
			return false;
		}

		boolean isSameYear = false;
		// Each date is read through its own default-zone calendar, and only the YEAR fields are
		// compared.
		Calendar c1 = Calendar.getInstance();
		c1.setTime(t1);
		Calendar c2 = Calendar.getInstance();
		c2.setTime(t2);
		int year1 = c1.get(Calendar.YEAR);
		int year2 = c2.get(Calendar.YEAR);
		if (year1 == year2) {
			isSameYear = true;
		}

		return isSameYear;
	}

	public static String[] splitDateTimeString(Context ctx, String dateTime, boolean isRelative) {
		if (dateTime == null || TextUtils.isEmpty(dateTime)) {
			return null;
		}
		SimpleDateFormat dateTimeFormat = DateFormats.getFormat("yyyy-MM-dd HH:mm:ss");
		String[] strArr = null;
		try {
			// The text must match yyyy-MM-dd HH:mm:ss. On ParseException the method returns null,
			// and the ctx argument plays no part in the result.
			Date ctime = dateTimeFormat.parse(dateTime);
			Date today = new Date();
			today.setHours(0);
			today.setMinutes(0);
			today.setSeconds(0);
			today.setTime(today.getTime() / 1000 * 1000);
			Date yesterday = new Date(today.getTime() - 24 * 60 * 60 * 1000);

			if (isRelative) {
				// 今天
				if (ctime.getTime() >= today.getTime()) {
					strArr = new String[]{"今天",
							DateFormats.getFormat("HH:mm")
									.format(ctime)};
				} else if (ctime.getTime() >= yesterday.getTime()
						&& ctime.getTime() < today.getTime()) {
					// 昨天
					strArr = new String[2];
					strArr[1] = DateFormats.getFormat("HH:mm").format(ctime);
					strArr[0] = "昨天";
				} else {
					// Older instants use slashes in the date part, yyyy/MM/dd, unlike the dotted
					// form of splitDateTimeParts.
					strArr = new String[]{
							DateFormats.getFormat("yyyy/MM/dd").format(ctime),
							DateFormats.getFormat("HH:mm").format(ctime)};
				}
			} else {
				strArr = new String[]{
						DateFormats.getFormat("yyyy/MM/dd")
								.format(ctime), DateFormats.getFormat("HH:mm").format(ctime)};
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return strArr;
	}

	/**
	 * yyyy-MM-dd HH:mm 格式
	 */
	public static String[] splitDateTimeFields(String time) {
		String[] strArr = null;
		if (time == null || TextUtils.isEmpty(time)) {
			return null;
		}
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
		try {
			// DateFormat.parse(String) accepts trailing text after a match. Input with seconds,
			// such as 10:20:30, therefore parses and the seconds are dropped from the output.
			Date ctime = dateTimeFormat.parse(time);
			strArr = new String[]{datetimeFormat.format(ctime),
					timeFormat.format(ctime)};

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return strArr;
	}

	/**
	 * 将 yyyy-MM-dd HH:mm:ss 格式的时间转为相对描述：今天(HH:mm)、昨天、本周(星期)、今年(MM/dd)、其他(yyyy/MM)
	 */
	public static StringBuilder formatRelativeDateTime(String time_str) {
		StringBuilder strDateTime = new StringBuilder();
		// Null or empty input returns an empty builder rather than null, as does a ParseException
		// below.
		if (time_str == null || TextUtils.isEmpty(time_str)) {
			return strDateTime;
		}
		try {
			SimpleDateFormat dateTimeFormat = DateFormats.getFormat("yyyy-MM-dd HH:mm:ss");
			Date ctime = dateTimeFormat.parse(time_str);
			Date today = new Date();
			today.setHours(0);
			today.setMinutes(0);
			today.setSeconds(0);
			today.setTime(today.getTime() / 1000 * 1000);
			Date yesterday = new Date(today.getTime() - 24 * 60 * 60 * 1000);
			// Both week bounds are computed on every call, and their ParseException is caught by
			// the same handler as the input parse.
			long weekStart = getWeekStartMillis();
			long weekEnd = getWeekEndMillis();

			// Order matters: today and yesterday are tested before the week window, so the weekday
			// name only covers this week's days before yesterday. Anything at or after today's
			// midnight shows just HH:mm.
			if (ctime.getTime() >= today.getTime()) {
				strDateTime = strDateTime.append(DateFormats.getFormat("HH:mm")
						.format(ctime));
			} else if (ctime.getTime() >= yesterday.getTime()
					&& ctime.getTime() < today.getTime()) {
				strDateTime = strDateTime.append("昨天");
			} else if (ctime.getTime() >= weekStart
					&& ctime.getTime() <= weekEnd) {
				strDateTime = strDateTime.append(getWeekdayName(ctime));
			} else if (isSameYear(new Date(), ctime)) {
				strDateTime = strDateTime.append(DateFormats.getFormat("MM/dd").format(ctime));
			} else {
				strDateTime = strDateTime.append(DateFormats.getFormat("yyyy/MM").format(ctime));

			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return strDateTime;
	}

	/**
	 * 将ms时间转为相对描述，规则同 formatRelativeDateTime
	 */
	public static StringBuilder formatRelativeMillis(long time) {

		StringBuilder strDateTime = new StringBuilder();
		// Zero and negative values are treated as absent and give an empty builder.
		if (time <= 0) {
			return strDateTime;
		}

		try {

			Date ctime = new Date(time);
			Date today = new Date();
			today.setHours(0);
			today.setMinutes(0);
			today.setSeconds(0);
			today.setTime(today.getTime() / 1000 * 1000);
			Date yesterday = new Date(today.getTime() - 24 * 60 * 60 * 1000);
			long weekStart = getWeekStartMillis();
			long weekEnd = getWeekEndMillis();
			if (ctime.getTime() >= today.getTime()) {
				strDateTime = strDateTime.append(DateFormats.getFormat("HH:mm")
						.format(ctime));
			} else if (ctime.getTime() >= yesterday.getTime()
					&& ctime.getTime() < today.getTime()) {
				strDateTime = strDateTime.append("昨天");
			} else if (ctime.getTime() >= weekStart
					&& ctime.getTime() <= weekEnd) {
				strDateTime = strDateTime.append(getWeekdayName(ctime));
			} else if (isSameYear(new Date(), ctime)) {
				strDateTime = strDateTime.append(DateFormats.getFormat("MM/dd").format(ctime));
			} else {
				strDateTime = strDateTime.append(DateFormats.getFormat("yyyy/MM").format(ctime));

			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return strDateTime;
	}

	public static int getDayOfWeekIndex() {
		Calendar now = Calendar.getInstance();
		// 从日历中获取星期几
		int dayOfWeek = now.get(Calendar.DAY_OF_WEEK);
		// Calendar.DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so the result runs from Sunday 0
		// to Saturday 6.
		return dayOfWeek - 1;
	}

	public static long getWeekStartMillis() throws ParseException {
		GregorianCalendar ca = new GregorianCalendar();
		// The index runs from Sunday 0 to Saturday 6; shifted to Monday 0 to Sunday 6 and
		// subtracted, it lands on this week's Monday, also on a Sunday.
		ca.add(Calendar.DATE, -((getDayOfWeekIndex() + 6) % 7));
		SimpleDateFormat daysdf = DateFormats.getFormat("yyyy-MM-dd");
		// Formatting to a date-only string and parsing it back with 00:00:00 discards the time of
		// day. For example, on Wednesday the index is 3, (3 + 6) % 7 = 2, and stepping back two
		// days gives Monday at midnight.
		String datestr = daysdf.format(ca.getTimeInMillis());
		SimpleDateFormat dateformat = DateFormats.getFormat("yyyy-MM-dd HH:mm:ss");
		Date weekstart = dateformat.parse(datestr + " 00:00:00");

		return weekstart.getTime();
	}

	public static long getWeekEndMillis() throws ParseException {
		GregorianCalendar ca = new GregorianCalendar();
		// The end is Sunday, six days after the Monday that getWeekStartMillis picks.
		ca.add(Calendar.DATE, 6 - (getDayOfWeekIndex() + 6) % 7);
		SimpleDateFormat daysdf = DateFormats.getFormat("yyyy-MM-dd");
		String datestr = daysdf.format(ca.getTimeInMillis());
		SimpleDateFormat dateformat = DateFormats.getFormat("yyyy-MM-dd HH:mm:ss");
		// The end is the last whole second of Sunday. For example, on Wednesday 6 - 2 = 4 days
		// forward reaches Sunday, stamped 23:59:59.
		Date weekend = dateformat.parse(datestr + " 23:59:59");

		return weekend.getTime();
	}

	public static String getWeekdayName(Date date) {
		// EEEE gives the full weekday name in whatever locale the returned formatter carries.
		SimpleDateFormat week = DateFormats.getFormat("EEEE");
		return week.format(date);
	}

	public static String[] splitDateMonthDay(Context ctx, Long time, boolean isRelative) {
		if (time == null) {
			return null;
		}
		// Both slots are always filled before return, and any exception returns null rather than a
		// half-filled array. The ctx argument is not read.
		String[] strArr = new String[2];
		SimpleDateFormat datetimeFormat = new SimpleDateFormat("MM/dd", Locale.CHINA);
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
		try {
			Date ctime = new Date(time);
			Date today = new Date();
			today.setHours(0);
			today.setMinutes(0);
			today.setSeconds(0);
			today.setTime(today.getTime() / 1000 * 1000);
			Date yesterday = new Date(today.getTime() - 24 * 60 * 60 * 1000);

			if (isRelative) {
				// 今天
				if (ctime.getTime() >= today.getTime()) {
					strArr[0] = "今天";
					strArr[1] = timeFormat.format(ctime);
				} else if (ctime.getTime() >= yesterday.getTime() && ctime.getTime() < today.getTime()) {
					// 昨天
					strArr[0] = "昨天";
					strArr[1] = timeFormat.format(ctime);
				} else {
					strArr[0] = datetimeFormat.format(ctime);
					strArr[1] = timeFormat.format(ctime);
				}
			} else {
				strArr[0] = datetimeFormat.format(ctime);
				strArr[1] = timeFormat.format(ctime);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return strArr;
	}

	public static boolean isInRange(long startTime, long endTime, long time) throws ParseException {
		// Both ends are inclusive, so a time equal to startTime or endTime is in range. If
		// startTime is greater than endTime, the result is always false.
		return startTime <= time && time <= endTime;
	}
}
