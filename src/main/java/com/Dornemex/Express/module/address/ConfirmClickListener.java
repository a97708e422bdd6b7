package com.Dornemex.Express.module.address;

import android.view.View;

import com.Dornemex.Express.module.map.RouteSearcher;
import com.amap.api.services.core.LatLonPoint;

class ConfirmClickListener implements View.OnClickListener {

    final LocateOnMapFragment fragment;

    ConfirmClickListener(LocateOnMapFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * With both points, a route distance check decides. With only one, that point is returned, and
     * the dragged point wins over the geocoded one. With neither, returnAddress(null) shows the
     * failure toast.
     */
    @Override
    public void onClick(View v) {
        LatLonPoint addressMarkPoint = null;
        if (fragment.locateIcon.getTag() instanceof LatLonPoint) {
            addressMarkPoint = (LatLonPoint) fragment.locateIcon.getTag();
        }

        LatLonPoint userLocatedPoint = null;
        if (fragment.sureButton.getTag() instanceof LatLonPoint) {
            userLocatedPoint = (LatLonPoint) fragment.sureButton.getTag();
        }

        if (addressMarkPoint != null && userLocatedPoint != null) {
            RouteSearcher routeSearcher = new RouteSearcher();
            routeSearcher.with(fragment.activity).query(addressMarkPoint, userLocatedPoint)
                    .subscribe(new DistanceCheckCallback(this, userLocatedPoint));
        } else {
            if (userLocatedPoint != null) {
                fragment.returnAddress(userLocatedPoint);
            } else if (addressMarkPoint != null) {
                fragment.returnAddress(addressMarkPoint);
            } else {
                fragment.returnAddress(null);
            }
        }
    }
}
