package com.Dornemex.Express.callback;

/**
 * Hands back the payload of a finished request through callBack(T).
 */
public interface PayloadCallback<T> {
    void callBack(T payload);
}
