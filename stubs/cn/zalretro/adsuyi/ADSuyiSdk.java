/*
 * Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi, a renamed aggregator SDK that no registry serves); no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * ADSuyiSdk: start-up keeps the configuration and reports success on the main looper, or failure when no app id is
 * given or privacy consent is missing, as the SDK does.
 */
package cn.zalretro.adsuyi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.zalretro.adsuyi.config.ADSuyiInitConfig;
import cn.zalretro.adsuyi.listener.ADSuyiInitListener;

public class ADSuyiSdk {
    private static final ADSuyiSdk INSTANCE = new ADSuyiSdk();
    private volatile ADSuyiInitConfig config;

    public static ADSuyiSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ADSuyiInitConfig initConfig, final ADSuyiInitListener listener) {
        final String failure;
        if (initConfig == null || TextUtils.isEmpty(initConfig.getAppId())) {
            failure = "app id is empty";
        } else if (!initConfig.isAgreePrivacyStrategy()) {
            failure = "privacy strategy not agreed";
        } else {
            failure = null;
            config = initConfig;
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (failure == null) {
                    listener.onSuccess();
                } else {
                    listener.onFailed(failure);
                }
            });
        }
    }

    public boolean isInitSuccess() {
        return config != null;
    }
}
