/*
 * Kotlin extensions for parsing and formatting dates with SimpleDateFormat and for comparing a
 * Date with the current calendar day. Each helper builds its own SimpleDateFormat or Calendar on
 * every call, using the default locale and time zone, so nothing is shared between calls.
 * dateFormat chains parse and format, and it returns the input text if either step fails.
 */
package com.Dornemex.Express.util.ext

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 日期转化
 * @param pattern 格式化表达式 年月日：yyyy-MM-dd 年月日时分秒：yyyy-MM-dd HH:mm:ss
 * @return 解析到的日期
 */
fun String.parse(pattern: String): Date? {
    // Empty input returns null. Text that does not match the pattern makes SimpleDateFormat.parse
    // throw ParseException, which is left to the caller.
    if (TextUtils.isEmpty(this)) {
        return null
    }
    val df = SimpleDateFormat(pattern)
    return df.parse(this)
}

/**
 * 日期转化
 * @param pattern 格式化表达式 年月日：yyyy-MM-dd 年月日时分秒：yyyy-MM-dd HH:mm:ss
 * @return 自1970年1月1日到现在经历的毫秒数
 */
fun String?.parseToTime(pattern: String): Long {
    // Null or empty text gives 0 instead of an error, but unparseable text still throws.
    if (TextUtils.isEmpty(this)) {
        return 0
    }
    val df = SimpleDateFormat(pattern)
    return df.parse(this ?: "")?.time ?: 0
}

/**
 * 日期转化
 * @param from 当前日期格式化表达式
 * @param to 期望日期格式化表达式
 * @return 格式化之后的日期
 */
fun String.dateFormat(from: String, to: String): String {
    return try {
        val date = this.parse(from)
        // If the text is empty or cannot be parsed with from, the original string is returned
        // unchanged.
        date?.format(to) ?: this
    } catch (e: Exception) {
        this
    }
}

/**
 * 日期转化
 * @param pattern 格式化表达式 年月日：yyyy-MM-dd 年月日时分秒：yyyy-MM-dd HH:mm:ss
 * @return 格式化之后的日期
 */
fun Date.format(pattern: String): String {
    // An empty pattern returns an empty string without formatting.
    if (TextUtils.isEmpty(pattern)) {
        return ""
    }
    val df = SimpleDateFormat(pattern)
    return df.format(this)
}

/**
 * 判断Date是否为今天
 * @return Boolean
 */
fun Date.isToday(): Boolean {
    // Compares year, month and day-of-month in the default time zone, so any time during today
    // matches.
    val now = Calendar.getInstance()
    val year = now.get(Calendar.YEAR)
    val month = now.get(Calendar.MONTH)
    val day = now.get(Calendar.DAY_OF_MONTH)

    val cal = Calendar.getInstance()
    cal.time = this
    val anotherYear = cal.get(Calendar.YEAR)
    val anotherMonth = cal.get(Calendar.MONTH)
    val anotherDay = cal.get(Calendar.DAY_OF_MONTH)

    return year == anotherYear && month == anotherMonth && day == anotherDay
}

/**
 * 判断Date是否为昨天
 * @return Boolean
 */
fun Date.isYesToday(): Boolean {
    val yesday = Calendar.getInstance()
    // Adding to DAY_OF_YEAR rolls over months and years, so on the first day of a year, yesterday
    // is the last day of the previous year.
    yesday.add(Calendar.DAY_OF_YEAR, -1)

    val cal = Calendar.getInstance()
    cal.time = this
    val anotherYear = cal.get(Calendar.YEAR)
    val anotherMonth = cal.get(Calendar.MONTH)
    val anotherDay = cal.get(Calendar.DAY_OF_MONTH)

    return anotherYear == yesday.get(Calendar.YEAR) && anotherMonth == yesday.get(Calendar.MONTH) && anotherDay == yesday.get(
        Calendar.DAY_OF_MONTH
    )
}

/**
 * 判断Date是否是明天
 * @return Boolean
 */
fun Date.isTomorrow(): Boolean {
    val tomorrow = Calendar.getInstance()
    // The same roll-over applies, so tomorrow may fall in the next month or year.
    tomorrow.add(Calendar.DAY_OF_YEAR, 1)

    val cal = Calendar.getInstance()
    cal.time = this
    val anotherYear = cal.get(Calendar.YEAR)
    val anotherMonth = cal.get(Calendar.MONTH)
    val anotherDay = cal.get(Calendar.DAY_OF_MONTH)

    return anotherYear == tomorrow.get(Calendar.YEAR) && anotherMonth == tomorrow.get(Calendar.MONTH) && anotherDay == tomorrow.get(
        Calendar.DAY_OF_MONTH
    )
}

/**
 * 判断Date是否是后天
 * @return Boolean
 */
fun Date.isTheDayAfterTomorrow(): Boolean {
    val theDayAfterTomorrow = Calendar.getInstance()
    theDayAfterTomorrow.add(Calendar.DAY_OF_YEAR, 2)

    val cal = Calendar.getInstance()
    cal.time = this
    val anotherYear = cal.get(Calendar.YEAR)
    val anotherMonth = cal.get(Calendar.MONTH)
    val anotherDay = cal.get(Calendar.DAY_OF_MONTH)

    return anotherYear == theDayAfterTomorrow.get(Calendar.YEAR) && anotherMonth == theDayAfterTomorrow.get(
        Calendar.MONTH
    ) && anotherDay == theDayAfterTomorrow.get(Calendar.DAY_OF_MONTH)
}

/**
 * 得到当前时间距离目标时间的小时数
 * @return Int 距离的小时数
 */
fun Date.hoursDistanceFromNow(): Int {
    // Both instants are truncated to the hour before subtracting; for example, now 10:59 and
    // target 12:01 become 10:00 and 12:00, which gives 2. The absolute difference treats past and
    // future alike, and integer division by 3600000 drops partial hours.
    val now = Calendar.getInstance()
    now.set(Calendar.MINUTE, 0)
    now.set(Calendar.SECOND, 0)
    now.set(Calendar.MILLISECOND, 0)
    val another = Calendar.getInstance()
    another.time = this
    another.set(Calendar.MINUTE, 0)
    another.set(Calendar.SECOND, 0)
    another.set(Calendar.MILLISECOND, 0)
    return (Math.abs(another.time.time - now.time.time) / 3600000).toInt()
}


/**
 * 给当前时间添加时长。单位：毫秒
 * @return Date
 */
fun Date.addMilliseconds(millisecond: Long): Date {
    val cal = Calendar.getInstance()
    cal.time = this
    // The full Long amount is added to the instant, so durations of any length apply as
    // given.
    cal.timeInMillis = cal.timeInMillis + millisecond
    return cal.time
}

/**
 * 判断当前时间是否在start和end之间（含两端）
 * @return Boolean
 */
fun Date.isInRange(start: Date, end: Date): Boolean {
    // If start is after end, no instant can meet both bounds, so the result is false.
    val result = (this.time >= start.time) && (this.time <= end.time)
    return result
}

/**
 * 根据表达式格式化时间
 * @param pattern 格式化表达式 年月日：yyyy-MM-dd 年月日时分秒：yyyy-MM-dd HH:mm:ss
 * @return 格式化之后的日期
 */
fun Long.format(pattern: String): String {
    // this is taken as milliseconds since the epoch; an empty pattern gives an empty string
    // through Date.format.
    val date = Date(this)
    return date.format(pattern)
}
