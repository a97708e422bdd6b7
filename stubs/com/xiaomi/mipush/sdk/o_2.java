/*
 * Stand-in for the Xiaomi MiPush client SDK (com.xiaomi.mipush.sdk), a vendor jar that no registry serves and whose push service runs only on MIUI with Xiaomi's servers.
 * o_2: obfuscated form of MiPushClient under which a caller registers: Q(ctx, appId, appKey).
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class o_2 {
    public static void Q(Context context, String appId, String appKey) {
        MiPushClient.registerPush(context, appId, appKey);
    }
}
