/*
 * Callback with one no-argument method, carrying no data or result.
 */
package com.Dornemex.Express.interfaces;

/**
 * 数据库服务回调
 */
public interface DbCallBack {
    void callback();
}
