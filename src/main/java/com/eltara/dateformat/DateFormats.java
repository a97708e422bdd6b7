/*
 * Hands out SimpleDateFormat instances for a fixed set of twenty patterns. Each pattern has its
 * own ThreadLocal, so every thread formats and parses with its own instance, because
 * SimpleDateFormat keeps mutable state between calls. getFormat maps an exact pattern string to
 * its ThreadLocal. The first get() on a thread builds the instance through initialValue and
 * createFormat, and later calls on that thread return the same object. All patterns use
 * Locale.CHINA, so names and numbers do not follow the device locale.
 */
package com.eltara.dateformat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 单线程时间格式化器
 *
 * @description 重用现在SimpleDateFormat线程安全的问题
 */

public class DateFormats {

    /**
     * Full date and time with 24-hour hours, so a time of 2:07:09 pm prints as "14:07:09" after
     * the date. The same initialValue-to-createFormat shape repeats for every field below, with
     * only the pattern changing.
     */
    private static final ThreadLocal<SimpleDateFormat> DATE_TIME_SECONDS = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        // Not an override; it is a plain helper reached only through initialValue, once per
        // thread.
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        }
    };

    /**
     * Eight digits with no separators: a four-digit year followed by a two-digit month and day.
     */
    private static final ThreadLocal<SimpleDateFormat> COMPACT_DATE = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> DATE = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        }
    };

    /**
     * Same fields as DATE, but separated by dots.
     */
    private static final ThreadLocal<SimpleDateFormat> DOT_DATE = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        }
    };

    /**
     * Uppercase HH is the 0–23 hour, so 9:05 pm prints "21:05" and 9:05 am prints "09:05".
     */
    private static final ThreadLocal<SimpleDateFormat> HOUR_MINUTE = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("HH:mm", Locale.CHINA);
        }
    };

    /**
     * 月 and 日 are not pattern letters, so they are copied literally between the zero-padded month
     * and day.
     */
    private static final ThreadLocal<SimpleDateFormat> CHINESE_MONTH_DAY = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("MM月dd日", Locale.CHINA);
        }
    };

    /**
     * Hour of day only, for example "14" for any moment between 2:00 and 2:59 pm.
     */
    private static final ThreadLocal<SimpleDateFormat> HOUR = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("HH", Locale.CHINA);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> MONTH_DAY = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("MM-dd", Locale.CHINA);
        }
    };

    /**
     * Slash-separated date, with SLASH_DATE_MINUTE and SLASH_DATE_SECONDS below adding the time to
     * the minute or the second.
     */
    private static final ThreadLocal<SimpleDateFormat> SLASH_DATE = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> SLASH_DATE_MINUTE = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> SLASH_MONTH_DAY_MINUTE = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
        }
    };

    /**
     * Lowercase mm here is minutes, not months, and the hour is dropped, so 14:05:30 prints
     * "05:30".
     */
    private static final ThreadLocal<SimpleDateFormat> MINUTE_SECOND = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("mm:ss", Locale.CHINA);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> SLASH_DATE_SECONDS = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> DATE_MINUTE = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        }
    };

    /**
     * Four-digit year only.
     */
    private static final ThreadLocal<SimpleDateFormat> YEAR = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy", Locale.CHINA);
        }
    };

    /**
     * Year, month and day followed by the literal characters 年, 月 and 日, with month and day
     * zero-padded.
     */
    private static final ThreadLocal<SimpleDateFormat> CHINESE_DATE = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> YEAR_MONTH = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> SLASH_MONTH_DAY = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("MM/dd", Locale.CHINA);
        }
    };

    /**
     * Year and month with a slash, paired with YEAR_MONTH's dash form above.
     */
    private static final ThreadLocal<SimpleDateFormat> SLASH_YEAR_MONTH = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy/MM", Locale.CHINA);
        }
    };

    /**
     * Four E letters give the full weekday name, which Locale.CHINA renders in Chinese, such as
     * 星期一.
     */
    private static final ThreadLocal<SimpleDateFormat> WEEKDAY = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("EEEE", Locale.CHINA);
        }
    };

    /**
     * The match is exact and case-sensitive, so "hh:mm" or "yyyy-mm-dd" fall through to the
     * exception, and a null pattern throws NullPointerException from the String switch. The
     * returned object is shared by every caller on the same thread, so changes such as setTimeZone
     * persist for later callers on that thread.
     */
    public static SimpleDateFormat getFormat(String pattern) {
        switch (pattern) {
            case "HH:mm":
                return HOUR_MINUTE.get();
            case "yyyy-MM-dd HH:mm:ss":
                return DATE_TIME_SECONDS.get();
            case "yyyyMMdd":
                return COMPACT_DATE.get();
            case "yyyy-MM-dd":
                return DATE.get();
            case "yyyy.MM.dd":
                return DOT_DATE.get();
            case "MM月dd日":
                return CHINESE_MONTH_DAY.get();
            case "HH":
                return HOUR.get();
            case "MM-dd":
                return MONTH_DAY.get();
            case "yyyy/MM/dd":
                return SLASH_DATE.get();
            case "yyyy/MM/dd HH:mm":
                return SLASH_DATE_MINUTE.get();
            case "MM/dd HH:mm":
                return SLASH_MONTH_DAY_MINUTE.get();
            case "mm:ss":
                return MINUTE_SECOND.get();
            case "yyyy/MM/dd HH:mm:ss":
                return SLASH_DATE_SECONDS.get();
            case "yyyy-MM-dd HH:mm":
                return DATE_MINUTE.get();
            case "yyyy":
                return YEAR.get();
            case "yyyy年MM月dd日":
                return CHINESE_DATE.get();
            case "yyyy-MM":
                return YEAR_MONTH.get();
            case "MM/dd":
                return SLASH_MONTH_DAY.get();
            case "yyyy/MM":
                return SLASH_YEAR_MONTH.get();
            case "EEEE":
                return WEEKDAY.get();
            default:
                // Supporting a new pattern needs both a new ThreadLocal field and a matching case
                // here.
                throw new IllegalArgumentException("unSupport format");
        }
    }
}
