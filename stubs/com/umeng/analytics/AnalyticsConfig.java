/*
 * Stand-in for Umeng analytics/common SDK (com.umeng.analytics, com.umeng.commonsdk): no Umeng servers are reached here.
 * AnalyticsConfig: reads the app key (meta-data UMENG_APPKEY) and push secret (meta-data UMENG_MESSAGE_SECRET) from
 * the manifest, as the SDK does.
 */
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AnalyticsConfig {
    public static String getAppkey(Context context) {
        return metaData(context, "UMENG_APPKEY");
    }

    public static String getSecretKey(Context context) {
        return metaData(context, "UMENG_MESSAGE_SECRET");
    }

    static String metaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data == null ? null : data.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
