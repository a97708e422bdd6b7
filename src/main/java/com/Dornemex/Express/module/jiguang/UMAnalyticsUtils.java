package com.Dornemex.Express.module.jiguang;

import android.content.Context;

import com.Dornemex.Express.module.share.UmengInitializer;
import com.eltara.util.AppContext;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Sends statistics events to the Umeng analytics sdk. Callers check the privacy consent first
 * (Kd100StatManager).
 */
public class UMAnalyticsUtils {

    public static void init(Context context) {
        UmengInitializer.getInstance().init();
    }

    public static void statCustomEvent(Context context, String eventId, Properties properties) {
        if (eventId == null) {
            return;
        }
        Context ctx = context == null ? AppContext.getContext() : context;
        if (properties == null) {
            MobclickAgent.onEvent(ctx, eventId);
        } else {
            MobclickAgent.onEvent(ctx, eventId, toMap(properties));
        }
    }

    /**
     * A page-scoped event: the event key is eventLabel; page id, page name and element name go
     * with the properties.
     */
    public static void statCustomEventNew(String pageName, String eventId, String eventName, String eventLabel, Properties properties) {
        if (eventLabel == null) {
            return;
        }
        Map<String, String> map = toMap(properties);
        if (pageName != null) {
            map.put("page_id", pageName);
        }
        if (eventId != null) {
            map.put("page_name", eventId);
        }
        if (eventName != null) {
            map.put("element_name", eventName);
        }
        MobclickAgent.onEvent(AppContext.getContext(), eventLabel, map);
    }

    public static void statCalculateEvent(Context context, String eventId, int number) {
        if (eventId == null) {
            return;
        }
        MobclickAgent.onEventValue(context == null ? AppContext.getContext() : context, eventId, new HashMap<String, String>(), number);
    }

    private static Map<String, String> toMap(Properties properties) {
        Map<String, String> map = new HashMap<>();
        if (properties != null) {
            for (String key : properties.stringPropertyNames()) {
                map.put(key, properties.getProperty(key));
            }
        }
        return map;
    }
}
