/*
 * Compares the device clock against a fixed cutoff moment written into the code.
 */
package com.Dornemex.Express.module.market.model;

import java.util.Calendar;

public class MarketCutoffChecker {

    /**
     *
     * @return 当前时间是否早于截止时间
     */
    public static boolean isBeforeCutoff(){
        Calendar now = Calendar.getInstance(); // 当前时间
        // Starts from the current instant and overwrites the date and time fields. MILLISECOND
        // keeps its current value, so the cutoff can vary by under a second between calls, and the
        // device default time zone applies.
        Calendar cutoff = Calendar.getInstance(); // cutoff 设置为截止日期
        cutoff.set(Calendar.YEAR, 2019); // 年
        cutoff.set(Calendar.MONTH, Calendar.FEBRUARY); // 月
        cutoff.set(Calendar.DAY_OF_MONTH, 11); // 日
        cutoff.set(Calendar.HOUR_OF_DAY, 23); // 时
        cutoff.set(Calendar.MINUTE, 59); // 分
        cutoff.set(Calendar.SECOND, 59); // 秒
        return now.before(cutoff);
    }

}
