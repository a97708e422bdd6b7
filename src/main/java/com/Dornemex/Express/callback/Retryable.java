/*
 * Single-method contract for objects that offer a retry action.
 */
package com.Dornemex.Express.callback;

/**
 * 重试接口
 */
public interface Retryable {
    void retry();
}
