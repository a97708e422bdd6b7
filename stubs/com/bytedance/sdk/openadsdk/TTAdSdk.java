/*
 * Stand-in for the Pangle (ByteDance) ad SDK (com.bytedance.sdk.openadsdk), served only from Pangle's repository; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * TTAdSdk: start-up keeps the configuration and reports success on the main looper; the manager loads no ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    private static final TTAdManager MANAGER = new TTAdManager();
    private static volatile TTAdConfig config;

    public static TTAdManager init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        return MANAGER;
    }

    public static void init(Context context, TTAdConfig adConfig, final InitCallback callback) {
        init(context, adConfig);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::success);
        }
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
