/*
 * Starts the TTAdSdk once, from the private constructor, so the first getInstance call triggers
 * initialisation; getAdManager then hands out the SDK's shared TTAdManager. buildConfig fixes the
 * app id, TextureView playback, single-process mode and download options.
 */
package com.Dornemex.Express.module.ads.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.eltara.utils.ContextUtils;

import com.Dornemex.Express.constant.AdsConfirg;
import com.eltara.utils.log.LogUtils;

/**
 * @desc 穿山甲广告sdk广告商配置
 */
public class TtAdManager {
    private final static String TAG = "TTAdInitManager";

    private TtAdManager() {
        initSdk(ContextUtils.getContext());
    }

    private static volatile TtAdManager instance;

    public static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId(AdsConfirg.BYTE_DANCE_APPID)
                //使用TextureView控件播放视频
                .useTextureView(true)
                .appName("包裹通")
                //落地页主题
                .titleBarTheme(1)
                //是否允许sdk展示通知栏提示
                .allowShowNotify(true)
                //关闭调试日志
                .debug(false)
                //允许直接下载的网络状态集合
                .directDownloadNetworkType()
                //不支持多进程
                .supportMultiProcess(false)
                .needClearTaskReset()
                .build();
    }

    private void initSdk(Context context) {
        //初始化sdk
        TTAdSdk.init(context, buildConfig(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
                LogUtils.logTagged(TAG, msg);
            }
        });
    }


    /**
     * getAdManager is only reachable through an instance, so initSdk has already run by the time
     * it is called.
     */
    public static TtAdManager getInstance() {
        if (instance == null) {
            synchronized (TtAdManager.class) {
                if (instance == null) {
                    instance = new TtAdManager();
                }
            }
        }
        return instance;
    }

    public TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

}
