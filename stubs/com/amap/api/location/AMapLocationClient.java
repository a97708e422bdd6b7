/*
 * Stand-in for com.amap.api.location.AMapLocationClient of the AMap (Gaode) location SDK. The real client needs
 * native code, an API key and AMap's servers, none of which exist here, so this one reports a position that is
 * given to it:
 *   - the one a test sets with AMapLocationClient.setTestLocation(AMapLocation), else
 *   - the system property "express.location" in the form  lat,lng[,province[,city[,district[,street[,aoiName[,adCode]]]]]]
 *     e.g. -Dexpress.location=39.9087,116.3975,北京市,北京市,东城区
 *   - else a failure (error code 12, "no location source") so that callers take their no-location path.
 * Fixes are delivered on the main looper; with onceLocation=false they repeat every interval until stopLocation().
 * Unlike the SDK since 5.6, the constructor throws no checked exception (call sites use it bare).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "express.location";

    private static volatile AMapLocation testLocation;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = currentLocation();
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    /** Sets the position every client reports from now on (null: back to the system property). */
    public static void setTestLocation(AMapLocation location) {
        testLocation = location;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    static AMapLocation currentLocation() {
        AMapLocation given = testLocation;
        if (given != null) {
            return given;
        }
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (setting != null && !setting.trim().isEmpty()) {
            String[] parts = setting.split(",", -1);
            try {
                AMapLocation location = new AMapLocation("lbs");
                location.setLatitude(Double.parseDouble(parts[0].trim()));
                location.setLongitude(Double.parseDouble(parts[1].trim()));
                location.setProvince(part(parts, 2));
                location.setCity(part(parts, 3));
                location.setDistrict(part(parts, 4));
                location.setStreet(part(parts, 5));
                location.setAoiName(part(parts, 6));
                location.setAdCode(part(parts, 7));
                location.setAddress(part(parts, 2) + part(parts, 3) + part(parts, 4) + part(parts, 5));
                location.setTime(System.currentTimeMillis());
                return location;
            } catch (RuntimeException badSetting) {
                // falls through to the failure below
            }
        }
        AMapLocation failure = new AMapLocation("lbs");
        failure.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        failure.setErrorInfo("no location source (set " + LOCATION_PROPERTY + "=lat,lng,province,city,district)");
        return failure;
    }

    private static String part(String[] parts, int index) {
        return index < parts.length ? parts[index].trim() : "";
    }
}
