/*
 * Runs the share setup and the SDK initialization once; after the first call sets the static flag,
 * later calls return at once.
 */
package com.Dornemex.Express.module.jiguang;

import android.content.Context;

public class ShareSdkInitializer {
    private static boolean initialized;

    public static void init(Context context) {
        if (initialized) {
            return;
        }
        ShareSetup.setup(context);
        JShareUtils.initSdk(context);
        initialized = true;
    }
}
