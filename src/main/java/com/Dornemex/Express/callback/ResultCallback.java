/*
 * Generic callback with a typed success result or a failure message string.
 */
package com.Dornemex.Express.callback;

public interface ResultCallback<T>{
    void onSuccess(T result);
    void onFailure(String msg);
}
