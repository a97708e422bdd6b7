/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * RecyclerAdMediaListener: video events of a feed ad.
 */
package com.meishu.sdk.core.ad.recycler;

public interface RecyclerAdMediaListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoCompleted();

    void onVideoError();
}
