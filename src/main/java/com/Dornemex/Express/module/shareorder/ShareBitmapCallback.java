/*
 * Final step of the card pipeline: takes the composed card bitmap from one of the UI-thread tasks
 * and passes it to ShareClickListener.shareImage, together with the share text and style captured
 * when the button was pressed.
 */
package com.Dornemex.Express.module.shareorder;

import android.graphics.Bitmap;

import com.Dornemex.Express.callback.Callback;

class ShareBitmapCallback implements Callback {
    final ShareClickListener clickListener;
    final String shareText;
    final int cardStyle;

    ShareBitmapCallback(ShareClickListener shareClickListener, String shareText, int cardStyle) {
        this.clickListener = shareClickListener;
        this.shareText = shareText;
        this.cardStyle = cardStyle;
    }

    @Override
    public void callBack(Object t) {
        onBitmap((Bitmap) t);
    }

    public void onBitmap(Bitmap bitmap) {
        clickListener.shareImage(shareText, bitmap, cardStyle);
    }
}
