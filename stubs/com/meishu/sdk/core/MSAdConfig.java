/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * MSAdConfig: the SDK's start options.
 */
package com.meishu.sdk.core;

public class MSAdConfig {
    private final String appId;
    private final boolean test;
    private final boolean debug;
    private final int downloadConfirm;

    MSAdConfig(Builder builder) {
        appId = builder.appId;
        test = builder.test;
        debug = builder.debug;
        downloadConfirm = builder.downloadConfirm;
    }

    public String getAppId() { return appId; }
    public boolean isTest() { return test; }
    public boolean isEnableDebug() { return debug; }
    public int getDownloadConfirm() { return downloadConfirm; }

    public static class Builder {
        private String appId;
        private boolean test;
        private boolean debug;
        private int downloadConfirm;

        public Builder appId(String appId) { this.appId = appId; return this; }
        public Builder isTest(boolean test) { this.test = test; return this; }
        public Builder enableDebug(boolean debug) { this.debug = debug; return this; }
        public Builder downloadConfirm(int confirm) { this.downloadConfirm = confirm; return this; }

        public MSAdConfig build() {
            return new MSAdConfig(this);
        }
    }
}
