/*
 * Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * SplashADListener: splash events.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();

    /** Called with the reason no ad was shown; by default passes the code on to the older form. */
    default void onNoAD(AdError error) {
        onNoAD(error == null ? AdError.NO_FILL : error.getErrorCode());
    }

    /** Older form of the no-ad callback, with the error code only. */
    default void onNoAD(int errorCode) {
    }

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    default void onADExposure() {
    }

    default void onADLoaded(long expireTimestamp) {
    }
}
