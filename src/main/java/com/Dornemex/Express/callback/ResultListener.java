/*
 * Generic listener that receives typed data on success or a failure message.
 */
package com.Dornemex.Express.callback;

public interface ResultListener<T> {
    /**
     * 成功回调
     */
    void onSuccess(T data);

    /**
     * 失败回调
     */
    void onFailure(String message);
}
