/*
 * Stand-in for the CSJ / Pangle "vk" ad SDK (com.bykv.vk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * TTVfConfig: the SDK's start options.
 */
package com.bykv.vk.openvk;

public class TTVfConfig {
    private final String appId;
    private final String appName;
    private final boolean debug;

    TTVfConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        debug = builder.debug;
    }

    public String getAppId() { return appId; }
    public String getAppName() { return appName; }
    public boolean isDebug() { return debug; }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean useTextureView;
        private int titleBarTheme;
        private boolean allowShowNotify = true;
        private boolean debug;
        private int[] directDownloadNetworkType = new int[0];
        private boolean supportMultiProcess;
        private String[] needClearTaskReset = new String[0];

        public Builder appId(String appId) { this.appId = appId; return this; }
        public Builder appName(String appName) { this.appName = appName; return this; }
        public Builder useTextureView(boolean use) { this.useTextureView = use; return this; }
        public Builder titleBarTheme(int theme) { this.titleBarTheme = theme; return this; }
        public Builder allowShowNotify(boolean allow) { this.allowShowNotify = allow; return this; }
        public Builder debug(boolean debug) { this.debug = debug; return this; }
        public Builder directDownloadNetworkType(int... types) { this.directDownloadNetworkType = types; return this; }
        public Builder supportMultiProcess(boolean support) { this.supportMultiProcess = support; return this; }
        public Builder needClearTaskReset(String... activities) { this.needClearTaskReset = activities; return this; }

        public TTVfConfig build() {
            return new TTVfConfig(this);
        }
    }
}
