/*
 * Generic callback with a typed success value or an error message string.
 */
package com.Dornemex.Express.interfaces;

public interface CommonCallBack<T> {

    void onSuccess(T o);

    void onError(String errMsg);
}
