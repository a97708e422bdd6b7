/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * AdExposureListener: a bound ad became visible.
 */
package com.meishu.sdk.core.loader;

public interface AdExposureListener {
    void onAdExposure();
}
