/*
 * Stand-in for the AMap (Gaode) search SDK (com.amap.api.services); AMap's search servers cannot be reached here.
 * RegeocodeQuery: a reverse-geocoding request (point, radius in metres, coordinate type).
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private LatLonPoint point;
    private float radius;
    private String latLonType;
    private String extensions = "base";

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() { return point; }
    public float getRadius() { return radius; }
    public String getLatLonType() { return latLonType; }
    public String getExtensions() { return extensions; }
    public void setExtensions(String extensions) { this.extensions = extensions; }
}
