/*
 * Routes debug, info, warning, error and JSON messages to the orhanobut Logger under one tag; init
 * hides thread info and logs everything in debug mode and nothing otherwise.
 */
package com.eltara.utils.log;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

public class HttpLogUtil {

    private static final String TAG = "HttpLogUtil";

    public static void init(boolean isDebug) {
        Logger.init(TAG)
                .hideThreadInfo()
                .logLevel(isDebug ? LogLevel.FULL : LogLevel.NONE)
                .methodOffset(2);
    }

    public static void d(String msg) {
        Logger.d(msg);
    }

    public static void i(String msg) {
        Logger.i(msg);
    }

    public static void w(String msg, Throwable throwable) {
        // Warnings carry the throwable only as its toString text, or the word null when it is
        // absent.
        Logger.w(msg + "：" + (throwable != null ? throwable.toString() : "null"));
    }

    public static void e(String msg, Throwable throwable) {
        Logger.e(throwable, msg);
    }

    public static void json(String msg) {
        Logger.json(msg);
    }
}
