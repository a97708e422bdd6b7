/*
 * Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * NativeExpressAD: loadAD answers onNoAD (no fill).
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.NoFill;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAD {
    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> ads);

        void onRenderFail(NativeExpressADView ad);

        void onRenderSuccess(NativeExpressADView ad);

        void onADExposure(NativeExpressADView ad);

        void onADClicked(NativeExpressADView ad);

        void onADClosed(NativeExpressADView ad);

        void onADLeftApplication(NativeExpressADView ad);

        void onADOpenOverlay(NativeExpressADView ad);

        void onADCloseOverlay(NativeExpressADView ad);

        void onNoAD(AdError error);
    }

    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.listener = listener;
    }

    public NativeExpressAD(Context context, ADSize size, String appId, String posId, NativeExpressADListener listener) {
        this(context, size, posId, listener);
    }

    public void loadAD(int count) {
        if (listener != null) {
            NoFill.post(() -> listener.onNoAD(AdError.noFill()));
        }
    }
}
