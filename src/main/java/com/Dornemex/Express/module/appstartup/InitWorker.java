/*
 * Sets up third-party services at launch: the Suyi ad manager is initialised directly on the
 * calling thread, and the remaining setup is handed to TaskExecutor as one task.
 */
package com.Dornemex.Express.module.appstartup;

import com.Dornemex.Express.api.AdsApi;
import com.Dornemex.Express.module.ads.config.SuyiInitManager;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.Dornemex.Express.util.Utils;
import com.eltara.util.AppContext;
import com.eltara.util.thread.TaskExecutor;

public class InitWorker {

    public static void initThirdAndData() {

        SuyiInitManager.getInstance().init();

        // Inside this task, the statistics SDK is initialised before setAppChannel, so the channel
        // is set on an already initialised manager.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                //初始化统计数据收集sdk
                Kd100StatManager.init(AppContext.getContext(),null,null);

                //loading页数据
                AdsApi.loadAdsConfig("INIT");

                //设置当前应用场景channel
                Kd100StatManager.setAppChannel(AppContext.getContext(), Utils.getChannel());

                //初始化AppSpUtils
                AppSpUtils.getInstance();

            }
        });
    }
}
