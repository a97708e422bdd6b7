package com.Dornemex.Express.interfaces;

/**
 * 回调接口，结果通过 callBack(T) 交回。
 */
public interface Callback<T> {
    void callBack(T result);
}
