/*
 * Cancels the pending remark request when the user dismisses the loading dialog;
 * SaveRemarkObserver tags that request with the same fragment class name used here.
 */
package com.Dornemex.Express.module.orderimport;

import android.content.DialogInterface;

import com.jalravex.httplib.utils.RxHttpManager;

class RemarkCancelListener implements DialogInterface.OnCancelListener {
    final RemarkInputCallback callback;

    RemarkCancelListener(RemarkInputCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The tag must equal SaveRemarkObserver.setTag's value, or the in-flight request would not
        // be found and cancelled.
        RxHttpManager.getInstance().cancel(callback.listener.fragment.getClass().getName());
    }
}
