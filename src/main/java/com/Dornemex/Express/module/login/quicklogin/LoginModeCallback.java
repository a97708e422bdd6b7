package com.Dornemex.Express.module.login.quicklogin;

/**
 * Callbacks that report how a login attempt ended.
 */
public interface LoginModeCallback {

    /**
     * 登录失败
     * @param errMessage 错误信息
     */
    void onLoginFailed(String errMessage);

    /**
     * 账号登录
     */
    void onAccountLogin();

    /**
     * 取消登录
     */
    void onLoginCancelled();

    /**
     * 登录成功
     */
    void onLoginSucceeded();
}
