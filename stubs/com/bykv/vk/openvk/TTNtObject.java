/*
 * Stand-in for the CSJ / Pangle "vk" ad SDK (com.bykv.vk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * TTNtObject: a loaded interstitial-style ad (none is ever loaded here).
 */
package com.bykv.vk.openvk;

import android.app.Activity;
import android.view.View;

public interface TTNtObject {
    interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean isExpress);
    }

    void setExpressRenderListener(ExpressRenderListener listener);

    void render();

    void showInteractionExpressAd(Activity activity);

    void destroy();
}
