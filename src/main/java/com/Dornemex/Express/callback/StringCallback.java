/*
 * Single-method callback that delivers one String result to its listener.
 */
package com.Dornemex.Express.callback;

/**
 * String 回调
 */
public interface StringCallback {
    void onResult(String result);
}
