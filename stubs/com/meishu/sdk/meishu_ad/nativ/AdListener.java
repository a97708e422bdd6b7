/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * AdListener: events of a Meishu native ad.
 */
package com.meishu.sdk.meishu_ad.nativ;

public interface AdListener {
    void onADExposure();
}
