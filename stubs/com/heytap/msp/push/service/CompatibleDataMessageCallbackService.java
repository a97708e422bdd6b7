/*
 * Stand-in for the Heytap MSP push SDK (com.heytap.msp.push), a vendor aar that no registry serves; the OPPO push service exists only on ColorOS phones.
 * CompatibleDataMessageCallbackService: the app's data-message service (declared in the manifest for action
 * com.heytap.mcs.action.RECEIVE_MCS_MESSAGE). HeytapPushManager.deliverMessage starts it with a DataMessage, which
 * onStartCommand hands to processMessage.
 */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service {
    public static final String ACTION = "com.heytap.mcs.action.RECEIVE_MCS_MESSAGE";
    public static final String EXTRA_MESSAGE = "msp_message";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Object message = intent == null ? null : intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message instanceof DataMessage) {
            processMessage(getApplicationContext(), (DataMessage) message);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, DataMessage message) {
    }
}
