/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * MeishuInteractionListenerAdapter: passes a click on a Meishu native ad on to the list's listener and the ad's own.
 */
package com.meishu.sdk.platform.ms.recycler;

import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.meishu_ad.nativ.NativeAdData;

public class MeishuInteractionListenerAdapter implements InteractionListener {
    private final NativeAdData adData;
    private final RecylcerAdInteractionListener listener;

    public MeishuInteractionListenerAdapter(NativeAdData adData, RecylcerAdInteractionListener listener) {
        this.adData = adData;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        InteractionListener own = adData.getInteractionListener();
        if (own != null) {
            own.onAdClicked();
        }
        if (listener != null) {
            listener.onAdClicked();
        }
    }
}
