package com.Dornemex.Express.module.permission;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the GPS (satellite) location switch is on.
 */
public class GpsUtil {

    public static boolean isGpsOpen(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
