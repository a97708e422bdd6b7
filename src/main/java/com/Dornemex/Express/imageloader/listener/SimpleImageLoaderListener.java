/*
 * Implements both ImageLoaderListener callbacks as no-ops, so subclasses override only those they
 * need.
 */
package com.Dornemex.Express.imageloader.listener;

import android.graphics.Bitmap;

/**
 * 图片异步加载简单实现监听
 * 空实现ImageLoaderListener
 */
public class SimpleImageLoaderListener implements ImageLoaderListener {
    @Override
    public void onCompleted(Bitmap bitmap, Object msg) {

    }

    @Override
    public void onFailure(Exception e) {

    }

}
