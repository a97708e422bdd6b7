/*
 * Stand-in for the InMobi ad SDK (com.inmobi), not served by the registry reachable here; no ad server is reachable either, so every ad request ends with no fill and the app goes on.
 * InMobiSdk: start-up keeps the account id.
 */
package com.inmobi.sdk;

import android.content.Context;

public class InMobiSdk {
    private static volatile String accountId;

    public static void init(Context context, String id) {
        accountId = id;
    }
}
