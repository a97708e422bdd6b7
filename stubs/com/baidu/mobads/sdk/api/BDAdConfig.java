/*
 * Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * BDAdConfig: the SDK's start options; init records them.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private static volatile BDAdConfig current;

    private final String appName;
    private final String appsid;
    private final boolean https;

    BDAdConfig(Builder builder) {
        appName = builder.appName;
        appsid = builder.appsid;
        https = builder.https;
    }

    public void init() {
        current = this;
    }

    public static boolean isInitialized() {
        return current != null;
    }

    public String getAppsid() {
        return appsid;
    }

    public static class Builder {
        private String appName;
        private String appsid;
        private boolean https = true;

        public Builder setAppName(String appName) { this.appName = appName; return this; }
        public Builder setAppsid(String appsid) { this.appsid = appsid; return this; }
        public Builder setHttps(boolean https) { this.https = https; return this; }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this);
        }
    }
}
