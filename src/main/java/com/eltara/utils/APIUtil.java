package com.eltara.utils;

import android.os.Build;

/**
 * Android version checks.
 */
public class APIUtil {

    /**
     * True when the device runs the given API level or newer.
     */
    public static boolean isSupport(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }
}
