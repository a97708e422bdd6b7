/*
 * Receives the distance between the located and moved points and decides whether the moved point
 * is saved at once or only after the user confirms it. It keeps the click listener, to reach the
 * fragment, and the point to save.
 */
package com.Dornemex.Express.module.address;

import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.dialog.CommonDialogs;
import com.amap.api.services.core.LatLonPoint;

class LocateOnMapFragment$ConfirmClickListener$DistanceCheckCallback implements SuccessCallback<Float> {

        final LocateOnMapFragment$ConfirmClickListener clickListener;
        final LatLonPoint point;

        LocateOnMapFragment$ConfirmClickListener$DistanceCheckCallback(LocateOnMapFragment$ConfirmClickListener clickListener,
                LatLonPoint point) {
            this.clickListener = clickListener;
            this.point = point;
        }

        @Override
        public void callBack(Float distance) {
            // A distance of exactly 1000 still saves directly; only larger values open the dialog,
            // whose confirm button saves this same point through ConfirmFarPointListener.
            if (distance > 1000F) {
                CommonDialogs.showConfirmDialogWithTitle(clickListener.fragment.getActivity(), "您在地图上选择的位置与您输入的地址偏差较大，是否确定是这个位置",
                        "再想想", "确定", new LocateOnMapFragment$ConfirmClickListener$DistanceCheckCallback$ConfirmFarPointListener(this));
            } else {
                clickListener.fragment.saveAndFinish(point);
            }
        }
    }
