/*
 * Stand-in for the CSJ / Pangle "vk" ad SDK (com.bykv.vk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * TTVfSdk: start-up keeps the configuration and reports success; the manager it gives loads no ads.
 */
package com.bykv.vk.openvk;

import android.content.Context;

public class TTVfSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    private static final TTVfManager MANAGER = new TTVfManager();
    private static volatile TTVfConfig config;

    public static void init(Context context, TTVfConfig vfConfig) {
        config = vfConfig;
    }

    public static void init(Context context, TTVfConfig vfConfig, final InitCallback callback) {
        init(context, vfConfig);
        if (callback != null) {
            NoFill.post(callback::success);
        }
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    public static TTVfManager getVfManager() {
        return MANAGER;
    }
}
