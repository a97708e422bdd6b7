/*
 * Location callback, told when locating starts and then given an AMapLocation.
 */
package com.Dornemex.Express.callback;

import com.amap.api.location.AMapLocation;

public interface LocationCallback {
    void onLocationStart();
    void onLocation(AMapLocation aMapLocation);
}
