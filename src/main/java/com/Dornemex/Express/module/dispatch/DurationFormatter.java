/*
 * Formats a count of seconds as minutes and zero-padded seconds with 分 and 秒 suffixes. For
 * example, 125 gives "2分05秒", while zero or negative input gives an empty string.
 */
package com.Dornemex.Express.module.dispatch;

import java.text.DecimalFormat;

public class DurationFormatter {
    public static String format(long duration) {
        if (duration > 0) {
            try {
                long minute = duration / 60;
                DecimalFormat format = new DecimalFormat("00");
                long second = duration - 60 * minute;
                return minute + "分" + format.format(second) + "秒";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
