/*
 * Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi, a renamed aggregator SDK that no registry serves); no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * NoFill: the error every ad request ends with, reported on the main looper as the SDK answers asynchronously.
 */
package cn.zalretro.adsuyi.ad;

import android.os.Handler;
import android.os.Looper;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;

final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    static ADSuyiError error(String posId) {
        return new ADSuyiError(ADSuyiError.NO_FILL, "no ad fill for " + posId + ": ad service not available");
    }

    static void post(Runnable callback) {
        MAIN.post(callback);
    }
}
