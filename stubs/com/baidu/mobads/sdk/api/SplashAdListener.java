/*
 * Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * SplashAdListener: splash events.
 */
package com.baidu.mobads.sdk.api;

public interface SplashAdListener {
    void onADLoaded();

    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();
}
