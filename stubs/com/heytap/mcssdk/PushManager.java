/*
 * Stand-in for the OPPO/Heytap push SDK (com.heytap.mcssdk, older API), a vendor aar that no registry serves; the OPPO push service exists only on ColorOS phones.
 * PushManager: supported, as the SDK is, only on OPPO-family devices (Build.MANUFACTURER/BRAND oppo, realme,
 * oneplus; a test can set it). register gives this install a register id (made once, kept in the app's preferences)
 * and reports it with code 0 on the main looper; elsewhere it reports code -2 (not supported). deliverMessage hands a
 * message to the app's PushService.
 */
package com.heytap.mcssdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.mcssdk.callback.PushCallback;

import java.io.Serializable;
import java.util.UUID;

public class PushManager {
    private static final String PREFS = "heytap_push_stand_in";
    private static final PushManager INSTANCE = new PushManager();

    private Context context;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        for (String maker : new String[]{Build.MANUFACTURER, Build.BRAND}) {
            if ("oppo".equalsIgnoreCase(maker) || "realme".equalsIgnoreCase(maker) || "oneplus".equalsIgnoreCase(maker)) {
                return true;
            }
        }
        return false;
    }

    public void register(Context context, String appKey, String appSecret, final PushCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final int code;
        final String answer;
        if (!isSupportPush(context)) {
            code = -2;
            answer = "push is not supported on this device";
        } else if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            code = -1;
            answer = "app key or secret missing";
        } else {
            SharedPreferences prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = prefs.getString("register_id", null);
            if (id == null) {
                id = "OPPO_" + UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("register_id", id).apply();
            }
            code = 0;
            answer = id;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(code, answer));
        }
    }

    public void openNotificationSettings() {
        openNotificationSettings(context);
    }

    static void openNotificationSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException noSettingsScreen) {
            Log.w("mcssdk", "notification settings not opened: " + noSettingsScreen);
        }
    }

    /** The SDK asks the ColorOS push service to show its permission prompt; without that service there is none. */
    public void requestNotificationPermission() {
        Log.i("mcssdk", "notification permission prompt needs the ColorOS push service");
    }

    /** Hands a message (AppMessage, SptDataMessage or CommandMessage) to the app's PushService. */
    public static void deliverMessage(Context context, Serializable message) {
        Intent intent = new Intent(PushService.ACTION).setPackage(context.getPackageName())
                .putExtra(PushService.EXTRA_MESSAGE, message);
        try {
            context.startService(intent);
        } catch (RuntimeException notDeclared) {
            Log.w("mcssdk", "push service not started: " + notDeclared);
        }
    }
}
