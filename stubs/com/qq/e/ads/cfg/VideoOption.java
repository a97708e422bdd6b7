/*
 * Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * VideoOption: how an ad's video plays.
 */
package com.qq.e.ads.cfg;

public class VideoOption {
    public static final class AutoPlayPolicy {
        public static final int WIFI = 0;
        public static final int ALWAYS = 1;
        public static final int NEVER = 2;

        private AutoPlayPolicy() {
        }
    }

    private final boolean autoPlayMuted;
    private final int autoPlayPolicy;
    private final boolean needCoverImage;
    private final boolean needProgressBar;
    private final boolean enableDetailPage;
    private final boolean enableUserControl;

    VideoOption(Builder builder) {
        autoPlayMuted = builder.autoPlayMuted;
        autoPlayPolicy = builder.autoPlayPolicy;
        needCoverImage = builder.needCoverImage;
        needProgressBar = builder.needProgressBar;
        enableDetailPage = builder.enableDetailPage;
        enableUserControl = builder.enableUserControl;
    }

    public boolean getAutoPlayMuted() { return autoPlayMuted; }
    public int getAutoPlayPolicy() { return autoPlayPolicy; }
    public boolean getNeedCoverImage() { return needCoverImage; }
    public boolean getNeedProgressBar() { return needProgressBar; }
    public boolean getEnableDetailPage() { return enableDetailPage; }
    public boolean getEnableUserControl() { return enableUserControl; }

    public static final class Builder {
        private boolean autoPlayMuted = true;
        private int autoPlayPolicy = AutoPlayPolicy.WIFI;
        private boolean needCoverImage = true;
        private boolean needProgressBar = true;
        private boolean enableDetailPage = true;
        private boolean enableUserControl;

        public Builder setAutoPlayMuted(boolean muted) { autoPlayMuted = muted; return this; }
        public Builder setAutoPlayPolicy(int policy) { autoPlayPolicy = policy; return this; }
        public Builder setNeedCoverImage(boolean need) { needCoverImage = need; return this; }
        public Builder setNeedProgressBar(boolean need) { needProgressBar = need; return this; }
        public Builder setEnableDetailPage(boolean enable) { enableDetailPage = enable; return this; }
        public Builder setEnableUserControl(boolean enable) { enableUserControl = enable; return this; }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
