package com.Dornemex.Express.module.login.quicklogin;

/**
 * 登录回调
 */
public interface LoginResultCallback {

    /**
     * 登录失败
     * @param errMessage 错误信息
     */
    void onError(String errMessage);

    /**
     * 取消登录
     */
    void onCancel();

    /**
     * 登录成功
     */
    void onSuccess(String username,String userId);

}
