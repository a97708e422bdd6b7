/*
 * Cancels the requests registered under the presenter's request tag, including the share-card
 * chain, when the user cancels the loading dialog shown during card creation.
 */
package com.Dornemex.Express.module.officeorder.presenter;

import android.content.DialogInterface;

import com.jalravex.httplib.utils.RxHttpManager;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final BitmapCallbackImpl callbackImpl;

    DialogCancelListener(BitmapCallbackImpl bitmapCallbackImpl) {
        this.callbackImpl = bitmapCallbackImpl;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        RxHttpManager.getInstance().cancel(callbackImpl.presenter.requestTag);
    }
}
