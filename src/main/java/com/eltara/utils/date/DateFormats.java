/*
 * Maps a fixed set of pattern strings to SimpleDateFormat objects built with Locale.CHINA, one
 * ThreadLocal per pattern, and getFormat is the way to reach them. Each thread gets its own
 * formatter for each pattern, so threads do not share a formatter through this class, yet within
 * one thread every caller of a pattern gets the same instance. DateUtils depends on the exact
 * texts matched here. A pattern missing from the switch throws instead of being built on demand.
 */
package com.eltara.utils.date;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats {

    /**
     * Whoever calls getFormat on a thread gets this same instance, so changing its time zone,
     * leniency or pattern in one call carries over to later calls on that thread.
     */
    private static final ThreadLocal<SimpleDateFormat> dateTimeSecondFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // initialValue runs on a thread's first get(), so each thread builds this formatter
            // lazily and then keeps reusing it.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> compactDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        }
    };
    /**
     * DateUtils uses this pattern to cut a timestamp down to its day before appending a fixed time
     * of day when computing the week bounds.
     */
    private static final ThreadLocal<SimpleDateFormat> isoDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> dotDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        }
    };
    /**
     * DateUtils keeps this text in hourMinutePattern. Parsing text with it yields that clock time
     * on the epoch day, not on today.
     */
    private static final ThreadLocal<SimpleDateFormat> hourMinuteFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("HH:mm", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> chineseMonthDayFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // 月 and 日 are not pattern letters, so SimpleDateFormat copies them as literal text: a
            // two-digit month, 月, a two-digit day, then 日.
            return new SimpleDateFormat("MM月dd日", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> hourFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // HH is the 24-hour field and is always two digits from 00 to 23. DateUtils parses
            // this text as an int to choose a morning or afternoon label.
            return new SimpleDateFormat("HH", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> monthDayFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("MM-dd", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> slashDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> slashDateMinuteFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> slashMonthDayMinuteFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> minuteSecondFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // These are the minute-of-hour and second fields of a Date, not elapsed totals. In a
            // whole-hour time zone, formatting new Date(75 * 60 * 1000) gives 15:00 because the
            // hour is dropped.
            return new SimpleDateFormat("mm:ss", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> slashDateTimeSecondFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> isoDateMinuteFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> yearFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> chineseDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> yearMonthFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> slashMonthDayFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("MM/dd", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> slashYearMonthFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy/MM", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> weekdayFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // EEEE asks for the full weekday name, and Locale.CHINA makes the name come from that
            // locale's symbols rather than the device's default language.
            return new SimpleDateFormat("EEEE", Locale.CHINA);
        }
    };


    /**
     * Matching uses String.equals, so the pattern must equal one of the listed texts exactly, with
     * the same case, spacing and separators. A null pattern makes the switch itself throw
     * NullPointerException. Two calls with the same pattern on one thread return the same object.
     */
    public static SimpleDateFormat getFormat(String pattern) {
        switch (pattern) {
            case "EEEE":
                return weekdayFormat.get();
            case "MM/dd HH:mm":
                return slashMonthDayMinuteFormat.get();
            case "MM-dd":
                return monthDayFormat.get();
            case "yyyy/MM/dd":
                return slashDateFormat.get();
            case "MM/dd":
                return slashMonthDayFormat.get();
            case "yyyy/MM":
                return slashYearMonthFormat.get();
            case "yyyyMMdd":
                return compactDateFormat.get();
            case "HH:mm":
                return hourMinuteFormat.get();
            case "yyyy-MM-dd HH:mm:ss":
                return dateTimeSecondFormat.get();
            case "mm:ss":
                return minuteSecondFormat.get();
            case "yyyy/MM/dd HH:mm:ss":
                return slashDateTimeSecondFormat.get();
            case "HH":
                return hourFormat.get();
            case "yyyy.MM.dd":
                return dotDateFormat.get();
            case "MM月dd日":
                return chineseMonthDayFormat.get();
            case "yyyy/MM/dd HH:mm":
                return slashDateMinuteFormat.get();
            case "yyyy-MM-dd HH:mm":
                return isoDateMinuteFormat.get();
            case "yyyy年MM月dd日":
                return chineseDateFormat.get();
            case "yyyy-MM-dd":
                return isoDateFormat.get();
            case "yyyy":
                return yearFormat.get();
            case "yyyy-MM":
                return yearMonthFormat.get();
            default:
                // Any other text ends here, including a valid SimpleDateFormat pattern that is not
                // listed. Some DateUtils helpers absorb this through a broad catch (Exception),
                // while those that catch only ParseException let it propagate.
                throw new IllegalArgumentException("unSupport format");
        }
    }

}
