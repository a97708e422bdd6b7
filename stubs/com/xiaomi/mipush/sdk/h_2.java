/*
 * Stand-in for the Xiaomi MiPush client SDK (com.xiaomi.mipush.sdk), a vendor jar that no registry serves and whose push service runs only on MIUI with Xiaomi's servers.
 * h_2: a second obfuscated form of the SDK's Logger: f(ctx, logger) sets the logger, b(ctx) enables and a(ctx)
 * disables logging.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class h_2 {
    public static void f(Context context, com.xiaomi.channel.commonutils.logger.a_2 logger) {
        Logger.setLogger2(context, logger);
    }

    public static void b(Context context) {
        Logger.enablePushFileLog(context);
    }

    public static void a(Context context) {
        Logger.disablePushFileLog(context);
    }
}
