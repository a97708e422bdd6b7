/*
 * Singleton that initializes the Meishu ad SDK with the application context and a given app id, in
 * non-test mode with debug off. The initialized flag stops repeat calls after a success, and an id
 * equal to the stored one, ignoring case, is also skipped. If the SDK throws, the exception is
 * printed and both the flag and the id are reset.
 */
package com.Dornemex.Express.module.ads.sdk;

import com.eltara.util.AppContext;
import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.core.MSAdConfig;

/**
 * 美数SDK管理器
 */
public class MeishuSdkManager {

    private static volatile MeishuSdkManager instance;
    private boolean initialized = false;
    private String appId;

    private MeishuSdkManager() {
    }

    public static MeishuSdkManager getInstance() {
        if (instance == null) {
            synchronized (MeishuSdkManager.class) {
                if (instance == null) {
                    instance = new MeishuSdkManager();
                }
            }
        }
        return instance;
    }

    public void init(String appId) {
        if (initialized) return;
        if (appId != null && appId.equalsIgnoreCase(this.appId)) return;

        // Stored before the SDK call and cleared again if init throws, so a later call
        // can retry with that id.
        this.appId = appId;

        try {
            MSAdConfig msAdConfig = new MSAdConfig.Builder()
                    .appId(appId)
                    .isTest(false)
                    .enableDebug(false)
                    .downloadConfirm(1)
                    .build();
            AdSdk.init(AppContext.getContext(), msAdConfig);
            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
            initialized = false;
            this.appId = null;
        }

    }
}
