package com.Dornemex.Express.module.track;

import android.content.Context;

import com.eltara.util.AppContext;

import java.util.Properties;

/**
 * The app's one entry for statistics events. Every call goes through Kd100StatManager, which
 * sends nothing while ExpressApplication.privacyAgreed is false.
 * Simple events: an event key with optional properties.
 * Page-scoped events (five arguments): page id, page name, element name, event key and
 * properties, sent as statCustomEventNew; the default properties (user id, local time) are used
 * when the caller gives none.
 */
public class EventTracker {

    // ---- simple events ----

    public static void track(String eventId) {
        Kd100StatManager.statCustomEvent(eventId);
    }

    public static void track(String eventId, Properties properties) {
        Kd100StatManager.statCustomEvent(eventId, properties);
    }

    public static void onEvent(String eventId) {
        track(eventId);
    }

    public static void onEvent(String eventId, Properties properties) {
        track(eventId, properties);
    }

    public static void trackEvent(String eventId) {
        track(eventId);
    }

    public static void trackEvent(String eventId, Properties properties) {
        track(eventId, properties);
    }

    public static void trackWithProperties(String eventId, Properties properties) {
        track(eventId, properties);
    }

    public static void trackProperties(String eventId, Properties properties) {
        track(eventId, properties);
    }

    public static void trackEventWithParams(String eventId, Properties properties) {
        track(eventId, properties);
    }

    public static void onEventWithParams(String eventId, Properties properties) {
        track(eventId, properties);
    }

    public static void onEventWithProperties(String eventId, Properties properties) {
        track(eventId, properties);
    }

    public static void recordEventWithProperties(String eventId, Properties properties) {
        track(eventId, properties);
    }

    public static void recordEvent(String eventId) {
        track(eventId);
    }

    public static void logEvent(String eventId) {
        track(eventId);
    }

    public static void trackClick(String eventId) {
        track(eventId);
    }

    /**
     * Default properties of an event: user id, local time and, when given, the order source.
     */
    public static Properties buildParams(String orderSource) {
        return Kd100StatManager.getDefaultProperties(orderSource);
    }

    // ---- page-scoped events ----

    public static void trackEvent(String pageId, String pageName, String elementName, String eventId, Properties properties) {
        Kd100StatManager.statCustomEventNew(pageId, pageName, elementName, eventId,
                properties == null ? buildParams(null) : properties);
    }

    public static void onEvent(String pageId, String pageName, String elementName, String eventId, Properties properties) {
        trackEvent(pageId, pageName, elementName, eventId, properties);
    }

    public static void track(String pageId, String pageName, String elementName, String eventId, Properties properties) {
        trackEvent(pageId, pageName, elementName, eventId, properties);
    }

    public static void onPageEvent(String pageId, String pageName, String elementName, String eventId, Properties properties) {
        trackEvent(pageId, pageName, elementName, eventId, properties);
    }

    public static void trackPage(String pageId, String pageName, String elementName, String eventId, Properties properties) {
        trackEvent(pageId, pageName, elementName, eventId, properties);
    }

    public static void trackPageEvent(String pageId, String pageName, String elementName, String eventId, Properties properties) {
        trackEvent(pageId, pageName, elementName, eventId, properties);
    }

    public static void trackPageExposure(String pageId, String pageName, String elementName, String eventId, Properties properties) {
        trackEvent(pageId, pageName, elementName, eventId, properties);
    }

    public static void trackClick(String pageId, String pageName, String elementName, String eventId, Properties properties) {
        trackEvent(pageId, pageName, elementName, eventId, properties);
    }

    public static void trackElementClick(String pageId, String pageName, String elementName, String eventId, Properties properties) {
        trackEvent(pageId, pageName, elementName, eventId, properties);
    }

    // ---- sdk start, channel and page time ----

    /**
     * Starts the statistics sdk (done at app start).
     */
    public static void trackEvent(Context context, String keyId, String channelId) {
        Kd100StatManager.init(context == null ? AppContext.getContext() : context, keyId, channelId);
    }

    /**
     * Records the channel the app was installed from.
     */
    public static void trackChannel(Context context, String channel) {
        Kd100StatManager.setAppChannel(context, channel);
    }

    public static void onPageResume(Context context) {
        Kd100StatManager.onStart(context, context.getClass().getSimpleName());
    }

    public static void onPagePause(Context context) {
        Kd100StatManager.onEnd(context, context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        onPageResume(context);
    }

    public static void onPause(Context context) {
        onPagePause(context);
    }
}
