package com.Dornemex.Express.interfaces;

import com.amap.api.location.AMapLocation;

/**
 * Location updates: onLocationChanged with each fix, onLocationFailed when none can be had.
 */
public interface LocationListener {
    void onLocationChanged(AMapLocation location);

    default void onLocationFailed() {
    }
}
