package com.eltara.utils.log;

/**
 * Every String overload has an empty body, so nothing is logged through this class.
 */
public class LogUtils {
    public static final String TAG = "LogUtils";

    public static void e(String msg) {
    }

    public static void e(String TAG, String msg) {
    }

    public static void d(String TAG, Object msg) {
        if (msg == null)
            return;
        // A null message is dropped; anything else goes to the String overload.
        d(TAG, msg.toString());
    }

    public static void d(String msg) {
    }

    public static void d(String TAG, String msg) {
    }
}
