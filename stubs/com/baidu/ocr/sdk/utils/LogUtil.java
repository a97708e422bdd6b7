/*
 * Stand-in for the Baidu OCR UI library (com.baidu.ocr.ui / ocr.sdk), a vendor aar that no registry serves.
 * LogUtil: writes to logcat.
 */
package com.baidu.ocr.sdk.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
