/*
 * Handles the token response of a password login request. On success it asks
 * ExpressApi.loginWithToken, using the fragment's loginSource, for user info, chaining to a
 * PasswordUserInfoCallback that holds this object. On error it warns through the fragment.
 */
package com.Dornemex.Express.module.login;

import com.Dornemex.Express.api.ApiObserver;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.pojo.login.response.TokenBeanRsp;

class PasswordLoginCallback extends ApiObserver<TokenBeanRsp> {
    final LoginByPasswordFragment fragment;
    final String account;
    final String password;

    PasswordLoginCallback(LoginByPasswordFragment fragment, String tag, String account, String password) {
        super(tag);
        this.fragment = fragment;
        this.account = account;
        this.password = password;
    }

    @Override
    protected void onSuccess(TokenBeanRsp data) {
        // Passing this object lets the user info step reuse the fragment, account and password
        // captured at construction.
        ExpressApi.loginWithToken(fragment.loginSource, data, new PasswordUserInfoCallback(this));
    }

    @Override
    protected void onError(String errMsg) {
        fragment.showWarning(errMsg);
    }
}
