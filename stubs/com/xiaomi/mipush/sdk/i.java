/*
 * Stand-in for the Xiaomi MiPush client SDK (com.xiaomi.mipush.sdk), a vendor jar that no registry serves and whose push service runs only on MIUI with Xiaomi's servers.
 * i: obfuscated form of MiPushClient under which a caller registers: a(ctx, appId, appKey).
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class i {
    public static void a(Context context, String appId, String appKey) {
        MiPushClient.registerPush(context, appId, appKey);
    }
}
