package com.Dornemex.Express.module.login;

/**
 * Notified after the new phone number is set, with its code and token.
 */
public interface NewPhoneSetCallBack {

    /**
     * 用于新手机号设置成功监听回调
     * @param mPhoneNumber
     * @param mVerificationCode
     * @param mUserIdToken
     */
    void onNewPhoneSet(String mPhoneNumber, String mVerificationCode, String mUserIdToken);
}
