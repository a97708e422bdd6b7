package com.Dornemex.Express.interfaces;

/**
 * 操作成功后的回调接口
 * 用于需要返回操作结果的回调场景
 */
public interface SuccessCallback<T> {
    /**
     * This is the sole abstract method, so ErrorAwareCallback adds only onError on top.
     */
    void callBack(T data);
}
