/*
 * Stand-in for Huawei Mobile Services push (com.huawei.hms.*), served only from Huawei's own repository and working only with HMS Core on Huawei devices.
 * HmsMessageService: the app's push service (declared in the manifest for action com.huawei.push.action.MESSAGING_EVENT).
 * The stand-in starts it with an intent: a new token goes to onNewToken, a handed-over message (deliverMessage, or by
 * hand: adb shell am startservice -a com.huawei.push.action.MESSAGING_EVENT -p PKG --es message_data '{"k":"v"}')
 * to onMessageReceived.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class HmsMessageService extends Service {
    public static final String ACTION = "com.huawei.push.action.MESSAGING_EVENT";
    static final String EXTRA_TOKEN = "new_token";
    static final String EXTRA_DATA = "message_data";
    static final String EXTRA_MESSAGE_ID = "message_id";
    static final String EXTRA_FROM = "message_from";

    /** Hands a data message to the app's HmsMessageService. */
    public static void deliverMessage(Context context, String data, String messageId) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        start(context, intent);
    }

    /** Tells the app's HmsMessageService about a new token (used by HmsInstanceId). */
    public static void deliverNewToken(Context context, String token) {
        start(context, new Intent(ACTION).setPackage(context.getPackageName()).putExtra(EXTRA_TOKEN, token));
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (RuntimeException notDeclared) {
            Log.w("HmsMessageService", "push service not started: " + notDeclared);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String token = intent.getStringExtra(EXTRA_TOKEN);
            if (token != null) {
                onNewToken(token);
            } else if (intent.hasExtra(EXTRA_DATA)) {
                Bundle extras = intent.getExtras();
                onMessageReceived(new RemoteMessage(extras));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onMessageDelivered(String msgId, Exception exception) {
    }

    public void onDeletedMessages() {
    }
}
