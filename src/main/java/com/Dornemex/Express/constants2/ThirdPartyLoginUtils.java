package com.Dornemex.Express.constants2;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.track.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Properties;

/**
 * Saved state of the e-shop order import per platform: the login request parameters that
 * LoadDianShangActivity keeps (dropped when the login expired) and the number of orders the last
 * import brought, which is also reported to analytics.
 */
public class ThirdPartyLoginUtils {

    private static final String PARAMS_PREFS = "DianShangRequestParamsKey";
    private static final String COUNT_PREFS = "dianshang_import_count";

    /** The saved login request parameters of this platform, or null when none are kept. */
    public static JSONObject getLoginConfig(Context context, String type) {
        String saved = context.getSharedPreferences(PARAMS_PREFS, Context.MODE_PRIVATE)
                .getString(context.getString(R.string.pref_key_dianshang_request_params, type), null);
        if (saved == null || saved.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(saved);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void removeDianShangParams(Context context, String type) {
        context.getSharedPreferences(PARAMS_PREFS, Context.MODE_PRIVATE).edit()
                .remove(context.getString(R.string.pref_key_dianshang_request_params, type)).apply();
    }

    /** An import of this platform went through with total orders. */
    public static void logDianShangOkEvent(Context context, String type, int total) {
        saveCount(context, type, total);
        track("dianshang_import_ok", type, total);
    }

    /** The order count of this platform is set (0 when its login expired). */
    public static void logDianShangEvent(Context context, String type, int total) {
        saveCount(context, type, total);
        track("dianshang_import_count", type, total);
    }

    private static void saveCount(Context context, String type, int total) {
        SharedPreferences sp = context.getSharedPreferences(COUNT_PREFS, Context.MODE_PRIVATE);
        sp.edit().putInt(type, total).apply();
    }

    private static void track(String eventId, String type, int total) {
        Properties properties = new Properties();
        properties.setProperty("platform", String.valueOf(type));
        properties.setProperty("count", String.valueOf(total));
        EventTracker.track(eventId, properties);
    }
}
