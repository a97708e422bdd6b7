/*
 * No-op LoadCallback for callers that must pass one but ignore both results.
 */
package com.Dornemex.Express.imageloader.callback;

import android.graphics.Bitmap;

/**
 * 全空实现
 */

public class EmptyLoadCallback implements LoadCallback {
    @Override
    public void onResourceReady(Bitmap resource, Object second) {

    }

    @Override
    public void onLoadFailed(Exception e) {

    }
}
