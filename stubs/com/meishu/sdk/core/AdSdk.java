/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * AdSdk: start-up keeps the configuration.
 */
package com.meishu.sdk.core;

import android.content.Context;

public class AdSdk {
    private static volatile MSAdConfig config;

    public static void init(Context context, MSAdConfig adConfig) {
        config = adConfig;
    }

    public static MSAdConfig adConfig() {
        return config;
    }
}
