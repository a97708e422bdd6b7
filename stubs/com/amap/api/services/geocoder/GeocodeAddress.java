/*
 * Stand-in for the AMap (Gaode) search SDK (com.amap.api.services); AMap's search servers cannot be reached here.
 * GeocodeAddress: one match of a GeocodeQuery.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final String formatAddress;
    private final LatLonPoint latLonPoint;

    public GeocodeAddress(String formatAddress, LatLonPoint latLonPoint) {
        this.formatAddress = formatAddress;
        this.latLonPoint = latLonPoint;
    }

    public String getFormatAddress() { return formatAddress; }
    public LatLonPoint getLatLonPoint() { return latLonPoint; }
}
