/*
 * Turns a location fix into a LandMark: coordinates, area-of-interest name, province, city,
 * district and street, plus xzqName joining province, city and district with commas.
 * getCurrentLandMark reads the shared MainState.lastLocation and marks the result as not located
 * when none is stored; toLandMark copies the same fields from a given AMapLocation.
 */
package com.Dornemex.Express.module.senddelivery.around;

import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.pojo.LandMark;
import com.amap.api.location.AMapLocation;

/**
 * Function: 地址标记点 helper 类
 */
public class LandMarkHelper {

    /**
     * 获取定位地点
     */
    public static LandMark getCurrentLandMark() {
        LandMark landMark = new LandMark();
        if (MainState.lastLocation == null) {
            landMark.setLocated(false);
            return landMark;
        }
        landMark.setGpsLat(MainState.lastLocation.getLatitude());
        landMark.setGpsLng(MainState.lastLocation.getLongitude());
        landMark.setName(MainState.lastLocation.getAoiName());
        // Example: province P, city C and district D give "P,C,D"; string concatenation writes a
        // null part as "null".
        landMark.setXzqName(MainState.lastLocation.getProvince() + "," + MainState.lastLocation.getCity() + ","
                + MainState.lastLocation.getDistrict());
        landMark.setProvinceName(MainState.lastLocation.getProvince());
        landMark.setCityName(MainState.lastLocation.getCity());
        landMark.setAreaName(MainState.lastLocation.getDistrict());
        landMark.setStreetInfo(MainState.lastLocation.getStreet());
        landMark.setLocated(true);
        return landMark;
    }

    /**
     * 根据 aMapLocation 转换
     */
    public static LandMark toLandMark(AMapLocation aMapLocation) {
        LandMark landMark = new LandMark();
        // A null location returns a blank LandMark without calling setLocated, whereas
        // getCurrentLandMark sets it false explicitly.
        if (aMapLocation == null) {
            return landMark;
        }
        landMark.setGpsLat(aMapLocation.getLatitude());
        landMark.setGpsLng(aMapLocation.getLongitude());
        landMark.setName(aMapLocation.getAoiName());
        landMark.setXzqName(aMapLocation.getProvince() + "," + aMapLocation.getCity() + ","
                + aMapLocation.getDistrict());
        landMark.setProvinceName(aMapLocation.getProvince());
        landMark.setCityName(aMapLocation.getCity());
        landMark.setAreaName(aMapLocation.getDistrict());
        landMark.setStreetInfo(aMapLocation.getStreet());
        landMark.setLocated(true);
        return landMark;
    }
}
