package com.Dornemex.Express.module.address;

import com.Dornemex.Express.module.dialog.DialogUtils;

class FarDistanceConfirmListener implements DialogUtils.DialogCallback {

    final DistanceCheckCallback callback;

    FarDistanceConfirmListener(DistanceCheckCallback callback) {
        this.callback = callback;
    }

    /**
     * Only confirmation returns the dragged point; nothing here handles the other button.
     */
    @Override
    public void onConfirm() {
        callback.confirmListener.fragment.returnAddress(callback.point);
    }
}
