/*
 * Reports whether the device's API level is at least the given version.
 */
package com.eltara.util;

import android.os.Build;

public class SdkChecker {

    public static boolean isSdkAtLeast(int version) {
        return Build.VERSION.SDK_INT >= version;
    }
}
