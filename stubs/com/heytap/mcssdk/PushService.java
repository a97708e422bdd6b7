/*
 * Stand-in for the OPPO/Heytap push SDK (com.heytap.mcssdk, older API), a vendor aar that no registry serves; the OPPO push service exists only on ColorOS phones.
 * PushService: the app's push service (declared in the manifest for action com.coloros.mcs.action.RECEIVE_MCS_MESSAGE).
 * PushManager.deliverMessage starts it with a message, which onStartCommand hands to the matching processMessage.
 */
package com.heytap.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;

public class PushService extends Service {
    public static final String ACTION = "com.coloros.mcs.action.RECEIVE_MCS_MESSAGE";
    static final String EXTRA_MESSAGE = "mcs_message";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Object message = intent == null ? null : intent.getSerializableExtra(EXTRA_MESSAGE);
        Context context = getApplicationContext();
        if (message instanceof AppMessage) {
            processMessage(context, (AppMessage) message);
        } else if (message instanceof SptDataMessage) {
            processMessage(context, (SptDataMessage) message);
        } else if (message instanceof CommandMessage) {
            processMessage(context, (CommandMessage) message);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, AppMessage message) {
    }

    public void processMessage(Context context, SptDataMessage message) {
    }

    public void processMessage(Context context, CommandMessage message) {
    }
}
