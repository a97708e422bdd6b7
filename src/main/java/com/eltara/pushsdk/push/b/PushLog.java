/*
 * Static logging switch: logError and logDebug write to Android Log under one fixed tag only after
 * setEnabled(true), and the flag starts false, so output is off by default.
 */
package com.eltara.pushsdk.push.b;

import android.util.Log;

/**
 * Log工具，类似android.util.Log。
 */
public class PushLog {

    private static final String TAG = "PushLogUtils";

    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        PushLog.enabled = enabled;
    }


    public static void logError(String content) {
        if (!enabled){
            return;
        }
        Log.e(TAG, content);
    }


    public static void logDebug(String content) {
        if (!enabled){
            return;
        }
        Log.d(TAG, content);
    }
}
