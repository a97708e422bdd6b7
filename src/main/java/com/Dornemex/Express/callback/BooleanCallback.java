/*
 * Single-method callback that receives a boolean result from an operation.
 */
package com.Dornemex.Express.callback;

/**
 * Boolean 回调
 */
public interface BooleanCallback {
    void onResult(boolean result);
}
