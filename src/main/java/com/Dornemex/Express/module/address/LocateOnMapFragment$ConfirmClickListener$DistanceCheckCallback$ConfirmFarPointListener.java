/*
 * Handles acceptance of the far-point confirmation dialog by passing the pending point on to the
 * fragment's save step; its only state is the distance callback that opened the dialog.
 */
package com.Dornemex.Express.module.address;

import com.Dornemex.Express.module.dialog.CommonDialogs;

class LocateOnMapFragment$ConfirmClickListener$DistanceCheckCallback$ConfirmFarPointListener implements CommonDialogs.ConfirmCallback {
        final LocateOnMapFragment$ConfirmClickListener$DistanceCheckCallback distanceCallback;

        LocateOnMapFragment$ConfirmClickListener$DistanceCheckCallback$ConfirmFarPointListener(
                LocateOnMapFragment$ConfirmClickListener$DistanceCheckCallback distanceCallback) {

            this.distanceCallback = distanceCallback;
        }

        @Override
        public void onConfirm() {
            // The point saved here is the moved point, not the located one.
            distanceCallback.clickListener.fragment.saveAndFinish(distanceCallback.point);

        }
    }
