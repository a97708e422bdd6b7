/*
 * Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * BaiduNativeManager: loadFeedAd answers onNoAd (no fill) on the main looper.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNativeManager {
    public static final int NO_FILL = 3040000;

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaiduNativeManager(Context context, String adPlaceId) {
    }

    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        if (listener != null) {
            handler.post(() -> listener.onNoAd(NO_FILL, "no ad fill: ad service not available"));
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
