/*
 * Stand-in for the Xiaomi MiPush client SDK (com.xiaomi.mipush.sdk), a vendor jar that no registry serves and whose push service runs only on MIUI with Xiaomi's servers.
 * h: obfuscated name of the SDK's Logger as some callers use it: a(ctx, logger) sets the logger, b(ctx) enables and
 * a(ctx) disables logging.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class h {
    public static void a(Context context, com.xiaomi.a.a.a.a logger) {
        Logger.setLogger(context, logger);
    }

    public static void b(Context context) {
        Logger.enablePushFileLog(context);
    }

    public static void a(Context context) {
        Logger.disablePushFileLog(context);
    }
}
