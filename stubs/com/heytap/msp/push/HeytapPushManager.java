/*
 * Stand-in for the Heytap MSP push SDK (com.heytap.msp.push), a vendor aar that no registry serves; the OPPO push service exists only on ColorOS phones.
 * HeytapPushManager: supported, as the SDK is, only on OPPO-family devices (Build.MANUFACTURER/BRAND oppo, realme,
 * oneplus; a test can set it). register gives this install a register id (made once, kept in the app's preferences)
 * and reports it with code 0 on the main looper; elsewhere it reports onError(-2). deliverMessage hands a
 * DataMessage to the app's CompatibleDataMessageCallbackService.
 */
package com.heytap.msp.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

import java.util.UUID;

public class HeytapPushManager {
    private static final String PREFS = "heytap_msp_stand_in";
    private static Context context;
    private static boolean debug;

    public static void init(Context ctx, boolean debugMode) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        debug = debugMode;
    }

    public static boolean isSupportPush(Context ctx) {
        for (String maker : new String[]{Build.MANUFACTURER, Build.BRAND}) {
            if ("oppo".equalsIgnoreCase(maker) || "realme".equalsIgnoreCase(maker) || "oneplus".equalsIgnoreCase(maker)) {
                return true;
            }
        }
        return false;
    }

    public static void register(Context ctx, String appKey, String appSecret, final ICallBackResultService callback) {
        if (context == null) {
            init(ctx, debug);
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (!isSupportPush(ctx) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            final String why = !isSupportPush(ctx) ? "push is not supported on this device" : "app key or secret missing";
            if (callback != null) {
                main.post(() -> callback.onError(-2, why));
            }
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("register_id", null);
        if (id == null) {
            id = "OPPO_" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("register_id", id).apply();
        }
        final String registerId = id;
        if (debug) {
            Log.d("HeytapPush", "registered " + registerId);
        }
        if (callback != null) {
            main.post(() -> callback.onRegister(0, registerId));
        }
    }

    public static void openNotificationSettings() {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException noSettingsScreen) {
            Log.w("HeytapPush", "notification settings not opened: " + noSettingsScreen);
        }
    }

    /** The SDK asks the ColorOS push service to show its permission prompt; without that service there is none. */
    public static void requestNotificationPermission() {
        Log.i("HeytapPush", "notification permission prompt needs the ColorOS push service");
    }

    /** Hands a data message to the app's CompatibleDataMessageCallbackService. */
    public static void deliverMessage(Context ctx, DataMessage message) {
        Intent intent = new Intent(CompatibleDataMessageCallbackService.ACTION).setPackage(ctx.getPackageName())
                .putExtra(CompatibleDataMessageCallbackService.EXTRA_MESSAGE, message);
        try {
            ctx.startService(intent);
        } catch (RuntimeException notDeclared) {
            Log.w("HeytapPush", "push service not started: " + notDeclared);
        }
    }
}
