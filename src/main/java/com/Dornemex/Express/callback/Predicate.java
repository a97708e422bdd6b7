package com.Dornemex.Express.callback;

/**
 * 断言
 */
public interface Predicate<T> {
    /**
     * 测试某个对象
     */
    boolean test(T t);
}
