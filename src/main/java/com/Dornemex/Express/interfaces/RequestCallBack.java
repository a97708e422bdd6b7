package com.Dornemex.Express.interfaces;

/**
 * 请求回调接口，仅callBack方式
 */
public interface RequestCallBack<T> {
    /**
     * A single entry point; this interface has no separate failure path.
     */
    void callBack(T bean);
}
