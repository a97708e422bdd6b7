package com.Dornemex.Express.imageloader.listener;

import android.graphics.Bitmap;

/**
 * Result of loading an image as a bitmap. The loaders call onResourceReady or onLoadFailed; the
 * other names pass the call on, so an implementer overrides whichever name it uses.
 */
public interface ImageLoadListener {

    default void onResourceReady(Bitmap bitmap, Object model) {
        onSuccess(bitmap, model);
    }

    default void onSuccess(Bitmap bitmap, Object model) {
        onLoadSuccess(bitmap, model);
    }

    default void onLoadSuccess(Bitmap bitmap, Object model) {
        onImageReady(bitmap, model);
    }

    default void onImageReady(Bitmap bitmap, Object model) {
        onImageLoaded(bitmap, model);
    }

    default void onImageLoaded(Bitmap bitmap, Object model) {
    }

    default void onLoadFailed(Exception e) {
        onFailure(e);
    }

    default void onFailure(Exception e) {
        onError(e);
    }

    default void onError(Exception e) {
        onFail(e);
    }

    default void onFail(Exception e) {
        onImageLoadFailed(e);
    }

    default void onImageLoadFailed(Exception e) {
    }
}
