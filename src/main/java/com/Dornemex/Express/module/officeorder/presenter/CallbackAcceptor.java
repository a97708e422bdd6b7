/*
 * Success consumer at the end of the share-image pipeline. It passes the generated bitmap to the
 * caller's ResultCallback2, which ShareBitmapCallback holds.
 */
package com.Dornemex.Express.module.officeorder.presenter;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

/**
 * 描述：    最终回调的处理
 */
class CallbackAcceptor implements Consumer<Bitmap> {

    final ShareBitmapCallback callback;

    CallbackAcceptor(ShareBitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Bitmap bitmap) throws Exception {
        callback.resultCallback.callBack(bitmap);
    }
}
