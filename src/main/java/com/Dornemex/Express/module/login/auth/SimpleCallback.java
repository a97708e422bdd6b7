package com.Dornemex.Express.module.login.auth;

/**
 * 简单的回调接口，用于非数据型回调
 */
public interface SimpleCallback {
    /**
     * 当操作完成后调用的方法
     */
    void onDone();
}
