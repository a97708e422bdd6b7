/*
 * Adapts the image loader's result to the card callbacks. A loaded logo is forwarded as is; on
 * failure a bundled failure drawable is decoded from the fragment's resources instead. Either way
 * the card is still built and the share goes ahead even when the logo cannot be fetched.
 */
package com.Dornemex.Express.module.shareorder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.Dornemex.Express.R;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.imageloader.callback.LoadCallback;

class LogoLoadCallback implements LoadCallback {
    final ShareClickListener clickListener;
    final Callback callback;

    LogoLoadCallback(ShareClickListener shareClickListener, Callback callback) {
        this.clickListener = shareClickListener;
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Object model) {
        callback.callBack(bitmap);
    }

    @Override
    public void onLoadFailed(Exception e) {
        callback.callBack(BitmapFactory.decodeResource(clickListener.fragment.getResources(), R.drawable.kd100_loading_fail));
    }
}
