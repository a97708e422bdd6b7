package com.Dornemex.Express.interfaces;

/**
 * 操作成功后的回调接口
 * 用于需要返回操作结果的回调场景
 * Same shape as ResultCallback2 / callback.Callback, so it can be handed where either is expected.
 */
public interface SuccessCallback<T> extends ResultCallback2<T> {
    /**
     * This is the sole abstract method, so ErrorAwareCallback adds only onError on top.
     */
    void callBack(T data);
}
