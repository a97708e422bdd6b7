/*
 * Stand-in for the CSJ / Pangle "vk" ad SDK (com.bykv.vk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * TTVfNative: every load answers onError (no fill) on the main looper.
 */
package com.bykv.vk.openvk;

import java.util.List;

public class TTVfNative {
    public interface NtExpressVfListener {
        void onError(int code, String message);

        void onNtExpressVnLoad(List<TTNtExpressObject> ads);
    }

    public interface SphVfListener {
        void onError(int code, String message);

        void onTimeout();

        void onSphVsLoad(TTSphObject ad);
    }

    public interface NtVfListener {
        void onError(int code, String message);

        void onDrawVfLoad(List<TTNtObject> ads);
    }

    TTVfNative() {
    }

    public void loadNtExpressVn(VfSlot slot, final NtExpressVfListener listener) {
        if (listener != null) {
            NoFill.post(() -> listener.onError(NoFill.CODE, NoFill.MESSAGE));
        }
    }

    public void loadSphVs(VfSlot slot, final SphVfListener listener, int timeoutMs) {
        if (listener != null) {
            NoFill.post(() -> listener.onError(NoFill.CODE, NoFill.MESSAGE));
        }
    }

    public void loadNativeVn(VfSlot slot, final NtVfListener listener) {
        if (listener != null) {
            NoFill.post(() -> listener.onError(NoFill.CODE, NoFill.MESSAGE));
        }
    }
}
