package com.Dornemex.Express.callback;

/**
 * Request result: onSuccess with the data, onFailure with the error message.
 */
public interface DataCallback<T> {
    void onSuccess(T data);

    void onFailure(String errMsg);
}
