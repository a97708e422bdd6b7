/*
 * Receives an ImageLoader outcome: a Bitmap (null for non-bitmap drawables) with its model, or the
 * failure.
 */
package com.Dornemex.Express.imageloader.callback;

import android.graphics.Bitmap;

public interface LoadCallback {
    void onResourceReady(Bitmap resource, Object second);
    void onLoadFailed(Exception e);
}
