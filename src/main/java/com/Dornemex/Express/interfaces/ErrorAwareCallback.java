/*
 * Adds onError, with a message, to the success callback contract.
 */
package com.Dornemex.Express.interfaces;

/**
 * 带错误处理的回调接口
 * 在成功回调的基础上增加了错误处理能力
 */
public interface ErrorAwareCallback<T> extends SuccessCallback<T> {
    void onError(String message);
}
