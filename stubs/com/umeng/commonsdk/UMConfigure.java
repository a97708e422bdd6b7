/*
 * Stand-in for Umeng analytics/common SDK (com.umeng.analytics, com.umeng.commonsdk): no Umeng servers are reached here.
 * UMConfigure: pre-initialisation and initialisation keep the app key and channel and start the stand-in
 * MobclickAgent's recording; setLogEnabled switches its logcat output.
 */
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static volatile boolean initialized;

    public static void preInit(Context context, String appKey, String channel) {
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, appKey, channel));
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, appKey, channel));
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }

    public static void setLogEnabled(boolean enabled) {
        MobclickAgent.setLogEnabled(enabled);
    }
}
