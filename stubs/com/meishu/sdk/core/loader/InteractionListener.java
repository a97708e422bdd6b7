/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * InteractionListener: a shown ad was clicked.
 */
package com.meishu.sdk.core.loader;

public interface InteractionListener {
    void onAdClicked();
}
