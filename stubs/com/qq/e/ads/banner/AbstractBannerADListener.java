/*
 * Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * AbstractBannerADListener: banner events; a subclass overrides onADReceiv, one form of onNoAD and whichever others it needs.
 */
package com.qq.e.ads.banner;

import com.qq.e.comm.util.AdError;

public abstract class AbstractBannerADListener {
    /** Called with the reason no banner was shown; by default passes the code on to the older form. */
    public void onNoAD(AdError error) {
        onNoAD(error == null ? AdError.NO_FILL : error.getErrorCode());
    }

    /** Older form of the no-ad callback, with the error code only. */
    public void onNoAD(int errorCode) {
    }

    public abstract void onADReceiv();

    public void onADExposure() {
    }

    public void onADClosed() {
    }

    public void onADClicked() {
    }

    public void onADLeftApplication() {
    }
}
