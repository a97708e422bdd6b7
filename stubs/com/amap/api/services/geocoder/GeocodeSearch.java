/*
 * Stand-in for the AMap (Gaode) search SDK (com.amap.api.services); AMap's search servers cannot be reached here.
 * GeocodeSearch: answers on the main looper with code 1000 and
 *   - reverse geocoding: the address a test set (setTestRegeocodeAddress), else, for a point within 1 km of the
 *     position in the system property express.location (lat,lng,province,city,district,street,aoiName,adCode), that
 *     position's address, else an empty address;
 *   - geocoding: the matches a test set (setTestGeocodeAddresses), else none.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private static volatile RegeocodeAddress testRegeocodeAddress;
    private static volatile List<GeocodeAddress> testGeocodeAddresses;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public static void setTestRegeocodeAddress(RegeocodeAddress address) {
        testRegeocodeAddress = address;
    }

    public static void setTestGeocodeAddresses(List<GeocodeAddress> addresses) {
        testGeocodeAddresses = addresses;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(query, addressFor(query));
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        List<GeocodeAddress> given = testGeocodeAddresses;
        final GeocodeResult result = new GeocodeResult(query, given == null ? new ArrayList<>() : new ArrayList<>(given));
        handler.post(() -> {
            if (listener != null) {
                listener.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static RegeocodeAddress addressFor(RegeocodeQuery query) {
        RegeocodeAddress given = testRegeocodeAddress;
        if (given != null) {
            return given;
        }
        RegeocodeAddress address = new RegeocodeAddress();
        String setting = System.getProperty("express.location");
        LatLonPoint point = query == null ? null : query.getPoint();
        if (setting == null || point == null) {
            return address;
        }
        String[] parts = setting.split(",", -1);
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            double dLat = Math.toRadians(point.getLatitude() - lat);
            double dLng = Math.toRadians(point.getLongitude() - lng) * Math.cos(Math.toRadians(lat));
            if (Math.sqrt(dLat * dLat + dLng * dLng) * 6371000d > 1000d) {
                return address;
            }
        } catch (RuntimeException badSetting) {
            return address;
        }
        address.setProvince(part(parts, 2));
        address.setCity(part(parts, 3));
        address.setDistrict(part(parts, 4));
        address.setTownship(part(parts, 5));
        address.setAdCode(part(parts, 7));
        address.setFormatAddress(part(parts, 2) + part(parts, 3) + part(parts, 4) + part(parts, 5) + part(parts, 6));
        return address;
    }

    private static String part(String[] parts, int index) {
        return index < parts.length ? parts[index].trim() : "";
    }
}
