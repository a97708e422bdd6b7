package com.Dornemex.Express.module.login.auth;

/**
 * 统一登录回调接口
 */
public interface LoginResultCallback{
    /**
     * 获取结果后调用的方法
     */
    void onResult(String loginToken,String secToken);

    /**
     * 发生错误后调用的方法
     * @param errorMsg 错误信息描述
     */
    void onError(String errorMsg);

    /**
     * 取消时调用的方法
     */
    void onCancel();
}
