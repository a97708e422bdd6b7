/*
 * Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * SplashLpCloseListener: splash events plus the closing of the ad's landing page.
 */
package com.baidu.mobads.sdk.api;

public interface SplashLpCloseListener extends SplashAdListener {
    void onLpClosed();
}
