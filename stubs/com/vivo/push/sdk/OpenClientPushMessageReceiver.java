/*
 * Stand-in for the vivo push client SDK (com.vivo.push), a vendor aar that no registry serves; the vivo push service exists only on vivo phones.
 * OpenClientPushMessageReceiver: the app's receiver (declared in the manifest for action
 * com.vivo.pushclient.action.RECEIVE). The stand-in PushClient broadcasts the registration id and handed-over
 * notification clicks to it; onReceive turns them back into the callbacks.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_REG_ID = "reg_id";
    public static final String EXTRA_CLICKED = "clicked_message";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String regId = intent.getStringExtra(EXTRA_REG_ID);
        if (regId != null) {
            onReceiveRegId(context, regId);
        }
        Object clicked = intent.getSerializableExtra(EXTRA_CLICKED);
        if (clicked instanceof UPSNotificationMessage) {
            onNotificationMessageClicked(context, (UPSNotificationMessage) clicked);
        }
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }
}
