/*
 * Initializes the UMeng SDK through a lazily created singleton. The distribution channel comes
 * from the APK's Walle data, falling back to ChannelHelper with "default". preInit repeats that
 * lookup and calls UMConfigure.preInit on every call. init calls UMConfigure.init with the app key
 * and secret from AnalyticsConfig, then sets a flag so later calls return at once.
 */
package com.Dornemex.Express.module.share;

import com.meituan.android.walle.WalleChannelReader;
import com.eltara.util.AppContext;
import com.eltara.channel.ChannelHelper;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;

public class UmengInitializer {

    private UmengInitializer() {

    }

    /**
     * The holder class loads, and so creates the instance, only on the first getInstance call.
     */
    private static class Holder {
        private static UmengInitializer INSTANCE = new UmengInitializer();
    }

    public static UmengInitializer getInstance() {
        return Holder.INSTANCE;
    }

    private boolean initialized = false;

    public void init() {
        if (initialized) return;
        String channel = WalleChannelReader.getChannel(AppContext.getContext());
        if (channel == null) {
            channel = ChannelHelper.getChannelOrDefault(AppContext.getContext(), "default");
        }
        UMConfigure.init(AppContext.getContext(), AnalyticsConfig.getAppkey(AppContext.getContext()),
                channel, 1, AnalyticsConfig.getSecretKey(AppContext.getContext()));
        initialized = true;
    }

    public void preInit() {
        //友盟预初始化
        String channel = WalleChannelReader.getChannel(AppContext.getContext());
        if (channel == null) {
            channel = ChannelHelper.getChannelOrDefault(AppContext.getContext(), "default");
        }
        UMConfigure.preInit(AppContext.getContext(), AnalyticsConfig.getAppkey(AppContext.getContext()),
                channel);

    }
}
