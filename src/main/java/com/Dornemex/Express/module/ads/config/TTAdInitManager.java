/*
 * Singleton whose private constructor initialises TTAdSdk with the app context, so the first
 * getInstance call performs SDK init once and later calls reuse that instance. get hands back the
 * SDK's ad manager, and buildConfig, being static, can be called without triggering init.
 */
package com.Dornemex.Express.module.ads.config;

import android.content.Context;

import com.Dornemex.Express.constant.AdsConfirg;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.eltara.util.AppContext;

public class TTAdInitManager {
    private volatile static TTAdInitManager instance = null;
    private static final String TAG = "TTAdInitManager";

    private TTAdInitManager() {
        // Init runs inside the constructor, so on first access it happens while getInstance holds
        // the class lock.
        Context context = AppContext.getContext();
        doInit(context);
    }

    public static TTAdInitManager getInstance() {
        if (instance == null) {
            synchronized (TTAdInitManager.class) {
                if (instance == null) {
                    instance = new TTAdInitManager();
                    return instance;
                }
            }
        }
        return instance;
    }

    public TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    private void doInit(Context context) {
        TTAdSdk.init(context, buildConfig());
    }

    /**
     * 构建穿山甲SDK初始化配置
     *
     * @return
     */
    public static TTAdConfig buildConfig() {
        // Fixed settings: app id from AdsConfirg, TextureView video playback, the given app name,
        // title bar theme 1, notifications allowed, debug off and no multi-process support.
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(AdsConfirg.BYTE_DANCE_APPID)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName("快递100")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false)
                .directDownloadNetworkType() //允许直接下载的网络状态集合
                .supportMultiProcess(false);//是否支持多进程，true支持
        return builder.build();
    }

}
