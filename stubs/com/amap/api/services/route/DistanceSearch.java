/*
 * Stand-in for the AMap (Gaode) search SDK (com.amap.api.services); AMap's search servers cannot be reached here.
 * DistanceSearch: measures locally the straight-line distance from each origin to the destination (what type 0
 * asks for; other types, which need AMap's routing servers, get the straight line too) and answers on the main looper.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {
    public static final int TYPE_DISTANCE = 0;
    public static final int TYPE_DRIVING_DISTANCE = 1;

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int errorCode);
    }

    public static class DistanceQuery {
        private final List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;
        private int type = TYPE_DRIVING_DISTANCE;

        public void addOrigins(LatLonPoint... points) {
            if (points != null) {
                for (LatLonPoint point : points) {
                    if (point != null) {
                        origins.add(point);
                    }
                }
            }
        }

        public void setOrigins(List<LatLonPoint> points) {
            origins.clear();
            if (points != null) {
                origins.addAll(points);
            }
        }

        public List<LatLonPoint> getOrigins() { return origins; }
        public void setDestination(LatLonPoint destination) { this.destination = destination; }
        public LatLonPoint getDestination() { return destination; }
        public void setType(int type) { this.type = type; }
        public int getType() { return type; }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) throws AMapException {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRouteDistanceAsyn(final DistanceQuery query) {
        final List<DistanceItem> items = new ArrayList<>();
        int code = AMapException.CODE_AMAP_SUCCESS;
        if (query == null || query.getDestination() == null || query.getOrigins().isEmpty()) {
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            LatLonPoint to = query.getDestination();
            for (int i = 0; i < query.getOrigins().size(); i++) {
                items.add(new DistanceItem(i + 1, 1, metres(query.getOrigins().get(i), to)));
            }
        }
        final DistanceResult result = new DistanceResult(query, items);
        final int resultCode = code;
        handler.post(() -> {
            if (listener != null) {
                listener.onDistanceSearched(result, resultCode);
            }
        });
    }

    private static float metres(LatLonPoint from, LatLonPoint to) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.getLongitude() - from.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * 6371008.8d * Math.asin(Math.min(1d, Math.sqrt(h))));
    }
}
