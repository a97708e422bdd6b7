/*
 * Returns true when the device API level is at or above the given one.
 */
package com.eltara.utils;

import android.os.Build;

/**
 * 系统版本工具类
 */

public class VersionUtils {

    public static boolean isSdkAtLeast(int sdkVersion) {
        return Build.VERSION.SDK_INT >= sdkVersion;
    }

}
