/*
 * Converts the map location into LandMark address records and keeps a user-chosen LandMark in a
 * shared static cache. The no-argument getter prefers the live map location in AppProfileData and
 * falls back to the cache only when that location is absent. That is why resetLandMark also writes
 * the chosen landmark back into the map location. Province, city and district are joined with
 * commas into the xzq name.
 */
package com.Dornemex.Express.module.senddelivery.around;

import com.Dornemex.Express.module.main.model.AppProfileData;
import com.Dornemex.Express.pojo.LandMark;
import com.amap.api.location.AMapLocation;

/**
 * 地标信息管理者，从高德的AmapLocation中获取经纬度等的信息
 */
public class LandMarkManager {

    /**
     * Shared mutable cache; when it is used, the no-argument getter returns this very instance
     * rather than a copy.
     */
    public static LandMark mLandMark;

    /**
     * 如果地图定位已存在，则使用地图定位信息,
     * 否则使用缓存的定位信息
     */
    public static LandMark getLandMarkFromCurrentLocation() {
        LandMark landMark = new LandMark();
        if (AppProfileData.mMapLocation == null) {
            if (mLandMark == null) {
                // Neither a live location nor a cache exists, so a blank LandMark flagged as not
                // located is returned.
                landMark.setLocated(false);
            } else {
                mLandMark.setLocated(true);
                landMark = mLandMark;
            }
        } else {
            landMark.setGpsLat(AppProfileData.mMapLocation.getLatitude());
            landMark.setGpsLng(AppProfileData.mMapLocation.getLongitude());
            landMark.setName(AppProfileData.mMapLocation.getAoiName());
            landMark.setXzqName(AppProfileData.mMapLocation.getProvince() + "," + AppProfileData.mMapLocation.getCity() + ","
                    + AppProfileData.mMapLocation.getDistrict());
            landMark.setProvinceName(AppProfileData.mMapLocation.getProvince());
            landMark.setCityName(AppProfileData.mMapLocation.getCity());
            landMark.setAreaName(AppProfileData.mMapLocation.getDistrict());
            landMark.setStreetInfo(AppProfileData.mMapLocation.getStreet());
            landMark.setLocated(true);
        }
        return landMark;
    }

    /**
     * Stores the landmark and, when a map location exists, overwrites its coordinates and address
     * fields so later no-argument calls rebuild this landmark from it; a null landmark only clears
     * the cache.
     */
    public static void resetLandMark(LandMark landMark) {
        mLandMark = landMark;

        if (mLandMark != null && AppProfileData.mMapLocation != null) {
            AppProfileData.mMapLocation.setLatitude(mLandMark.getGpsLat());
            AppProfileData.mMapLocation.setLongitude(mLandMark.getGpsLng());
            AppProfileData.mMapLocation.setAoiName(mLandMark.getName());
            AppProfileData.mMapLocation.setProvince(mLandMark.getProvinceName());
            AppProfileData.mMapLocation.setCity(mLandMark.getCityName());
            AppProfileData.mMapLocation.setDistrict(mLandMark.getAreaName());
            AppProfileData.mMapLocation.setStreet(mLandMark.getStreetInfo());
        }

    }


    /**
     * 根据传入的定位信息获取地址相关的信息
     */
    public static LandMark getLandMarkFromCurrentLocation(AMapLocation amapLocation) {
        LandMark landMark = new LandMark();
        if (amapLocation == null) {
            // A null location yields a blank LandMark whose located flag is left unset here.
            return landMark;
        }
        landMark.setGpsLat(amapLocation.getLatitude());
        landMark.setGpsLng(amapLocation.getLongitude());
        landMark.setName(amapLocation.getAoiName());
        landMark.setXzqName(amapLocation.getProvince() + "," + amapLocation.getCity() +
                "," + amapLocation.getDistrict());
        landMark.setProvinceName(amapLocation.getProvince());
        landMark.setCityName(amapLocation.getCity());
        landMark.setAreaName(amapLocation.getDistrict());
        landMark.setStreetInfo(amapLocation.getStreet());
        landMark.setLocated(true);

        return landMark;

    }
}
