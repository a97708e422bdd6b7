/*
 * Final step of the password login chain. On success, it gives
 * QuickLoginHelper2.handleLoginSuccess the fragment's activity plus the account and password kept
 * by the token callback. On failure, the fragment shows the message as a warning.
 */
package com.Dornemex.Express.module.login;

import com.Dornemex.Express.callback.ResultCallback;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper2;
import com.Dornemex.Express.pojo.login.response.UserInfoBeanRsp;

class PasswordUserInfoCallback implements ResultCallback<UserInfoBeanRsp> {
    final PasswordLoginCallback loginCallback;

    PasswordUserInfoCallback(PasswordLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onSuccess(UserInfoBeanRsp data) {
        // The activity is looked up only when the response arrives, not when the login starts.
        QuickLoginHelper2.handleLoginSuccess(loginCallback.fragment.getActivity(),
                loginCallback.account, loginCallback.password);
    }

    @Override
    public void onFailure(String msg) {
        loginCallback.fragment.showWarning(msg);
    }
}
