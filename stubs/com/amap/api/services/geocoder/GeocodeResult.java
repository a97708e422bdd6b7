/*
 * Stand-in for the AMap (Gaode) search SDK (com.amap.api.services); AMap's search servers cannot be reached here.
 * GeocodeResult: the matches of a GeocodeQuery.
 */
package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

public class GeocodeResult {
    private final GeocodeQuery query;
    private final List<GeocodeAddress> addresses;

    public GeocodeResult(GeocodeQuery query, List<GeocodeAddress> addresses) {
        this.query = query;
        this.addresses = addresses == null ? new ArrayList<>() : addresses;
    }

    public GeocodeQuery getGeocodeQuery() { return query; }
    public List<GeocodeAddress> getGeocodeAddressList() { return addresses; }
}
