/*
 * Stand-in for the AMap (Gaode) 3D map SDK (com.amap.api.maps), whose native renderer, API key and tile servers are absent here.
 * LocationSource: the app's provider of the my-location position; the map activates it when my-location is enabled.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
