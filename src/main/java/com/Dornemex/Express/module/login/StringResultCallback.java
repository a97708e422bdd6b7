/*
 * Callback with one method delivering a single String result message.
 */
package com.Dornemex.Express.module.login;

/**
 * Description:简单的返回结果 Callback
 */
public interface StringResultCallback {
    void onResult(String message);
}
