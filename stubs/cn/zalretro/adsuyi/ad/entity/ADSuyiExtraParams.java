/*
 * Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi, a renamed aggregator SDK that no registry serves); no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * ADSuyiExtraParams: extra request options (ad size, video view size).
 */
package cn.zalretro.adsuyi.ad.entity;

public class ADSuyiExtraParams {
    private final ADSuyiAdSize adSize;
    private final ADSuyiAdSize nativeAdMediaViewSize;

    ADSuyiExtraParams(Builder builder) {
        adSize = builder.adSize;
        nativeAdMediaViewSize = builder.nativeAdMediaViewSize;
    }

    public ADSuyiAdSize getAdSize() { return adSize; }
    public ADSuyiAdSize getNativeAdMediaViewSize() { return nativeAdMediaViewSize; }

    public static class Builder {
        private ADSuyiAdSize adSize;
        private ADSuyiAdSize nativeAdMediaViewSize;

        public Builder adSize(ADSuyiAdSize size) { adSize = size; return this; }
        public Builder nativeAdMediaViewSize(ADSuyiAdSize size) { nativeAdMediaViewSize = size; return this; }

        public ADSuyiExtraParams build() {
            return new ADSuyiExtraParams(this);
        }
    }
}
