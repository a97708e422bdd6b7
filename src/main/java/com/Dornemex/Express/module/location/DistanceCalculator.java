package com.Dornemex.Express.module.location;

import android.content.Context;

import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.map.DistanceService;
import com.amap.api.services.core.LatLonPoint;

/**
 * Route distance between two points: with(context).between(start, end).calculate(callback). The
 * search runs through DistanceService (AMap distance search); the distance in metres reaches the
 * callback later, and nothing reaches it when the search fails.
 */
public class DistanceCalculator {

    private final DistanceService service = new DistanceService();

    private LatLonPoint start;

    private LatLonPoint end;

    public DistanceCalculator with(Context context) {
        service.init(context);
        return this;
    }

    public DistanceCalculator between(LatLonPoint start, LatLonPoint end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public void calculate(Callback<? super Float> callback) {
        service.setCallback(callback::callBack);
        service.query(start, end);
    }
}
