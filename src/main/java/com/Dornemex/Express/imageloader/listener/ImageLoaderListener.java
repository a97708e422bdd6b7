package com.Dornemex.Express.imageloader.listener;

import android.graphics.Bitmap;

/**
 * 图片下载异步加载回调监听
 */
public interface ImageLoaderListener {

    /**
     * 下载成功的回调
     *
     * @param bitmap 下载下来的bitmap
     */
    void onCompleted(Bitmap bitmap, Object msg);

    /**
     * 下载失败的回调
     *
     * @param e 异常
     */
    void onFailure(Exception e);
}
