/*
 * Runs the app's startup work as one task given to TaskExecutor: it records a start event, loads
 * ad configuration and third-party ads, sets up feedback navigation, reports the install channel,
 * and creates the AppSpUtils instance. The steps run one after another inside the task, in the
 * order written.
 */
package com.Dornemex.Express.module.startup;

import com.Dornemex.Express.api.AdsApi;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.feedback.FeedbackNavigator;
import com.Dornemex.Express.module.track.EventTracker;
import com.meituan.android.walle.WalleChannelReader;
import com.eltara.util.AppContext;
import com.eltara.channel.ChannelHelper;
import com.eltara.util.thread.TaskExecutor;


public class InitTasks {

    public static void runStartupTasks(){

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                logAppStart();

                AdsApi.loadAdsConfig("INIT");

                ExpressApi.loadThirdAds();

                FeedbackNavigator.init();

                //给个默认渠道
                String channel = WalleChannelReader.getChannel(AppContext.getContext());
                // When WalleChannelReader yields null, the channel comes from ChannelHelper with
                // "default" as its fallback value.
                if(channel == null){
                    channel = ChannelHelper.getChannelOrDefault(AppContext.getContext(),"default");
                }
                // The channel is reported on every run of the startup task, whether it came from
                // Walle or from the fallback.
                EventTracker.trackChannel(AppContext.getContext(),channel);

                //初始化 AppSpUtils
                AppSpUtils.getInstance();
            }
        });

    }

    private static void logAppStart() {
        // Records the start event with both extra arguments left null.
        EventTracker.trackEvent(AppContext.getContext(), null, null);
    }
}
