package com.Dornemex.Express.module.jiguang;

import android.content.Context;

import java.util.Properties;

/**
 * Counted and property events of StatInterfaceImpl, sent through UMAnalyticsUtils.
 */
public class JiguangStatHelper {

    public static void onCountEvent(Context context, String eventId, int count) {
        UMAnalyticsUtils.statCalculateEvent(context, eventId, count);
    }

    public static void onPropsEvent(Context context, String eventId, Properties properties) {
        UMAnalyticsUtils.statCustomEvent(context, eventId, properties);
    }
}
