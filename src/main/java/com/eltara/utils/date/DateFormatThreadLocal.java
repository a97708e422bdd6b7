/*
 * Hands out SimpleDateFormat instances for a fixed set of pattern strings, one instance per
 * pattern per thread. Each pattern has its own ThreadLocal whose initialValue builds the formatter
 * with Locale.CHINA the first time a given thread asks, and get maps the requested pattern string
 * onto the matching ThreadLocal. Because SimpleDateFormat keeps mutable state while formatting and
 * parsing, giving each thread its own copy lets callers use the returned object without locking,
 * as long as they do not pass it to another thread.
 */
package com.eltara.utils.date;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Holds no instance state; every member is static, and each thread keeps the formatters it has
 * requested for as long as that thread runs.
 */
public class DateFormatThreadLocal {

    /**
     * The anonymous subclass overrides initialValue, so ThreadLocal.get calls it once per thread
     * on first access and returns that same object on later calls from the thread; every other
     * field follows this pattern.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormat1 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateFormat2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateFormat3 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateFormat4 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateFormat5 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("HH:mm", Locale.CHINA);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateFormat6 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // The characters 月 and 日 are not ASCII letters, so SimpleDateFormat copies them as
            // literal text after the two-digit month and day.
            return new SimpleDateFormat("MM月dd日", Locale.CHINA);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateFormat7 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // HH is the 0-23 hour padded to two digits, so three in the afternoon formats as 15.
            return new SimpleDateFormat("HH", Locale.CHINA);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateFormat8 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("MM-dd", Locale.CHINA);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateFormat9 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateFormat10 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateFormat11 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateFormat12 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // Lowercase mm is minutes, not months; a time 90 seconds past a whole hour formats as
            // 01:30.
            return new SimpleDateFormat("mm:ss", Locale.CHINA);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateFormat13 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> dateFormat14 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> dateFormat15 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> dateFormat16 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // As in dateFormat6, the Chinese year, month and day characters pass through as
            // literals around the numeric fields.
            return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> dateFormat17 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> dateFormat18 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("MM/dd", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> dateFormat19 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy/MM", Locale.CHINA);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> dateFormat20 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // EEEE yields the full weekday name, and Locale.CHINA makes that name Chinese rather
            // than English.
            return new SimpleDateFormat("EEEE", Locale.CHINA);
        }
    };

    /**
     * Returns the calling thread's formatter for the given pattern; the match is exact, so a
     * pattern differing only by spacing or separator is not recognised.
     */
    public static SimpleDateFormat get(String format) {
        // A switch on a null String throws NullPointerException before any case is compared.
        switch (format) {
            case "yyyy-MM-dd HH:mm:ss":
                // Changes a caller makes to the returned formatter, such as setTimeZone or
                // setLenient, stay on it for every later get of the same pattern on this thread.
                return dateFormat1.get();
            case "yyyyMMdd":
                return dateFormat2.get();
            case "yyyy-MM-dd":
                return dateFormat3.get();
            case "yyyy.MM.dd":
                return dateFormat4.get();
            case "HH:mm":
                return dateFormat5.get();
            case "MM月dd日":
                return dateFormat6.get();
            case "HH":
                return dateFormat7.get();
            case "MM-dd":
                return dateFormat8.get();
            case "yyyy/MM/dd":
                return dateFormat9.get();
            case "yyyy/MM/dd HH:mm":
                return dateFormat10.get();
            case "MM/dd HH:mm":
                return dateFormat11.get();
            case "mm:ss":
                return dateFormat12.get();
            case "yyyy/MM/dd HH:mm:ss":
                return dateFormat13.get();
            case "yyyy-MM-dd HH:mm":
                return dateFormat14.get();
            case "yyyy":
                return dateFormat15.get();
            case "yyyy年MM月dd日":
                return dateFormat16.get();
            case "yyyy-MM":
                return dateFormat17.get();
            case "MM/dd":
                return dateFormat18.get();
            case "yyyy/MM":
                return dateFormat19.get();
            case "EEEE":
                return dateFormat20.get();
            // Any pattern outside the twenty listed cases is rejected rather than answered with a
            // new, uncached formatter.
            default:
                throw new IllegalArgumentException("unSupport format");
        }
    }

}
