package com.Dornemex.Express.module.login.auth;

/**
 * 加载视图接口，可被Dialog或其他方式实现
 */
public interface LoadingView {
    /**
     * 隐藏加载视图
     */
    void dismissLoading();

    /**
     * 隐藏加载视图
     * @param message 消息
     */
    void dismissLoadingWithMessage(String message);

    /**
     * 隐藏加载视图
     */
    void dismissLoadingOnSuccess();

    /**
     * 隐藏加载视图
     */
    void dismissLoadingOnCancel();
}
