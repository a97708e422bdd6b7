/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * RewardVideoAdListener: reward-video events.
 */
package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.loader.AdLoadListener;

public interface RewardVideoAdListener extends AdLoadListener {
    void onVideoCached();

    void onReward();
}
