/*
 * Single-method callback that delivers one int value to its listener.
 */
package com.Dornemex.Express.callback;

/**
 * Int 回调
 */
public interface IntCallback {
    void onValue(int value);
}
