package com.Dornemex.Express.callback;

/**
 * 回调接口
 */
public interface Callback<T>{
    /**
     * 回调方法
     */
    void callBack(T t);
}
