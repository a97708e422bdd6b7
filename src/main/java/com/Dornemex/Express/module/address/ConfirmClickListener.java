package com.Dornemex.Express.module.address;

import android.view.View;

import com.Dornemex.Express.module.map.DistanceService;
import com.amap.api.services.core.LatLonPoint;

class ConfirmClickListener implements View.OnClickListener {

    final LocateOnMapFragment fragment;

    ConfirmClickListener(LocateOnMapFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * With both points, a route distance check decides. With only one, that point is returned, and
     * the dragged point wins over the geocoded one. With neither, saveAndFinish(null) shows the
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
            new DistanceService().init(fragment.getActivity()).query(addressMarkPoint, userLocatedPoint)
                    .setCallback(new DistanceCheckCallback(this, userLocatedPoint));
        } else {
            if (userLocatedPoint != null) {
                fragment.saveAndFinish(userLocatedPoint);
            } else if (addressMarkPoint != null) {
                fragment.saveAndFinish(addressMarkPoint);
            } else {
                fragment.saveAndFinish(null);
            }
        }
    }
}
