/*
 * Callback that returns a boolean verdict for each item it is given.
 */
package com.Dornemex.Express.interfaces;

public interface FilterCallback<T> {
    boolean callBack(T item);
}
