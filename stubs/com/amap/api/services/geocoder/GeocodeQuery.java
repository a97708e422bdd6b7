/*
 * Stand-in for the AMap (Gaode) search SDK (com.amap.api.services); AMap's search servers cannot be reached here.
 * GeocodeQuery: a geocoding request (address text, city).
 */
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    private final String locationName;
    private final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() { return locationName; }
    public String getCity() { return city; }
}
