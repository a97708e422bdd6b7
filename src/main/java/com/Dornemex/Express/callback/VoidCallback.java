/*
 * Callback with no payload, invoked once an operation completes.
 */
package com.Dornemex.Express.callback;

/**
 * void 回调
 */
public interface VoidCallback {
    void onComplete();
}
