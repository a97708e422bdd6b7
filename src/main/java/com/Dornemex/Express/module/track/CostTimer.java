/*
 * Measures named intervals. start or recordStart stores a start time per key in a static
 * ConcurrentHashMap shared by all callers and threads, and stop, logCost or elapsed later read it
 * back. start and stop read SystemClock.elapsedRealtime, so a time passed to recordStart or
 * logCost should come from the same clock. A key stays in the map after stop; only clear removes
 * keys.
 */
package com.Dornemex.Express.module.track;

import android.os.SystemClock;

import com.eltara.util.log.LogHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CostTimer {

    private static final String tag = "CostTimeStat";


    private static Map<String, Long> startTimes = new ConcurrentHashMap<>();

    public static void recordStart(String key, long startTime) {
        startTimes.put(key, startTime);
    }

    public static void start(String key) {
        recordStart(key, SystemClock.elapsedRealtime());
    }

    public static void stop(String key) {
        logCost(key, SystemClock.elapsedRealtime());
    }

    public static void logCost(String key, long end) {
        Long start = startTimes.get(key);
        // With no recorded start, the subtraction uses 0, so the log shows the raw end timestamp
        // rather than a duration.
        LogHelper.logDebug(tag, key + "--- costtime -- :" + (end - (start == null ? 0 : start)) + " ms");
    }

    public static long elapsed(String key) {
        Long start = startTimes.get(key);
        if (start == null) {
            return 0;
        }
        return SystemClock.elapsedRealtime() - start;
    }

    public static void clear() {
        if (startTimes != null && !startTimes.isEmpty()) {
            startTimes.clear();
        }
    }
}
