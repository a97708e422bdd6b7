/*
 * Generic callback: onSuccess carries a result and onFailed carries a message.
 */
package com.Dornemex.Express.interfaces;

/**
 * 结果监听器
 * 用于需要返回成功/失败结果的回调场景
 *
 */
public interface ResultListener<T> {
    void onSuccess(T result);
    void onFailed(String message);
}
