/*
 * Stand-in for the Xiaomi MiPush client SDK (com.xiaomi.mipush.sdk), a vendor jar that no registry serves and whose push service runs only on MIUI with Xiaomi's servers.
 * Logger: the SDK's log switch. The stand-in writes its own log lines to the logger the app sets, while enabled.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class Logger {
    private static volatile com.xiaomi.a.a.a.a logger;
    private static volatile com.xiaomi.channel.commonutils.logger.a_2 logger2;
    private static volatile boolean enabled;

    public static void setLogger(Context context, com.xiaomi.a.a.a.a newLogger) {
        logger = newLogger;
    }

    static void setLogger2(Context context, com.xiaomi.channel.commonutils.logger.a_2 newLogger) {
        logger2 = newLogger;
    }

    public static void enablePushFileLog(Context context) {
        enabled = true;
    }

    public static void disablePushFileLog(Context context) {
        enabled = false;
    }

    static void log(String content) {
        if (!enabled) {
            return;
        }
        com.xiaomi.a.a.a.a first = logger;
        if (first != null) {
            first.b(content);
        }
        com.xiaomi.channel.commonutils.logger.a_2 second = logger2;
        if (second != null) {
            second.log(content);
        }
    }
}
