/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * MediaView: the player of a Meishu native video ad.
 */
package com.meishu.sdk.meishu_ad.view;

public interface MediaView {
    void replay();

    void mute();

    void unmute();
}
