/*
 * Lazily creates a single manager whose constructor initializes the TTVf ad SDK with the
 * application context and a fixed config. Double-checked locking on the volatile instance means
 * concurrent first calls build, and so initialize, only one manager. getVfManager is an instance
 * method, so calling it requires getInstance, which has already run init.
 */
package com.Dornemex.Express.module.ads.sdk;

import android.content.Context;

import com.bykv.vk.openvk.TTVfConfig;
import com.bykv.vk.openvk.TTVfManager;
import com.bykv.vk.openvk.TTVfSdk;
import com.eltara.util.AppContext;

/**
 * 穿山甲广告sdk
 */
public class AdSdkManager {
    private static volatile AdSdkManager instance;

    private AdSdkManager() {
        init(AppContext.getContext());
    }

    public static AdSdkManager getInstance() {
        if (instance == null) {
            synchronized (AdSdkManager.class) {
                if (instance == null) {
                    instance = new AdSdkManager();
                }
            }
        }
        return instance;
    }

    public TTVfManager getVfManager() {
        return TTVfSdk.getVfManager();
    }

    private void init(Context context) {
        TTVfSdk.init(context, buildConfig());
    }

    /**
     * Builds the config from the app id in AdsConfirg, with TextureView playback, notifications
     * allowed, debug off and multi-process support disabled.
     */
    private static TTVfConfig buildConfig() {
        return new TTVfConfig.Builder()
                .appId(com.Dornemex.Express.constant.AdsConfirg.BYTE_DANCE_APPID)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName("包裹通")
                .titleBarTheme(1) //落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false)
                .directDownloadNetworkType() //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程
                .needClearTaskReset()
                .build();
    }
}
