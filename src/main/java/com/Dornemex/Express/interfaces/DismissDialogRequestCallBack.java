/*
 * Generic callback that takes a typed entity and returns a boolean.
 */
package com.Dornemex.Express.interfaces;

/**
 * 带返回值的响应回调
 */
public interface DismissDialogRequestCallBack<T> {
    boolean callBack(T entity);
}
