/*
 * Stand-in for the Xiaomi MiPush client SDK (com.xiaomi.mipush.sdk), a vendor jar that no registry serves and whose push service runs only on MIUI with Xiaomi's servers.
 * PushMessageReceiver: the app's receiver (declared in the manifest for action com.xiaomi.mipush.RECEIVE_MESSAGE).
 * The stand-in MiPushClient broadcasts registration/command results and handed-over messages to it; onReceive turns
 * the broadcast back into the callback calls. A message can also be sent by hand, e.g.
 *   adb shell am broadcast -a com.xiaomi.mipush.RECEIVE_MESSAGE -p PKG --es mipush_kind pass_through --es custom '{"t":10}'
 * (kinds: pass_through, arrived, clicked; string extras other than mipush_kind become the message's extra map).
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String KIND = "mipush_kind";
    static final String PAYLOAD = "mipush_payload";
    static final String KIND_REGISTER = "register";
    static final String KIND_COMMAND = "command";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(KIND);
        Object payload = intent.getSerializableExtra(PAYLOAD);
        if (KIND_REGISTER.equals(kind) && payload instanceof MiPushCommandMessage) {
            onReceiveRegisterResult(context, (MiPushCommandMessage) payload);
            onCommandResult(context, (MiPushCommandMessage) payload);
            return;
        }
        if (KIND_COMMAND.equals(kind) && payload instanceof MiPushCommandMessage) {
            onCommandResult(context, (MiPushCommandMessage) payload);
            return;
        }
        MiPushMessage message = payload instanceof MiPushMessage ? (MiPushMessage) payload : fromExtras(intent.getExtras());
        if (MiPushClient.KIND_ARRIVED.equals(kind)) {
            onNotificationMessageArrived(context, message);
        } else if (MiPushClient.KIND_CLICKED.equals(kind)) {
            onNotificationMessageClicked(context, message);
        } else {
            onReceivePassThroughMessage(context, message);
        }
    }

    private static MiPushMessage fromExtras(Bundle extras) {
        MiPushMessage message = new MiPushMessage();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String && !KIND.equals(key)) {
                    message.getExtra().put(key, (String) value);
                }
            }
            message.setContent(message.getExtra().containsKey("content") ? message.getExtra().get("content") : "");
        }
        return message;
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
