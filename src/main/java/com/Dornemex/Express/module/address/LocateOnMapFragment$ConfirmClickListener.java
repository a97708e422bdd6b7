/*
 * Handles clicks on the fragment's confirm button by choosing which map point to save. The located
 * point and the moved point are read from the tags of locateIcon and sureButton, and a tag that is
 * not a LatLonPoint counts as absent.
 */
package com.Dornemex.Express.module.address;

import android.view.View;

import com.Dornemex.Express.module.map.DistanceService;
import com.amap.api.services.core.LatLonPoint;

class LocateOnMapFragment$ConfirmClickListener implements View.OnClickListener {
        final LocateOnMapFragment fragment;

        LocateOnMapFragment$ConfirmClickListener(LocateOnMapFragment fragment) {

            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            LatLonPoint located = null, moved = null;
            if (fragment.locateIcon.getTag() instanceof LatLonPoint) {
                located = (LatLonPoint) fragment.locateIcon.getTag();
            }
            if (fragment.sureButton.getTag() instanceof LatLonPoint) {
                moved = (LatLonPoint) fragment.sureButton.getTag();
            }
            // With both points, their distance decides whether to ask the user. Otherwise
            // whichever exists is returned, and with neither, saveAndFinish shows the failure
            // toast.
            if (located != null && moved != null) {
                // The result comes back through the callback, which is given the moved point, so
                // the moved point, not the located one, is the one saved.
                new DistanceService().init(fragment.getActivity())
                        .query(located, moved)
                        .setCallback(new LocateOnMapFragment$ConfirmClickListener$DistanceCheckCallback(this, moved));
            } else if (moved != null) {
                // With only one point present, the moved point is checked first.
                fragment.saveAndFinish(moved);
            } else if (located != null) {
                fragment.saveAndFinish(located);
            } else {
                fragment.saveAndFinish(null);
            }
        }
    }
