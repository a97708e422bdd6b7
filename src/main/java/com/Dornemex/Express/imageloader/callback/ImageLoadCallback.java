package com.Dornemex.Express.imageloader.callback;

import com.Dornemex.Express.imageloader.listener.ImageLoadListener;

/**
 * Result of an image load (bitmap and loaded model, or the failure); an ImageLoadListener under
 * the name some screens use.
 */
public interface ImageLoadCallback extends ImageLoadListener {
}
