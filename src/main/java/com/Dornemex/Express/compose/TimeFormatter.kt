package com.Dornemex.Express.compose

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Chat-style send times of the AI messages: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm"
 * earlier this year, otherwise "yyyy-MM-dd HH:mm". A time that cannot be read is shown as given.
 */
object TimeFormatter {

    private val patterns = arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss")

    fun formatSendTime(sendTime: String?): String? {
        if (sendTime.isNullOrBlank()) {
            return sendTime
        }
        val date = parse(sendTime) ?: return sendTime
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { time = date }
        val sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
        val dayDiff = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR)
        val pattern = when {
            sameYear && dayDiff == 0 -> "HH:mm"
            sameYear && dayDiff == 1 -> "'昨天' HH:mm"
            sameYear -> "MM-dd HH:mm"
            else -> "yyyy-MM-dd HH:mm"
        }
        return SimpleDateFormat(pattern, Locale.CHINA).format(date)
    }

    private fun parse(text: String): Date? {
        val millis = text.toLongOrNull()
        if (millis != null) {
            // seconds or milliseconds since the epoch
            return Date(if (millis < 100000000000L) millis * 1000 else millis)
        }
        for (pattern in patterns) {
            try {
                return SimpleDateFormat(pattern, Locale.CHINA).apply { isLenient = false }.parse(text)
            } catch (e: Exception) {
                // try the next pattern
            }
        }
        return null
    }
}
