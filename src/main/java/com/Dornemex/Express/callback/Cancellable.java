/*
 * Single-method contract for objects whose ongoing work can be cancelled.
 */
package com.Dornemex.Express.callback;

/**
 * 取消接口
 */
public interface  Cancellable {
    void cancel();
}
