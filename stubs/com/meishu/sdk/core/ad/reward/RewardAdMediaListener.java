/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * RewardAdMediaListener: the reward video played to the end.
 */
package com.meishu.sdk.core.ad.reward;

public interface RewardAdMediaListener {
    void onVideoCompleted();
}
