/*
 * Stand-in for the Pangle (ByteDance) ad SDK (com.bytedance.sdk.openadsdk), served only from Pangle's repository; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * TTNativeAd: a loaded native/interstitial ad (none is ever loaded here).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public interface TTNativeAd {
    interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean isExpress);
    }

    void setExpressRenderListener(ExpressRenderListener listener);

    void render();

    void showInteractionExpressAd(Activity activity);

    void destroy();
}
