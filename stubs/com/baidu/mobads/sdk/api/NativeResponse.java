/*
 * Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * NativeResponse: a loaded feed ad (none is ever loaded here).
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface NativeResponse {
    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    String getBrandName();

    String getPublisher();

    String getAppVersion();

    long getAppSize();

    String getAppPackage();

    String getAppPermissionLink();

    String getAppPrivacyLink();

    String getECPMLevel();

    String getAdMaterialType();

    String getMarketingPendant();

    String getActButtonString();

    String getBaiduLogoUrl();

    void handleClick(View view, boolean useDownloadDialog);

    void registerViewForInteraction(View view, AdInteractionListener listener);
}
