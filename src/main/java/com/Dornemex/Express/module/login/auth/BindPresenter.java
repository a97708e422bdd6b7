package com.Dornemex.Express.module.login.auth;

import androidx.fragment.app.FragmentActivity;

/**
 * Steps of a one-tap login / bind flow: start it for a page, pre-fetch the number, show the
 * authorization page, exchange its token, and fall back to the code login.
 */
public interface BindPresenter {

    void start(FragmentActivity activity, String loginSource);

    void preLogin();

    void authorize();

    void showLoading();

    void dismissLoading();

    void dismissAuthPage();

    void setAuthUi();

    void goToLogin();

    void release();
}
