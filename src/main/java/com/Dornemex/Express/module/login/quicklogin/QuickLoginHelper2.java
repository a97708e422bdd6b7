package com.Dornemex.Express.module.login.quicklogin;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;

/**
 * What follows a login: saving the account of a finished login, and the server login with a
 * third-party account.
 */
public class QuickLoginHelper2 {

    private QuickLoginHelper2() {
    }

    /**
     * Saves the account of a finished login and closes the login screen.
     */
    public static void handleLoginSuccess(FragmentActivity activity, String account, String password) {
        ThirdLoginHelper.onLoginSuccess(activity, account, password);
    }

    public static void onLoginSuccess(FragmentActivity activity, String phone, String password) {
        handleLoginSuccess(activity, phone, password);
    }

    /**
     * Logs in on the server with the third-party account in bean.
     */
    public static void login(FragmentActivity activity, ThirdPlatformBean bean, String loginSource) {
        if (activity == null || bean == null) {
            return;
        }
        ThirdLoginHelper.thirdPartyLogin(activity, bean, loginSource);
    }
}
