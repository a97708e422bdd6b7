/*
 * Wraps android.util.Log under a fixed tag; output stays off until setEnabled(true), since the
 * static flag starts false.
 */
package push.util;

import android.util.Log;

/**
 * 用于封装log方法, 提供开关开启日志打印
 */
public class PushLogger {
    private static final String TAG = "PushLogUtils";
    private static boolean enabled;
    public static void debug(String msg) {
        if (!enabled) return;
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        if (!enabled) return;
        Log.e(TAG, msg);
    }


    public static void setEnabled(boolean enabled) {
        PushLogger.enabled = enabled;
    }
}
