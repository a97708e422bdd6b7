/*
 * Generic one-method callback that delivers a single result of type T.
 */
package com.Dornemex.Express.module.query.mock;

public interface IResultCallback<T> {
    void callback(T t);
}
