/*
 * Stand-in for com.amap.api.location.AMapLocationListener of the AMap location SDK (not served here):
 * receives each fix or failure a stand-in AMapLocationClient reports.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
