package com.Dornemex.Express.interfaces;

/**
 * 结果回调（图片、绑定结果等），结果通过 callBack(T) 交回。
 */
public interface BitmapCallback<T> {
    void callBack(T result);
}
