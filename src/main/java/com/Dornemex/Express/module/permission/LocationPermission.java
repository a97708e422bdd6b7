package com.Dornemex.Express.module.permission;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Location switches of the system: whether locating is on, and the settings pages for locating,
 * mobile data and Wi-Fi (which network locating needs).
 */
public class LocationPermission {

    /**
     * True when GPS or network locating is switched on.
     */
    public static boolean isLocationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static void openLocationSettings(Context context) {
        open(context, Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    public static void openMobileNetworkSettings(Context context) {
        open(context, Settings.ACTION_DATA_ROAMING_SETTINGS);
    }

    public static void openWifiSettings(Context context) {
        open(context, Settings.ACTION_WIFI_SETTINGS);
    }

    private static void open(Context context, String action) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(action);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent settings = new Intent(Settings.ACTION_SETTINGS);
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(settings);
        }
    }
}
