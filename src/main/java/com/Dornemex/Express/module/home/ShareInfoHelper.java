package com.Dornemex.Express.module.home;

import com.eltara.utils.date.DateUtils;

/**
 * Helpers for the time texts of shared and stalled parcels. Times are "yyyy-MM-dd HH:mm:ss", as the
 * tracking answers give them.
 */
public class ShareInfoHelper {

    private static final long HOUR_MILLIS = 60 * 60 * 1000L;

    /**
     * True when the text parses as a tracking time that is not in the future.
     */
    public static boolean isValidTime(String time) {
        long millis = DateUtils.parseTimeMillis(time);
        return millis > 0 && millis <= System.currentTimeMillis();
    }

    /**
     * Whole hours from the given time to now, rounded down; 0 for an invalid time.
     */
    public static long hoursSince(String time) {
        long millis = DateUtils.parseTimeMillis(time);
        if (millis <= 0) {
            return 0;
        }
        return Math.max(0, (System.currentTimeMillis() - millis) / HOUR_MILLIS);
    }
}
