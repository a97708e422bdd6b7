/*
 * Generic callback with success value, failure message and exception message paths.
 */
package com.Dornemex.Express.interfaces;

public interface ResponseCallBack<T> {

    void onSuccess(T o);
    void onFail(String msg);
    void onException(String errorMsg);
}
