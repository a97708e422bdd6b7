/*
 * Confirm action of the far-distance dialog. It saves the located point held by the
 * DistanceCheckCallback through its listener's fragment.
 */
package com.Dornemex.Express.module.address;

import com.Dornemex.Express.module.dialog.DialogUtils;

class FarDistanceConfirmListener implements DialogUtils.ConfirmListener {

    final DistanceCheckCallback callback;

    FarDistanceConfirmListener(DistanceCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void confirm() {
        callback.confirmListener.fragment.saveAndFinish(callback.point);
    }
}
