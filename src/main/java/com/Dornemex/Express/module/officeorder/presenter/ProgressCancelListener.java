/*
 * Cancel listener for the share loading dialog. Cancelling the dialog cancels the work registered
 * under the presenter's request tag, and that work includes the share-image pipeline.
 */
package com.Dornemex.Express.module.officeorder.presenter;

import android.content.DialogInterface;

import com.jalravex.httplib.utils.RxHttpManager;

class ProgressCancelListener implements DialogInterface.OnCancelListener {

    final ShareBitmapCallback callback;

    ProgressCancelListener(ShareBitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        RxHttpManager.getInstance().cancel(callback.presenter.requestTag);
    }
}
