/*
 * Stand-in for the AMap (Gaode) 3D map SDK (com.amap.api.maps), whose native renderer, API key and tile servers are absent here.
 * CameraUpdateFactory: the camera changes the app asks for.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate(current -> position);
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate(current -> new CameraPosition(target, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate(current -> new CameraPosition(current.target, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(current -> new CameraPosition(current.target, current.zoom + 1, current.tilt, current.bearing));
    }

    /** Centres on the bounds; the zoom is the largest whose 256-pixel tiles fit the span in about 1000 pixels less padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(current -> {
            double span = Math.max(bounds.northeast.longitude - bounds.southwest.longitude,
                    bounds.northeast.latitude - bounds.southwest.latitude);
            float zoom = current.zoom;
            if (span > 0) {
                double pixels = Math.max(100, 1000 - 2 * padding);
                zoom = (float) Math.floor(Math.log(pixels * 360d / (256d * span)) / Math.log(2));
            }
            return new CameraPosition(bounds.getCenter(), zoom, current.tilt, current.bearing);
        });
    }
}
