/*
 * Callback that delivers one String result through onStringResult.
 */
package com.Dornemex.Express.interfaces;

/**
 * 字符串结果回调
 */
public interface StringCallback {
    void onStringResult(String result);
}
