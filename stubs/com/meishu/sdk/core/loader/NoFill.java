/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * NoFill: ends a load without an ad: a platform error (no fill) and then onAdError, on the main looper.
 */
package com.meishu.sdk.core.loader;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    public static void report(final AdLoadListener listener) {
        if (listener == null) {
            return;
        }
        MAIN.post(() -> {
            listener.onAdPlatformError(new AdPlatformError("no ad fill: ad service not available", 40000, "meishu"));
            listener.onAdError();
        });
    }
}
