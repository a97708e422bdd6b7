/*
 * Runs app start-up setup: the ad SDK is configured on the calling thread, then analytics, ad
 * config loading, a page-end stat and the preference manager run in one background task.
 */
package com.Dornemex.Express.module.appstartup;

import com.Dornemex.Express.api.AdsLoader;
import com.Dornemex.Express.module.ads.config.SuyiAdManager;
import com.Dornemex.Express.module.datacache.AppSpManager;
import com.Dornemex.Express.module.track.StatManager;
import com.Dornemex.Express.util.ChannelUtil;
import com.eltara.utils.ContextUtils;

import com.eltara.util.thread.TaskExecutor;

/**
 * desc   : APP 启动初始化
 */
public class AppInitializer {

    /**
     * The ad SDK init finishes before the background task is queued.
     */
    public static void initApp() {

        // 配置广告SDK
        SuyiAdManager.getInstance().init2();

        // 后台执行统计等初始化操作
        TaskExecutor.getInstance().execute(new Runnable() {
            // Steps run in order on one worker thread, so analytics is initialised before
            // onPageEnd.
            @Override
            public void run() {

                // 初始化统计框架
                StatManager.initAnalytics(ContextUtils.getContext(), null, null);

                AdsLoader.loadAdsConfig("INIT");

                // The channel string is passed as the page name.
                StatManager.onPageEnd(ContextUtils.getContext(), ChannelUtil.getChannel());

                // Called only to create the singleton early; the result is discarded.
                AppSpManager.getInstance();
            }
        });

    }

}
