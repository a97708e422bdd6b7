package com.Dornemex.Express.module.login;

/**
 * Receives the verification code entered for the original phone number.
 */
public interface VerifyInputCallback {

    /**
     *  输入原手机验证码回调方法
     * @param mVerificationCode 验证码
     */
    void inputOldPhone(String mVerificationCode);
}
