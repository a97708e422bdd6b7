/*
 * Stand-in for the OPPO/Heytap push SDK (com.heytap.mcssdk, older API), a vendor aar that no registry serves; the OPPO push service exists only on ColorOS phones.
 * LogUtil: the SDK's logger (tag "mcssdk" unless one is given).
 */
package com.heytap.mcssdk.utils;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "mcssdk";

    private LogUtil() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
