/*
 * Extends RequestCallBack with a failure callback carrying a message string.
 */
package com.Dornemex.Express.interfaces;

/**
 * 请求回调接口，含失败
 */
public interface RequestCallBackHaveFail<T> extends RequestCallBack<T> {
    void failure(String msg);
}
