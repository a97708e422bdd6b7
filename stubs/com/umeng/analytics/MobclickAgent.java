/*
 * Stand-in for Umeng analytics/common SDK (com.umeng.analytics, com.umeng.commonsdk): no Umeng servers are reached here.
 * MobclickAgent: records each event and page resume/pause to logcat (tag "MobclickAgent") and keeps the last 200
 * in memory (recentEvents(), for tests) instead of sending them to Umeng.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static final int KEPT = 200;
    private static final LinkedList<String> EVENTS = new LinkedList<>();
    private static volatile String appKey;
    private static volatile String channel;
    private static volatile boolean logEnabled = true;

    /** The configuration of the pre-9.x start call. */
    public static class UMAnalyticsConfig {
        final Context context;
        final String appKey;
        final String channelId;

        public UMAnalyticsConfig(Context context, String appKey, String channelId) {
            this.context = context;
            this.appKey = appKey;
            this.channelId = channelId;
        }
    }

    public static void startWithConfigure(UMAnalyticsConfig config) {
        if (config != null) {
            configure(config.appKey, config.channelId);
        }
    }

    static void configure(String key, String channelId) {
        appKey = key;
        channel = channelId;
        record("start appKey=" + key + " channel=" + channelId);
    }

    public static void onEvent(Context context, String eventId) {
        record("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        record("event " + eventId + " " + (attributes == null ? new HashMap<>() : attributes));
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
        record("event " + eventId + " " + (attributes == null ? new HashMap<>() : attributes) + " value=" + value);
    }

    public static void onResume(Context context) {
        record("resume " + (context == null ? "" : context.getClass().getName()));
    }

    public static void onPause(Context context) {
        record("pause " + (context == null ? "" : context.getClass().getName()));
    }

    public static void onKillProcess(Context context) {
        record("kill process");
    }

    /** The events recorded so far, oldest first. */
    public static List<String> recentEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    private static void record(String entry) {
        synchronized (EVENTS) {
            EVENTS.addLast(entry);
            if (EVENTS.size() > KEPT) {
                EVENTS.removeFirst();
            }
        }
        if (logEnabled) {
            Log.d(TAG, entry);
        }
    }

    /** Switches the logcat output (set through UMConfigure.setLogEnabled). */
    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
