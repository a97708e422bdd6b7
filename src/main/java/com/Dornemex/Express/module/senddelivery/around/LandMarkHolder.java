/*
 * Turns location data into LandMark objects and keeps the chosen landmark in a static cache.
 * setCurrentLandMark also writes the chosen landmark into the shared AppState.location. After
 * that, buildFromCurrentLocation reports the chosen place, not the real GPS fix. When no location
 * is held, buildFromCurrentLocation falls back to the cached landmark.
 */
package com.Dornemex.Express.module.senddelivery.around;

import app.state.AppState;

import com.Dornemex.Express.pojo.LandMark;
import com.amap.api.location.AMapLocation;

public class LandMarkHolder {

    /**
     * Public, static and mutable, shared by every caller; null until setCurrentLandMark runs.
     */
    public static LandMark currentLandMark;

    /**
     * 根据当前真实GPS位置构建一个 LandMark，并标识已经定位成功； 如果 app 内存中没有当前GPS，
     * 返回缓存的地标；没有缓存的地标时返回的LandMark为 不可用状态。
     */
    public static LandMark buildFromCurrentLocation() {
        LandMark landMark = new LandMark();
        if (AppState.location == null) {
            // With no location and no cache, the result is a fresh LandMark explicitly marked as
            // not located.
            if (currentLandMark == null) {
                landMark.setLocated(false);
            } else {
                // Returns the cached instance itself after marking it located, so a caller's edits
                // change the cache too.
                currentLandMark.setLocated(true);
                landMark = currentLandMark;
            }
            return landMark;
        }
        landMark.setGpsLat(AppState.location.getLatitude());
        landMark.setGpsLng(AppState.location.getLongitude());
        landMark.setName(AppState.location.getAoiName());
        // Joined with commas, e.g. province A, city B and district C give "A,B,C". A null part
        // appears as the text null.
        landMark.setXzqName(
                AppState.location.getProvince() + "," + AppState.location.getCity() + "," + AppState.location.getDistrict());
        landMark.setProvinceName(AppState.location.getProvince());
        landMark.setCityName(AppState.location.getCity());
        landMark.setAreaName(AppState.location.getDistrict());
        landMark.setStreetInfo(AppState.location.getStreet());

        landMark.setLocated(true);
        return landMark;
    }


    /**
     * 根据AMapLocation构建一个 LandMark，并标识已经定位成功； 如果  AMapLocation
     * 为空，返回未设置定位信息的LandMark。
     */
    public static LandMark buildFromLocation(AMapLocation location) {
        LandMark landMark = new LandMark();
        // A null location gives a fresh LandMark without calling setLocated. Unlike
        // buildFromCurrentLocation, it does not explicitly mark the result as not located.
        if (location == null) {
            return landMark;
        }
        landMark.setGpsLat(location.getLatitude());
        landMark.setGpsLng(location.getLongitude());
        landMark.setName(location.getAoiName());
        landMark.setXzqName(
                location.getProvince() + "," + location.getCity() + "," + location.getDistrict());
        landMark.setProvinceName(location.getProvince());
        landMark.setCityName(location.getCity());
        landMark.setAreaName(location.getDistrict());
        landMark.setStreetInfo(location.getStreet());

        landMark.setLocated(true);

        return landMark;
    }

    /**
     * 缓存当前选择的地标信息
     *
     * @param landMark 当前选择的地标
     */
    public static void setCurrentLandMark(LandMark landMark) {
        currentLandMark = landMark;

        // Passing null clears the cache but leaves AppState.location unchanged. Only latitude,
        // longitude, AOI name, province, city, district and street are copied back; xzqName is
        // not.
        if (currentLandMark != null && AppState.location != null) {
            AppState.location.setLatitude(currentLandMark.getGpsLat());
            AppState.location.setLongitude(currentLandMark.getGpsLng());
            AppState.location.setAoiName(currentLandMark.getName());
            AppState.location.setProvince(currentLandMark.getProvinceName());
            AppState.location.setCity(currentLandMark.getCityName());
            AppState.location.setDistrict(currentLandMark.getAreaName());
            AppState.location.setStreet(currentLandMark.getStreetInfo());
        }
    }
}
