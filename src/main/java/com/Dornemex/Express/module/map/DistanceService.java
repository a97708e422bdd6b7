/*
 * Computes the distance between two points through the map library's asynchronous distance search
 * and hands the first result, as a Float, to a registered callback. Callers must call init before
 * query, because query does nothing while the search object is null. setCallback can be called at
 * any point before the answer arrives, and init and query both return the same instance for
 * chaining.
 */
package com.Dornemex.Express.module.map;

import android.content.Context;

import com.Dornemex.Express.interfaces.SuccessCallback;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;

import java.util.List;

public class DistanceService implements DistanceSearch.OnDistanceSearchListener {


    /**
     * Stays null if construction fails in init, so every later query returns without reporting
     * anything.
     */
    DistanceSearch distanceSearch;
    SuccessCallback<Float> callback;

    public DistanceService init(Context context) {
        try {
            distanceSearch = new DistanceSearch(context);
            distanceSearch.setDistanceSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        return this;
    }

    public void setCallback(SuccessCallback<Float> callback) {
        this.callback = callback;
    }


    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
        // Only code 1000 with a non-null result can reach the callback; any other outcome,
        // including an empty item list, produces no callback at all.
        if (errorCode == 1000 && distanceResult != null) {
            List<DistanceItem> results = distanceResult.getDistanceResults();
            if (results != null && results.size() > 0) {
                DistanceItem resultItem = results.get(0);
                if (this.callback != null) {
                    this.callback.callBack(resultItem.getDistance());
                }
            }
        }
    }

    public DistanceService query(LatLonPoint fromPoint, LatLonPoint toPoint) {
        DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
        distanceQuery.addOrigins(fromPoint);
        distanceQuery.setDestination(toPoint);//设置终点位置
        distanceQuery.setType(DistanceSearch.TYPE_DISTANCE);//设置测量距离的方法
        if (distanceSearch == null) {
            return this;
        }
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
        return this;
    }


}
