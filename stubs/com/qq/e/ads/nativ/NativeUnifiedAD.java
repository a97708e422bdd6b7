/*
 * Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * NativeUnifiedAD: loadData answers onNoAD (no fill).
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.NoFill;
import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener);
    }

    public void loadData(int count) {
        if (listener != null) {
            NoFill.post(() -> listener.onNoAD(AdError.noFill()));
        }
    }
}
