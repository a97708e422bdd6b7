/*
 * Receives the distance that ConfirmClickListener queried between the map mark and the located
 * point. A distance above 1000 asks the user to confirm first; anything else saves the located
 * point directly.
 */
package com.Dornemex.Express.module.address;

import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.amap.api.services.core.LatLonPoint;

class DistanceCheckCallback implements SuccessCallback<Float> {

    final ConfirmClickListener confirmListener;

    final LatLonPoint point;

    DistanceCheckCallback(ConfirmClickListener listener, LatLonPoint point) {
        this.confirmListener = listener;
        this.point = point;
    }

    @Override
    public void callBack(Float distance) {
        // The check is strict: 1500 opens the dialog, while 1000 saves at once.
        if (distance > 1000) {
            DialogUtils.showConfirmDialog(confirmListener.fragment.getActivity(),
                    "您在地图上选择的位置与您输入的地址偏差较大，是否确定是这个位置",
                    "再想想", "确定", new FarDistanceConfirmListener(this));
        } else {
            // Same result as confirming the dialog: the located point is saved.
            confirmListener.fragment.saveAndFinish(point);
        }
    }
}
