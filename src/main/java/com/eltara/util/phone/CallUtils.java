package com.eltara.util.phone;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the phone app for a number. call/dial/callPhone/callService open the dialer with the
 * number filled in; actionCall places the call directly when the CALL_PHONE permission is granted
 * and falls back to the dialer otherwise.
 */
public class CallUtils {

    public static void call(Context context, String phone) {
        dial(context, phone);
    }

    public static void callPhone(Context context, String phone) {
        dial(context, phone);
    }

    public static void callService(Context context, String phone) {
        dial(context, phone);
    }

    public static void dial(Context context, String phone) {
        start(context, new Intent(Intent.ACTION_DIAL, telUri(phone)));
    }

    public static void actionCall(Context context, String phone) {
        try {
            start(context, new Intent(Intent.ACTION_CALL, telUri(phone)));
        } catch (SecurityException e) {
            dial(context, phone);
        }
    }

    private static Uri telUri(String phone) {
        return Uri.parse("tel:" + (phone == null ? "" : phone.trim()));
    }

    private static void start(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
