/*
 * Static helpers convert between epoch milliseconds, Date objects and date strings in given
 * patterns, and build display labels relative to the current moment. Most methods take their
 * SimpleDateFormat from DateFormatThreadLocal by pattern; a few build a new one with Locale.CHINA
 * on each call. Several methods share one recipe: local midnight as "today" and a fixed 24 hours
 * before it as "yesterday". The week-label methods also use getMondayTime and getTuesdayTime,
 * which rely on getMondayPlus, as bounds for the current week. Parse failures are mostly caught
 * and printed, giving null, 0 or an empty result. getLong, getCurrentTime, formatOrderListDate and
 * the two week-bound methods let their exceptions through instead.
 */
package com.eltara.utils.date;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class MyDateUtil {

	/**
	 * The hour-and-minute pattern used by getCurrentTime and getLong. The formatStr parameters of
	 * formatLong2Str and getBefore30Day hide this field inside those methods.
	 */
	private static final String formatStr = "HH:mm";

	/**
	 * Formats now as HH:mm and parses it back, so the date part and the seconds are dropped. The
	 * result is the millisecond offset of that minute on the formatter's default date, 1970-01-01
	 * in its time zone. With a UTC formatter, 09:30 gives 34,200,000, so results compare only as
	 * minute-of-day.
	 */
	public static long getCurrentTime() throws ParseException {
		SimpleDateFormat simpleDateFormat = DateFormatThreadLocal.get(formatStr);
		String time = simpleDateFormat.format(new Date());
		return getLong(time);
	}

	/**
	 * 将输入的时间转化为毫秒
	 * 
	 * @param time
	 * @return
	 * @throws ParseException
	 */
	public static long getLong(String time) throws ParseException {
		// The pattern has no date fields, so the parsed Date falls on 1970-01-01 in the
		// formatter's zone. Text that does not start with a valid hour and minute throws
		// ParseException to the caller.
		SimpleDateFormat simpleDateFormat = DateFormatThreadLocal.get(formatStr);
		return simpleDateFormat.parse(time).getTime();
	}

	/**
	 * Both formatters use inPattern, so the output is the input written again in the same pattern.
	 * With the default lenient parsing, day 30 of month 02 rolls into the next month. Returns null
	 * when parsing fails.
	 */
	public static String format(String inString, String inPattern) {
		SimpleDateFormat inSdf = new SimpleDateFormat(inPattern, Locale.CHINA);
		SimpleDateFormat outSdf = new SimpleDateFormat(inPattern, Locale.CHINA);
		try {
			Date date = inSdf.parse(inString);
			return outSdf.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}



	/**
	 * String转Date
	 * 
	 */
	public static Date parse2Date(String str, String pattern) {
		// Returns null when the text cannot be parsed with the given pattern.
		Date date = null;
		try {
			SimpleDateFormat sdf = DateFormatThreadLocal.get(pattern);
			date = sdf.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 时间格式转换
	 * 
	 * @param inString
	 *            需要转换的日期str
	 * @param inPattern
	 *            需要转换的日期格式
	 * @param outPattern
	 *            转换的目标格式
	 * @return outPattern格式的日期str
	 */
	public static String format(String inString, String inPattern,
			String outPattern) {
		// Parses with inPattern and writes the same instant with outPattern. Returns null on a
		// parse failure.
		String outDate = null;
		try {
			Date date = DateFormatThreadLocal.get(inPattern).parse(inString);
			SimpleDateFormat simpleDateFormat = DateFormatThreadLocal.get(outPattern);
			outDate = simpleDateFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return outDate;
	}

	/**
	 * Returns the current date as eight yyyyMMdd digits, or null if formatting throws.
	 */
	public static String formatCurrentTime() {
		String year = null;
		try {
			SimpleDateFormat sdf = DateFormatThreadLocal.get("yyyyMMdd");
			year = sdf.format(new Date());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return year;
	}

	/**
	 * Returns an empty string rather than null when anything throws.
	 */
	public static String formatLong2Str(long time, String formatStr) {
		String str = "";

		try {
			Date date = new Date(time);
			SimpleDateFormat sdf = DateFormatThreadLocal.get(formatStr);
			str = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return str;

	}

	/**
	 * Steps back 30 calendar days with GregorianCalendar.add, keeping the current time of day,
	 * then formats with the given pattern. Returns an empty string on failure.
	 */
	public static String getBefore30Day(String formatStr) {
		String preDate = "";
		try {
			GregorianCalendar gcal = new GregorianCalendar();
			gcal.add(Calendar.DATE, -30);
			SimpleDateFormat sdf = DateFormatThreadLocal.get(formatStr);
			preDate = sdf.format(gcal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return preDate;
	}

	/**
	 * 对输入时间进行格式化
	 *
	 * @return
	 */
	public static String[] formatDate_yMdHms2Date_Time(Long dateTime, boolean showToday) {
		// Returns a two-element array of day text and HH:mm, or null for a null input or on any
		// exception. With showToday, any time at or after local midnight, future times too, gets
		// "今天". The previous 24 hours get "昨天", and anything older gets yyyy.MM.dd. Without
		// showToday the date is always written as yyyy.MM.dd.
		if (dateTime == null)
			return null;
		String[] dateTimes = null;
		//格式化年月日
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd",Locale.CHINA);
		SimpleDateFormat simpleDateFormatTime = new SimpleDateFormat("HH:mm",Locale.CHINA);
		try {
			Date date = new Date(dateTime);
			Date today = new Date();
			// "today" is local midnight. Yesterday is a fixed 24 hours earlier, not a calendar day.
			today.setHours(0);
			today.setMinutes(0);
			today.setSeconds(0);
			// setHours, setMinutes and setSeconds leave the milliseconds untouched. Integer
			// division by 1000 and multiplying back clears them, so a time ending in 123 ms
			// becomes 000 and "today" sits exactly on midnight.
			today.setTime(today.getTime() / 1000 * 1000);
			Date yesterday = new Date(today.getTime() - 24 * 60 * 60 * 1000);
			if(showToday){
				if(date.getTime() >= today.getTime()){
					dateTimes = new String[2];
					dateTimes[0]="今天";
					dateTimes[1]=simpleDateFormatTime.format(date);
				}else if(date.getTime() >= yesterday.getTime() && date.getTime() < today.getTime()){
					dateTimes = new String[2];
					dateTimes[0]="昨天";
					dateTimes[1]=simpleDateFormatTime.format(date);
				}else{
					dateTimes = new String[2];
					dateTimes[0]=simpleDateFormat.format(date);
					dateTimes[1]=simpleDateFormatTime.format(date);
				}
			}else{
				dateTimes = new String[2];
				dateTimes[0]=simpleDateFormat.format(date);
				dateTimes[1]=simpleDateFormatTime.format(date);
			}
			return dateTimes;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Splits a millisecond span into whole days, hours, minutes and seconds by subtracting the
	 * larger units. For 90,061,000 ms, day = 1, hour = 25 - 24 = 1, min = 1501 - 1440 - 60 = 1 and
	 * second = 90061 - 86400 - 3600 - 60 = 1. The leftover milliseconds are dropped.
	 */
	public static CountdownTimeBean getDistanceDateTime(long distance) {

		long day = distance / (24 * 60 * 60 * 1000);//代表天
		long hour = (distance / (60 * 60 * 1000) - day*24);//代表小时
		long min = (distance / (60 * 1000) -day*24*60-hour*60);//代表分
		long second=(distance / 1000)-day*24*60*60-hour*60*60-min*60;

		CountdownTimeBean countdownTimeBean = new CountdownTimeBean();

		// Java division truncates toward zero, so a negative distance gives parts at or below
		// zero. Negative parts are not set and keep the bean's defaults; zero parts are set.
		if (day >= 0){
			countdownTimeBean.setDay(day);
		}
		if (hour >= 0){
			countdownTimeBean.setHour(hour);
		}
		if (min >= 0){
			countdownTimeBean.setMinute(min);
		}
		if(second >= 0){
			countdownTimeBean.setSecond(second);
		}
		return countdownTimeBean;
	}

	/**
	 * The result is end minus start in milliseconds, negative when end comes first.
	 */
	public static long getDiff(Date start, Date end) {
		Calendar instance = Calendar.getInstance();
		instance.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		instance.setTime(start);
		return end.getTime() - start.getTime();
	}

	/**
	 * 将"yyyy-MM-dd HH:mm:ss"格式的字符串转换为long型
	 *
	 * @return
	 */
	public static long formatDate_yMdHms2Long(String str) {
		// Returns 0 for null, empty or unparseable text, the same value as the epoch itself.
		long date = 0;
		if (str != null && !TextUtils.isEmpty(str)) {
			try {
				SimpleDateFormat simpleDateFormat = DateFormatThreadLocal.get("yyyy-MM-dd HH:mm:ss");
				date = simpleDateFormat.parse(str).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}


	/**
	 * 对输入时间进行格式化
	 *
	 * @return
	 */
	public static String formatLongDate2MMdd(long dateTime) {
		// A zero timestamp returns null. Otherwise the result is MM月dd日 plus " 上午" for hours 0–11
		// or " 下午" for 12–23. For example, 14:05 reads hour "14" and gets " 下午". A formatting
		// failure returns null.
		if (dateTime == 0) {
			return null;
		}
		String date = null;
		try {
			Date date_item = new Date(dateTime);
			String appOperationStartTime = DateFormatThreadLocal.get("HH").format(date_item);
			date = DateFormatThreadLocal.get("MM月dd日").format(date_item);
			if (Integer.parseInt(appOperationStartTime) < 12) {
				date += " 上午";
			} else if (Integer.parseInt(appOperationStartTime) < 24) {
				date += " 下午";
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return date;
	}

	/**
	 * 格式化时间
	 *
	 * @param dateTime
	 * @return
	 */
	public static String formatDate2DateHour(long dateTime) {
		// 2.已耗费时间
		long dTime = dateTime / 1000 / 3600;
		// Counts whole hours only. For 93,600,000 ms, dTime = 26, so day = 1, hour = 2 and the
		// result is "耗时1天2小时". Exactly 48 hours gives "耗时2天", because a zero hour is left out.
		// Under one hour returns "". A negative span such as −2 hours gives day 0 and hour −2,
		// which returns just "耗时".
		int day = (int) (dTime / 24);
		int hour = (int) (dTime - day * 24);
		if (day == 0 && hour == 0) {
			return "";
		} else {
			StringBuilder dateDesc = new StringBuilder();
			dateDesc.append("耗时");
			if (day > 0) {
				dateDesc.append(day);
				dateDesc.append("天");
			}
			if (hour > 0) {
				dateDesc.append(hour);
				dateDesc.append("小时");
			}
			return dateDesc.toString();
		}
	}

	/**
	 * Returns null for null, empty or unparseable text.
	 */
	public static Date formatDate_yMdHms2Date(String str) {
		Date date = null;
		if (str != null && !TextUtils.isEmpty(str)) {
			try {
				SimpleDateFormat simpleDateFormat = DateFormatThreadLocal.get("yyyy-MM-dd HH:mm:ss");
				date = simpleDateFormat.parse(str);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}

	/**
	 * 时间格式 yyyy-MM-dd HH:mm:ss 中获取小时数
	 *
	 * @param yyyyMMddHHmmss
	 * @return
	 */
	public static String getHourFromYyyyMmDdHhMmSs(String yyyyMMddHHmmss) {
		// Parses with the DateFormatThreadLocal formatter and reads HOUR_OF_DAY in Calendar's
		// default zone. The hour has no leading zero, so 08:15 gives "8". Returns null for empty
		// or unparseable text.
		String rtnStr = null;
		if (!TextUtils.isEmpty(yyyyMMddHHmmss)) {
			SimpleDateFormat simpleDateFormat = DateFormatThreadLocal.get("yyyy-MM-dd HH:mm:ss");
			Date date = null;
			try {
				date = simpleDateFormat.parse(yyyyMMddHHmmss);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (date == null) {
				return null;
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			rtnStr = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
		}
		return rtnStr;
	}

	/**
	 * 时间格式 yyyy-MM-dd HH:mm:ss 中获取中文星期几
	 *
	 * @param yyyyMMddHHmmss
	 * @return
	 */
	public static String getWeekFromYyyyMmDdHhMmSs(String yyyyMMddHHmmss) {

		// Maps DAY_OF_WEEK to the labels 周日 through 周六. A parse failure returns null without
		// printing, and empty input returns null.
		String rtnStr = null;
		if (!TextUtils.isEmpty(yyyyMMddHHmmss)) {
			Date date;
			try {
				SimpleDateFormat simpleDateFormat = DateFormatThreadLocal.get("yyyy-MM-dd HH:mm:ss");
				date = simpleDateFormat.parse(yyyyMMddHHmmss);
			} catch (ParseException e) {
				return null;
			}
			if (date == null) {
				return null;
			}

			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			int weekDay = cal.get(Calendar.DAY_OF_WEEK);

			switch (weekDay) {
				case Calendar.SUNDAY: {
					rtnStr = "周日";
					break;
				}
				case Calendar.MONDAY: {
					rtnStr = "周一";
					break;
				}
				case Calendar.TUESDAY: {
					rtnStr = "周二";
					break;
				}
				case Calendar.WEDNESDAY: {
					rtnStr = "周三";
					break;
				}
				case Calendar.THURSDAY: {
					rtnStr = "周四";
					break;
				}
				case Calendar.FRIDAY: {
					rtnStr = "周五";
					break;
				}
				case Calendar.SATURDAY: {
					rtnStr = "周六";
					break;
				}
				default: {
					rtnStr = "";
					break;
				}
			}
		}
		return rtnStr;
	}


	/**
	 * 获取当前系统时间，例如 ：早上6:35
	 *
	 * @return
	 */
	public static StringBuilder formateDate2MorningNoonNight() {

		// Buckets the current hour as follows: below 6 is 凌晨, 6–10 is 早上, 11–12 is 中午, 13–17 is 下午
		// and 18–23 is 晚上. The hour has no padding but the minute gets two digits, so 6:05 gives
		// "早上6:05".
		Calendar calendar = Calendar.getInstance();
		int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
		StringBuilder time = new StringBuilder();


        String timeText="";
        if (hourOfDay < 6) {
            timeText="凌晨";
        } else if (hourOfDay < 11) {
            timeText="早上";
        } else if (hourOfDay < 13) {
            timeText="中午";
        } else if (hourOfDay < 18) {
            timeText="下午";
        } else if (hourOfDay < 24) {
            timeText="晚上";
        }
		time.append(timeText);
		time.append(hourOfDay);
		time.append(":");

		// Despite its name this holds MINUTE, the minute within the hour (0–59). Values under 10
		// get a leading "0" before they are appended.
		int minuteOfYear = calendar.get(Calendar.MINUTE);
		if (minuteOfYear < 10) {
			time.append(0);
		}
		time.append(minuteOfYear);

		return time;

	}

	/**
	 * 对输入时间进行格式化
	 *
	 * @param dateTime
	 * @return
	 */
	public static String[] formatDate_MdHms2Date_Time(Long dateTime) {
		// Returns [MM-dd, label, HH:mm], or null for a null input or on any exception. Checks run
		// from the farthest threshold down, so their order matters. Any time at least 48 hours
		// past local midnight is "后天", and at least 24 hours past is "明天". From midnight on it is
		// "今天", and the prior 24 hours are "昨天". Otherwise the label slot repeats MM-dd. For
		// example, midnight plus 30 hours falls in the "明天" branch.
		if (dateTime == null)
			return null;
		String[] dateTimes = null;
		try {
			Date date = new Date(dateTime);
			Date today = new Date();
			today.setHours(0);
			today.setMinutes(0);
			today.setSeconds(0);
			today.setTime(today.getTime() / 1000 * 1000);
			Date yesterday = new Date(today.getTime() - 24 * 60 * 60 * 1000);
			if(date.getTime() >= today.getTime()+2 * 24 * 60 * 60 * 1000){
				dateTimes = new String[3];
				dateTimes[0]= DateFormatThreadLocal.get("MM-dd").format(date);
				dateTimes[1]="后天";
				dateTimes[2]=DateFormatThreadLocal.get("HH:mm").format(date);
			}else if(date.getTime() >= today.getTime()+24 * 60 * 60 * 1000){
				dateTimes = new String[3];
				dateTimes[0]=DateFormatThreadLocal.get("MM-dd").format(date);
				dateTimes[1]="明天";
				dateTimes[2]=DateFormatThreadLocal.get("HH:mm").format(date);
			}else if(date.getTime() >= today.getTime()){
				dateTimes = new String[3];
				dateTimes[0]=DateFormatThreadLocal.get("MM-dd").format(date);
				dateTimes[1]="今天";
				dateTimes[2]=DateFormatThreadLocal.get("HH:mm").format(date);
			}else if(date.getTime() >= yesterday.getTime() && date.getTime() < today.getTime()){
				dateTimes = new String[3];
				dateTimes[0]=DateFormatThreadLocal.get("MM-dd").format(date);
				dateTimes[1]="昨天";
				dateTimes[2]=DateFormatThreadLocal.get("HH:mm").format(date);
			}else{
				dateTimes = new String[3];
				dateTimes[0]=DateFormatThreadLocal.get("MM-dd").format(date);
				dateTimes[1]=DateFormatThreadLocal.get("MM-dd").format(date);
				dateTimes[2]=DateFormatThreadLocal.get("HH:mm").format(date);
			}
			return dateTimes;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Nothing is caught here, so a null date or bad pattern throws to the caller.
	 */
	public static String formatOrderListDate(Date date, String str) throws Exception{
		SimpleDateFormat format=DateFormatThreadLocal.get(str);
		return format.format(date);
	}

	/**
	 * 判断日期是否是同年
	 *
	 * @param date1 时间1
	 * @param date2 时间2
	 * @return
	 */
	public static boolean isSameYear(Date date1, Date date2) {
		// Returns false when either date is null. Otherwise it compares only the YEAR field, read
		// in the default calendar and time zone.
		boolean isSameYear = false;
		if (null != date1 && null != date2) {
			Calendar calendar1 = Calendar.getInstance();
			calendar1.setTime(date1);
			Calendar calendarRemind = Calendar.getInstance();
			calendarRemind.setTime(date2);
			isSameYear = calendar1.get(Calendar.YEAR) == calendarRemind.get(Calendar.YEAR);
		}
		return isSameYear;
	}

	/**
	 * 将"yyyy-MM-dd HH:mm:ss"格式的字符串格式化为日期和时间
	 *
	 * @param str
	 * @return
	 */
	public static String[] formatDate_yMdHms2Date_Time(Context context, String str, boolean showToday) {
		// Parses "yyyy-MM-dd HH:mm:ss" text, then labels it with the same today and yesterday
		// rules as the Long overload, writing the date slot as yyyy/MM/dd. Returns null for null,
		// empty or unparseable text.
		if (str != null && !TextUtils.isEmpty(str)) {
			String[] dateTime;
			try {
				SimpleDateFormat simpleDateFormat = DateFormatThreadLocal.get("yyyy-MM-dd HH:mm:ss");
				Date date = simpleDateFormat.parse(str);

				Date today = new Date();
				today.setHours(0);
				today.setMinutes(0);
				today.setSeconds(0);
				today.setTime(today.getTime() / 1000 * 1000);
				Date yesterday = new Date(today.getTime() - 24 * 60 * 60 * 1000);

				//格式化年月日
				SimpleDateFormat simpleDateFormat2 = DateFormatThreadLocal.get("yyyy/MM/dd");
				SimpleDateFormat simpleDateFormatTime = DateFormatThreadLocal.get("HH:mm");

				if(showToday){
					if(date.getTime() >= today.getTime()){
						dateTime = new String[2];
						dateTime[0]="今天";
						dateTime[1]=simpleDateFormatTime.format(date);
					}else if(date.getTime() >= yesterday.getTime() && date.getTime() < today.getTime()){
						dateTime = new String[2];
						dateTime[0]="昨天";
						dateTime[1]=simpleDateFormatTime.format(date);
					}else{
						dateTime = new String[2];
						dateTime[0]=simpleDateFormat2.format(date);
						dateTime[1]=simpleDateFormatTime.format(date);
					}
				}else{
					dateTime = new String[2];
					dateTime[0]=simpleDateFormat2.format(date);
					dateTime[1]=simpleDateFormatTime.format(date);
				}
				return dateTime;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 格式化日期为"yyyy.MM.dd"格式和"HH:mm"格式的时间
	 * 例如：2015-08-01 08:02 --> [2015.08.01,08:02]
	 *
	 * @param str
	 * @return
	 */
	public static String[] formatTimeDetailDate(String str) {

		// Parses minute-precision "yyyy-MM-dd HH:mm" text into [yyyy.MM.dd, HH:mm]. parse(String)
		// ignores trailing text, so input that also carries seconds still works. Returns null for
		// null, empty or unparseable text.
		if (str != null && !TextUtils.isEmpty(str)) {
			//格式化年月日
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd",Locale.CHINA);
			SimpleDateFormat simpleDateFormatTime = new SimpleDateFormat("HH:mm",Locale.CHINA);
			try {
				Date date = dateFormat.parse(str);
				String[] dateTime = new String[2];
				dateTime[0] = simpleDateFormat.format(date);
				dateTime[1] = simpleDateFormatTime.format(date);
				return dateTime;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Picks a single label, and the order of checks decides overlaps. A time from midnight on,
	 * future times included, shows HH:mm. Yesterday shows "昨天" even when it falls in this week. A
	 * time from this Monday 00:00 to Sunday 23:59:59 shows the weekday name. Same-year dates show
	 * MM/dd, and anything else shows yyyy/MM. Null, empty or unparseable input gives an empty
	 * builder.
	 */
	public static StringBuilder formatDateToWheekTime(String date) {
		StringBuilder formatDate = new StringBuilder();

		if (date != null && !TextUtils.isEmpty(date)) {
			try {
				SimpleDateFormat simpleDateFormat = DateFormatThreadLocal.get("yyyy-MM-dd HH:mm:ss");
				Date dataTime = simpleDateFormat.parse(date);

				Date today = new Date();
				today.setHours(0);
				today.setMinutes(0);
				today.setSeconds(0);
				today.setTime(today.getTime() / 1000 * 1000);
				Date yesterday = new Date(today.getTime() - 24 * 60 * 60 * 1000);
				long mondayTime = getMondayTime();
				long tuesdayTime = getTuesdayTime();

				//格式化时分
				SimpleDateFormat simpleDateFormatTime = DateFormatThreadLocal.get("HH:mm");

				if(dataTime.getTime() >= today.getTime()){
					formatDate.append(simpleDateFormatTime.format(dataTime));
				}else if(dataTime.getTime() >= yesterday.getTime() && dataTime.getTime() < today.getTime()){
					formatDate.append("昨天");
				}else if(dataTime.getTime() >= mondayTime && dataTime.getTime() <= tuesdayTime){
					formatDate.append(MyDateUtil.getWeek(dataTime));
				}else  if(isSameYear(new Date(), dataTime)){
					formatDate.append(DateFormatThreadLocal.get("MM/dd").format(dataTime));
				}else{
					formatDate.append(DateFormatThreadLocal.get("yyyy/MM").format(dataTime));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return formatDate;
	}

	/**
	 * Uses the same label order as the String overload, but a time at or below zero returns an
	 * empty builder at once. The caught ParseException can only come from the week-bound helpers.
	 */
	public static StringBuilder formatDateToWheekTime(long time) {

		StringBuilder formatDate = new StringBuilder();

		if (time <= 0) {
			return formatDate;
		}
		try {
			Date today = new Date();
			today.setHours(0);
			today.setMinutes(0);
			today.setSeconds(0);
			today.setTime(today.getTime() / 1000 * 1000);
			Date yesterday = new Date(today.getTime() - 24 * 60 * 60 * 1000);
			long mondayTime = getMondayTime();
			long tuesdayTime = getTuesdayTime();

			if(time >= today.getTime()){
				formatDate.append(DateFormatThreadLocal.get("HH:mm").format(new Date(time)));
			}else if(time >= yesterday.getTime() && time < today.getTime()){
				formatDate.append("昨天");
			}else if(time >= mondayTime && time <= tuesdayTime){
				formatDate.append(MyDateUtil.getWeek(new Date(time)));
			}else  if(isSameYear(new Date(), new Date(time))){
				formatDate.append(DateFormatThreadLocal.get("MM/dd").format(new Date(time)));
			}else{
				formatDate.append(DateFormatThreadLocal.get("yyyy/MM").format(new Date(time)));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return formatDate;
	}

	/**
	 * DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so this gives Sunday 0 through Saturday 6,
	 * whatever day the calendar treats as the first of the week.
	 */
	public static int getMondayPlus() {
		// 获得当前日期是一个星期的第几天
		Calendar cd = Calendar.getInstance();
		int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK);
		return dayOfWeek - 1;

	}

	/**
	 * Sunday counts as 0, so this steps back to this week's Monday, six days on a Sunday. For
	 * example a Wednesday (plus 3) moves -2 days.
	 */
	public static long getMondayTime() throws ParseException {
		int mondayPlus = getMondayPlus();
		GregorianCalendar currentDate = new GregorianCalendar();
		currentDate.add(GregorianCalendar.DATE, -((mondayPlus + 6) % 7));
		Date monday = currentDate.getTime();

		// Writing the day as yyyy-MM-dd and parsing it back with " 00:00:00" appended drops the
		// time of day, giving the millisecond value at the start of that Monday.
		return DateFormatThreadLocal.get("yyyy-MM-dd HH:mm:ss").parse(DateFormatThreadLocal.get("yyyy-MM-dd").format(monday.getTime())+" 00:00:00").getTime();
	}

	/**
	 * Gives the inclusive upper bound, paired with getMondayTime, of the week range used by
	 * formatDateToWheekTime.
	 */
	public static long getTuesdayTime() throws ParseException {

		int mondayPlus = getMondayPlus();

		GregorianCalendar currentDate = new GregorianCalendar();
		// This lands on this week's Sunday, today on a Sunday. For example a Wednesday moves 4 days.
		currentDate.add(GregorianCalendar.DATE, 6 - (mondayPlus + 6) % 7);
		Date tuesday = currentDate.getTime();
		// Writing the day as yyyy-MM-dd and parsing it back with " 23:59:59" appended gives the
		// last whole second of that day.
		return DateFormatThreadLocal.get("yyyy-MM-dd HH:mm:ss").parse(DateFormatThreadLocal.get("yyyy-MM-dd").format(tuesday.getTime())+" 23:59:59").getTime();

	}

	/**
	 * 获取当前日期是星期几
	 * @param date
	 * @return 当前日期是星期几
	 */
	public static String getWeek(Date date) {
		 // EEEE gives the full weekday name, in the language of the formatter's locale.
		 return DateFormatThreadLocal.get("EEEE").format(date);
	}

	/**
	 * 对输入时间进行格式化
	 *
	 * @param dateTime
	 * @return
	 */
	public static String[] formatDate_yMdHms2Date_Time_NY(Context context,
														  Long dateTime, boolean showToday) {
		// Uses the same today and yesterday labelling as the Long overload without a Context, but
		// writes the date slot as MM/dd.
		if (dateTime == null)
			return null;
		String[] dateTimes = null;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd", Locale.CHINA);
		SimpleDateFormat simpleDateFormatTime = new SimpleDateFormat("HH:mm",Locale.CHINA);
		try {
			Date date = new Date(dateTime);
			Date today = new Date();
			today.setHours(0);
			today.setMinutes(0);
			today.setSeconds(0);
			today.setTime(today.getTime() / 1000 * 1000);
			Date yesterday = new Date(today.getTime() - 24 * 60 * 60 * 1000);
			if(showToday){
				if(date.getTime() >= today.getTime()){
					dateTimes = new String[2];
					dateTimes[0]="今天";
					dateTimes[1]=simpleDateFormatTime.format(date);
				}else if(date.getTime() >= yesterday.getTime() && date.getTime() < today.getTime()){
					dateTimes = new String[2];
					dateTimes[0]="昨天";
					dateTimes[1]=simpleDateFormatTime.format(date);
				}else{
					dateTimes = new String[2];
					dateTimes[0]=simpleDateFormat.format(date);
					dateTimes[1]=simpleDateFormatTime.format(date);
				}
			}else{
				dateTimes = new String[2];
				dateTimes[0]=simpleDateFormat.format(date);
				dateTimes[1]=simpleDateFormatTime.format(date);
			}
			return dateTimes;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取今天的日期，例如：2017-01-12
	 */
	public static String getTodayYyyyMmDd() {
		// Returns an empty string if formatting throws.
		try {
			Date date = new Date();
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
			return simpleDateFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取明天的日期，例如：2017-01-12
	 */
	public static String getTomorrowYyyyMmDd() {
		try {
			Date date = new Date();
			// Adds a fixed 86,400,000 ms rather than one calendar day before formatting.
			date.setTime(date.getTime() + 1000 * 60 * 60 * 24);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
			return simpleDateFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取后天的日期，例如：2017-01-12
	 */
	public static String getDayAfterTomorrowYyyyMmDd() {
		try {
			Date date = new Date();
			// Adds a fixed 172,800,000 ms, two days of milliseconds. The int product stays below
			// Integer.MAX_VALUE, 2,147,483,647, so it does not overflow before widening.
			date.setTime(date.getTime() + 1000 * 60 * 60 * 24 * 2);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
			return simpleDateFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}


	/**
	 * 判断是否满足 inputTime <= downDateLine <= upDateLine
	 *
	 * @param inputTime
	 * @param upDateLine
	 * @param downDateLine
	 * @return 经过比较后的Boolean
	 *
	 * @throws ParseException
	 */
	public static boolean isInZone(long inputTime, long upDateLine,
			long downDateLine) throws ParseException {
		// Compares inputTime with downDateLine, and downDateLine with upDateLine; inputTime is
		// never compared with upDateLine directly. Input 5, down 7 and up 10 gives true, while
		// input 8 and down 7 gives false.
		if (inputTime <= downDateLine && downDateLine <= upDateLine) {
			return true;
		}
		return false;
	}

}
