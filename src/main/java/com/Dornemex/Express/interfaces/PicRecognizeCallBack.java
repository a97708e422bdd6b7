/*
 * Generic callback with a typed success result or a failure message.
 */
package com.Dornemex.Express.interfaces;

/**
 * OCR识别图片回调
 */
public interface PicRecognizeCallBack<T> {
    void onSuccess(T o);
    void onFailed(String msg);
}
