/*
 * Static helpers that round doubles to fixed decimal places with HALF_UP, format them as text and
 * parse strings into numbers. The String parse methods share one rule: null, empty and the exact
 * lowercase text null give the fallback, and a parse failure prints its stack trace and returns
 * that fallback. Some formatters rethrow errors to the caller, while others swallow them and
 * return a fixed value.
 */
package com.eltara.utils.math;

import android.text.Editable;

import com.eltara.utils.string.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 数值格式化与解析工具
 */
public class MathManager {

    /**
     * Always two decimals with no grouping, so 7 gives 7.00; the separator follows the default
     * locale, and 0 is returned only if format throws.
     */
    public static String formatDoubleTwoZero(double money) {
        String result = "0";
        DecimalFormat df = new DecimalFormat("#0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        try {
            result = df.format(money);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return result;
    }

    /**
     * The string is parsed exactly, so "2.345" rounds to 2.35; null or unparseable input prints a
     * stack trace and yields 0.
     */
    public static double formatDoubleUp(String money) {
        try {
            BigDecimal b = new BigDecimal(money);
            return b.setScale(2, RoundingMode.HALF_UP).doubleValue();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return 0d;
    }

    public static double formatDoubleUp(double v) {
        try {
            // new BigDecimal(double) keeps the exact binary value, so a double stored just below a
            // .5 boundary rounds down, unlike the String overload; NaN or infinity yields 0.
            BigDecimal b = new BigDecimal(v);
            return b.setScale(2, RoundingMode.HALF_UP).doubleValue();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return 0d;
    }

    /**
     * Rounds to one decimal, then strips trailing zeros; toPlainString keeps 100.0 as 100 rather
     * than 1E+2, and 2.25 gives 2.3.
     */
    public static String formatDouble2NonZero(double d) throws Exception {
        return formatDouble(d, 1).stripTrailingZeros().toPlainString();
    }

    public static String formatDouble2NonZeroWithoutException(double d) {
        try {
            return formatDouble(d, 1).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    public static String formatDouble2NonZero(double d, int saveDig) throws Exception {
        return formatDouble(d, saveDig).stripTrailingZeros().toPlainString();
    }

    public static String formatDouble2Str(double money) throws Exception {
        BigDecimal b;
        try {
            b = formatDouble(money, 2);
            return b.toString();
        } catch (Exception e) {
            throw e;
        }
    }

    public static BigDecimal formatDouble(double money, int saveDig) throws Exception {
        BigDecimal b;
        try {
            b = new BigDecimal(money);
            // ROUND_HALF_UP is the int constant for the same rounding as RoundingMode.HALF_UP; NaN
            // or infinite input reaches the caller as NumberFormatException.
            return b.setScale(saveDig, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Pads to at least two digits, so 5 gives 05 and 123 stays 123.
     */
    public static String formatTime(long number) throws Exception {
        DecimalFormat format;
        try {
            format = new DecimalFormat("00");
            return format.format(number);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Uses the default locale's number format without grouping, which keeps at most three fraction
     * digits, so 1234567.8912 gives 1234567.891.
     */
    public static String bigData(double data){
        NumberFormat currency  = NumberFormat.getInstance();
        currency .setGroupingUsed(false);//设置不使用分组

        return currency.format(data);
    }
    public static double parseDouble(String value) {
        double result = 0;
        if (value != null
                && value.length() > 0
                && value.equals("null") == false) {
            try {
                result = Double.parseDouble(value);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
        return result;
    }

    public static float parseFloat(String value) {
        float result = 0;
        if (value != null
                && value.length() > 0
                && value.equals("null") == false) {
            try {
                result = Float.parseFloat(value);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
        return result;
    }
    /**
     * Drops the fraction only for whole values, so 12.0 gives 12 and 12.5 stays 12.5; intValue
     * clamps out-of-range values, which then print in double form.
     */
    public static String parsePrice(double value) {
        Double temp = value;
        int price = temp.intValue();
        if (price == value) {
            return String.valueOf(price);
        } else {
            return String.valueOf(value);
        }
    }

    public static long parseLong(String value) {
        long result = 0;
        if (value != null
                && value.length() > 0
                && value.equals("null") == false) {
            try {
                result = Long.parseLong(value);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
        return result;
    }

    public static int parseInt(String value) {
        int result = 0;
        if (value != null
                && value.length() > 0
                && value.equals("null") == false) {
            try {
                result = Integer.parseInt(value);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The fallback is defaultValue instead of 0, so parseInt("abc", -1) returns -1.
     */
    public static int parseInt(String value, int defaultValue) {
        int result = defaultValue;
        if (value != null
                && value.length() > 0
                && value.equals("null") == false) {
            try {
                result = Integer.parseInt(value);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Emptiness is decided by StringUtils.isEmpty; text that Integer.parseInt rejects, such as
     * 1.5, prints a stack trace and yields 0.
     */
    public static int parseInt(Editable value) {
        int result = 0;
        if (value != null && StringUtils.isEmpty(value.toString()) == false) {
            try {
                result = Integer.parseInt(value.toString());
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
        return result;
    }

    public static String parseLong(long l) {
        return String.valueOf(l);
    }
}
