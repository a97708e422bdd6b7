/*
 * Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi, a renamed aggregator SDK that no registry serves); no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * ADSuyiInitConfig: the SDK's start options (app id, privacy consent, what device data it may use).
 */
package cn.zalretro.adsuyi.config;

public class ADSuyiInitConfig {
    private final Builder values;

    ADSuyiInitConfig(Builder builder) {
        values = builder;
    }

    public String getAppId() { return values.appId; }
    public boolean isDebug() { return values.debug; }
    public boolean isAgreePrivacyStrategy() { return values.agreePrivacyStrategy; }
    public CustomDeviceInfoController getCustomDeviceInfoController() { return values.deviceInfoController; }

    public static class Builder {
        private String appId;
        private boolean debug;
        private boolean agreePrivacyStrategy;
        private boolean canUseLocation;
        private boolean canUsePhoneState;
        private boolean canReadInstallList;
        private boolean canUseReadWriteExternal;
        private boolean filterThirdQuestion;
        private CustomDeviceInfoController deviceInfoController;

        public Builder appId(String appId) { this.appId = appId; return this; }
        public Builder debug(boolean debug) { this.debug = debug; return this; }
        public Builder agreePrivacyStrategy(boolean agree) { this.agreePrivacyStrategy = agree; return this; }
        public Builder isCanUseLocation(boolean can) { this.canUseLocation = can; return this; }
        public Builder isCanUsePhoneState(boolean can) { this.canUsePhoneState = can; return this; }
        public Builder isCanReadInstallList(boolean can) { this.canReadInstallList = can; return this; }
        public Builder isCanUseReadWriteExternal(boolean can) { this.canUseReadWriteExternal = can; return this; }
        public Builder filterThirdQuestion(boolean filter) { this.filterThirdQuestion = filter; return this; }
        public Builder setCustomDeviceInfoController(CustomDeviceInfoController controller) { this.deviceInfoController = controller; return this; }

        public ADSuyiInitConfig build() {
            return new ADSuyiInitConfig(this);
        }
    }
}
