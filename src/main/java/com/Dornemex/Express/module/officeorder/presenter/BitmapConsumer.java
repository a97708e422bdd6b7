/*
 * Final step of the share-card chain: passes the generated card, on the main thread, to the
 * callback given to BitmapCallbackImpl.
 */
package com.Dornemex.Express.module.officeorder.presenter;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

class BitmapConsumer implements Consumer<Bitmap> {

    final BitmapCallbackImpl callbackImpl;

    BitmapConsumer(BitmapCallbackImpl bitmapCallbackImpl) {
        this.callbackImpl = bitmapCallbackImpl;
    }

    @Override
    public void accept(Bitmap bitmap) throws Exception {
        callbackImpl.callback.callBack(bitmap);
    }
}
