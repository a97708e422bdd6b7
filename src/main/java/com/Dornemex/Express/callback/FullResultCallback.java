package com.Dornemex.Express.callback;

/**
 * 结果成功时回调onSuccess(T result)方法，失败时回调onFailure(String errorMsg)方法；
 * 警告时回调onWarning(String msg)方法；
 */
public interface FullResultCallback<T> {
    void onSuccess(T result);

    /**
     * Failure and warning are reported through separate methods.
     */
    void onFailure(String errorMsg);

    /**
     * 警告回调
     */
    void onWarning(String msg);
}
