/*
 * Wraps AMap's DistanceSearch to measure from one origin to one destination and hand the first
 * result's distance to a callback. Call init and then query. The result arrives asynchronously in
 * onDistanceSearched, so setCallBack must be in place before it does.
 */
package com.Dornemex.Express.module.map;

import android.content.Context;

import com.Dornemex.Express.interfaces.RequestCallBack;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;

import java.util.List;

public class DistanceSearchService implements DistanceSearch.OnDistanceSearchListener {

    DistanceSearch mDistanceSearch;

    public DistanceSearchService init(Context context) {
        // If construction throws, the error is printed and mDistanceSearch stays null, which makes
        // query a no-op.
        try {
            mDistanceSearch = new DistanceSearch(context);
            mDistanceSearch.setDistanceSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        return this;
    }

    public DistanceSearchService query(LatLonPoint origin, LatLonPoint destination) {
        DistanceSearch.DistanceQuery query = new DistanceSearch.DistanceQuery();
        query.addOrigins(origin);
        query.setDestination(destination);
        // The query is built in full before the null check, but it is only sent when the search
        // object exists.
        query.setType(DistanceSearch.TYPE_DISTANCE);
        if (mDistanceSearch == null) {
            return this;
        }
        mDistanceSearch.calculateRouteDistanceAsyn(query);
        return this;
    }

    RequestCallBack<Float> callBack;

    public void setCallBack(RequestCallBack<Float> pCallBack) {
        callBack = pCallBack;
    }

    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int i) {
        // Only result code 1000 is handled. Any other code, a null result or an empty list
        // produces no callback, so the caller hears nothing on failure.
        if (i == 1000){
            if (distanceResult == null){
                return;
            }
            List<DistanceItem> distanceResults = distanceResult.getDistanceResults();
            if(distanceResults != null && distanceResults.size() > 0){
                // Only one origin was added, so the first item carries the distance that is passed
                // on.
                DistanceItem distanceItem = distanceResults.get(0);
                if (callBack != null){
                    callBack.callBack(distanceItem.getDistance());
                }

            }
        }


    }
}
