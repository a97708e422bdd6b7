/*
 * Stand-in for the Beizi ad SDK (com.beizi.fusion), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * BeiZis: start-up keeps the app id.
 */
package com.beizi.fusion;

import android.content.Context;

public class BeiZis {
    private static volatile String appId;

    public static void init(Context context, String id) {
        appId = id;
    }

    public static boolean isInit() {
        return appId != null;
    }
}
