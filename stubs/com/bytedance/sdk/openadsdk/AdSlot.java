/*
 * Stand-in for the Pangle (ByteDance) ad SDK (com.bytedance.sdk.openadsdk), served only from Pangle's repository; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * AdSlot: what an ad request asks for.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String codeId;
    private final int adCount;

    AdSlot(Builder builder) {
        codeId = builder.codeId;
        adCount = builder.adCount;
    }

    public String getCodeId() { return codeId; }
    public int getAdCount() { return adCount; }

    public static class Builder {
        private String codeId;
        private boolean supportDeepLink;
        private int adCount = 1;
        private float expressWidth;
        private float expressHeight;
        private int imageWidth;
        private int imageHeight;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }
        public Builder setSupportDeepLink(boolean support) { this.supportDeepLink = support; return this; }
        public Builder setAdCount(int count) { this.adCount = count; return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { expressWidth = width; expressHeight = height; return this; }
        public Builder setImageAcceptedSize(int width, int height) { imageWidth = width; imageHeight = height; return this; }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
