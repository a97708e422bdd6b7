/*
 * Stand-in for the CSJ / Pangle "vk" ad SDK (com.bykv.vk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * TTSphObject: a loaded splash ad (none is ever loaded here).
 */
package com.bykv.vk.openvk;

import android.view.View;

public interface TTSphObject {
    interface VfInteractionListener {
        void onClicked(View view, int type);

        void onShow(View view, int type);

        void onSkip();

        void onTimeOver();
    }

    View getSplashView();

    int getInteractionType();

    void setSplashInteractionListener(VfInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    /** The app counts down itself instead of the ad. */
    void setNotAllowSdkCountdown();
}
