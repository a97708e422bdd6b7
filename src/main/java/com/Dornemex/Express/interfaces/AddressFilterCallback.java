package com.Dornemex.Express.interfaces;

/**
 * 地址过滤回调：callBack(T) 返回 true 时保留该地址。
 */
public interface AddressFilterCallback<T> {
    boolean callBack(T result);
}
