/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * AdLoadListener: what every ad loader reports (loaded object, errors, exposure, closing).
 */
package com.meishu.sdk.core.loader;

public interface AdLoadListener {
    void onAdLoaded(Object ad);

    void onAdError();

    void onAdExposure();

    void onAdClosed();

    void onAdPlatformError(AdPlatformError error);
}
