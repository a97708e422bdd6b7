package com.Dornemex.Express.interfaces;

/**
 * 通用结果回调
 */
public interface ResultCallback<T> {
    /**
     * 成功回调
     * @param result 结果数据
     */
    void onSuccess(T result);
    
    /**
     * 失败回调
     * @param error 错误信息
     */
    void onError(String error);
}
