/*
 * Location result callback: an AMapLocation on success, no data on failure.
 */
package com.Dornemex.Express.interfaces;

import com.amap.api.location.AMapLocation;

/**
 * @description 定位信息回调
 */
public interface LocationCallBack {
    void onLocateSuccess(AMapLocation address);

    void onLocateFail();
}
