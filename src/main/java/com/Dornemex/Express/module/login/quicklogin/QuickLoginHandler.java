package com.Dornemex.Express.module.login.quicklogin;

import androidx.fragment.app.FragmentActivity;

/**
 * Steps of the one-tap (operator number) login: start it for a page, pre-fetch the number,
 * set up and show the authorization page, log in with its token, or fall back to code login.
 */
public interface QuickLoginHandler {

    void start(FragmentActivity activity, String referSource);

    void preLogin();

    void setCustomAuthUi();

    void requestLogin();

    void showLoadingDialog();

    void dismissLoadingDialog();

    void dismissAuthPage();

    void goToCodeLogin();

    void destroy();
}
