/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * RewardVideoAd: a loaded reward video (none is ever loaded here).
 */
package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.loader.InteractionListener;

public interface RewardVideoAd {
    void setInteractionListener(InteractionListener listener);

    void setMediaListener(RewardAdMediaListener listener);

    void showAd();

    void destroy();
}
