package com.Dornemex.Express.interfaces;

import com.amap.api.location.AMapLocation;

/**
 * 定位结果回调。The locating code calls onLocationSuccess / onLocationFailed. Screens name their
 * handlers differently (onLocationReceived, onSuccess, onLocated / onFailure, onFailed), so each
 * default hands the call on to the next name: whichever one a screen overrides is reached.
 */
public interface LocationCallback {

    default void onLocationSuccess(AMapLocation location) {
        onLocationReceived(location);
    }

    default void onLocationReceived(AMapLocation location) {
        onSuccess(location);
    }

    default void onSuccess(AMapLocation location) {
        onLocated(location);
    }

    default void onLocated(AMapLocation location) {
    }

    default void onLocationFailed() {
        onFailure();
    }

    default void onFailure() {
        onFailed();
    }

    default void onFailed() {
    }
}
