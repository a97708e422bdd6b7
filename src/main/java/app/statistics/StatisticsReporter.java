/*
 * Static wrapper that passes event counts, key-value parameters and numeric values to
 * MobclickAgent, and SDK setup to UMConfigure. Setup runs through preInit and init; the tracking
 * methods keep no state of their own.
 */
package app.statistics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户行为数据收集工具。
 */
public class StatisticsReporter {

    /**
     * 统计发生次数，参数只有eventID,eventID为事件ID编号。
     */
    public static void trackEvent(Context context, String eventID) {
        MobclickAgent.onEvent(context, eventID);
    }

    /**
     * 统计发生次数，带参数k-v，k和v要求都是String
     */
    public static void trackEventWithParam(Context context, String eventID, String key, String v) {
        // Wraps the single pair in a new one-entry map, so key "page" with value "home" is sent as
        // {page=home}.
        HashMap<String, String> m = new HashMap<>();
        m.put(key, v);
        MobclickAgent.onEvent(context, eventID, m);
    }

    /**
     * 统计发生次数，多参数k-v，k和v要求都是String
     */
    public static void trackEventWithParams(Context context, String eventID, Map<String, String> maps) {
        MobclickAgent.onEvent(context, eventID, maps);
    }

    /**
     * 统计数值型数据
     */
    public static void trackEventValue(Context context, String eventID, Map<String, String> maps, int v) {
        // The int v is the numeric value recorded for this event, alongside the string parameters.
        MobclickAgent.onEventValue(context, eventID, maps, v);
    }

    /*
     * 数据收集前的预加载
     *
     * */
    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.preInit(context, appKey, channel);
    }

    /*
     * 数据收集初始化
     *
     * */
    public static void init(Context context, String appKey, String channel) {
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        // SDK logging follows StatisticsConfig.isDebug, which is false, so logs stay off.
        UMConfigure.setLogEnabled(StatisticsConfig.isDebug);
    }
}
