/*
 * Stand-in for the Xiaomi app-store update SDK (com.xiaomi.market.sdk, a vendor jar no registry serves).
 * n: obfuscated name of its update agent; a(ctx) asks the store for a newer version. The store is not reachable
 * here, so no update is ever found and nothing is shown.
 */
package com.xiaomi.market.sdk;

import android.content.Context;
import android.util.Log;

public class n {
    public static void a(Context context) {
        Log.i("XiaomiUpdateAgent", "update check skipped: Xiaomi app store not available");
    }
}
