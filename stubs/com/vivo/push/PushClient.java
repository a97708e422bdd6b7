/*
 * Stand-in for the vivo push client SDK (com.vivo.push), a vendor aar that no registry serves; the vivo push service exists only on vivo phones.
 * PushClient: supported, as the SDK is, only on vivo devices (Build.MANUFACTURER/BRAND "vivo"; a test can set it).
 * turnOnPush gives this install a registration id (made once, kept in the app's preferences), reports state 0 on the
 * main looper and broadcasts the id to the app's OpenClientPushMessageReceiver; elsewhere it reports state 101
 * (not supported). deliverNotificationClick hands a clicked notification to the receiver.
 */
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.vivo.push.util.VivoPushException;

import java.util.UUID;

public class PushClient {
    private static final String PREFS = "vivo_push_stand_in";
    private static final int STATE_NOT_SUPPORTED = 101;
    private static PushClient instance;

    private final Context context;
    private boolean initialized;

    private PushClient(Context context) {
        this.context = context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }

    public void initialize() throws VivoPushException {
        if (!isSupport()) {
            throw new VivoPushException("vivo push is not supported on this device");
        }
        initialized = true;
    }

    public void turnOnPush(final IPushActionListener listener) {
        final int state;
        if (initialized && isSupport()) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String regId = prefs.getString("reg_id", null);
            if (regId == null) {
                regId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("reg_id", regId).apply();
            }
            state = 0;
            context.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION).setPackage(context.getPackageName())
                    .putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, regId));
        } else {
            state = STATE_NOT_SUPPORTED;
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(state));
        }
    }

    public String getRegId() {
        return initialized ? context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("reg_id", null) : null;
    }

    /** Hands a clicked notification to the app's receiver, as the vivo service would. */
    public void deliverNotificationClick(UPSNotificationMessage message) {
        context.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra(OpenClientPushMessageReceiver.EXTRA_CLICKED, message));
    }
}
