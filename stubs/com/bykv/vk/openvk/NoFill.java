/*
 * Stand-in for the CSJ / Pangle "vk" ad SDK (com.bykv.vk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * NoFill: the error every ad request ends with, reported on the main looper as the SDK answers asynchronously.
 */
package com.bykv.vk.openvk;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    static final int CODE = 20001;
    static final String MESSAGE = "no ad fill: ad service not available";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    static void post(Runnable callback) {
        MAIN.post(callback);
    }
}
