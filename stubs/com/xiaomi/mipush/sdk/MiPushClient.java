/*
 * Stand-in for the Xiaomi MiPush client SDK (com.xiaomi.mipush.sdk), a vendor jar that no registry serves and whose push service runs only on MIUI with Xiaomi's servers.
 * MiPushClient: registering gives this install a registration id (made once, kept in the app's preferences) and
 * reports it to the app's PushMessageReceiver as a successful "register" command; subscribing to a topic is
 * recorded and reported as a "subscribe-topic" command. deliverMessage(...) hands a message to the receiver, as the
 * Xiaomi service would. a(..) and f(..) are the obfuscated names under which some callers reach register/subscribe.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String KIND_PASS_THROUGH = "pass_through";
    public static final String KIND_ARRIVED = "arrived";
    public static final String KIND_CLICKED = "clicked";

    private static final String PREFS = "mipush_stand_in";

    public static void registerPush(Context context, String appId, String appKey) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String regId = prefs.getString("reg_id", null);
        if (regId == null || !String.valueOf(appId).equals(prefs.getString("app_id", null))) {
            regId = UUID.randomUUID().toString().replace("-", "") + appId;
            prefs.edit().putString("reg_id", regId).putString("app_id", String.valueOf(appId)).apply();
        }
        Logger.log("registerPush appId=" + appId + " regId=" + regId);
        send(app, PushMessageReceiver.KIND_REGISTER,
                new MiPushCommandMessage(COMMAND_REGISTER, Collections.singletonList(regId), 0L, "", null));
    }

    /** Obfuscated name of registerPush. */
    public static void a(Context context, String appId, String appKey) {
        registerPush(context, appId, appKey);
    }

    public static void subscribe(Context context, String topic, String category) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Set<String> topics = new HashSet<>(prefs.getStringSet("topics", new HashSet<>()));
        topics.add(topic);
        prefs.edit().putStringSet("topics", topics).apply();
        Logger.log("subscribe topic=" + topic);
        send(context, PushMessageReceiver.KIND_COMMAND,
                new MiPushCommandMessage(COMMAND_SUBSCRIBE_TOPIC, Collections.singletonList(topic), 0L, "", category));
    }

    /** Obfuscated name of subscribe. */
    public static void f(Context context, String topic, String category) {
        subscribe(context, topic, category);
    }

    /** Hands a message to the app's receiver; kind is KIND_PASS_THROUGH, KIND_ARRIVED or KIND_CLICKED. */
    public static void deliverMessage(Context context, MiPushMessage message, String kind) {
        send(context, kind, message);
    }

    private static void send(Context context, String kind, Serializable payload) {
        Intent intent = new Intent(PushMessageReceiver.ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.KIND, kind);
        intent.putExtra(PushMessageReceiver.PAYLOAD, payload);
        context.sendBroadcast(intent);
    }
}
