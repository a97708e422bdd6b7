/*
 * Contract for a quick-login screen that is set up with an activity and a login source, runs its
 * own verification, can hand off to other login methods, and is torn down by destroy.
 */
package com.Dornemex.Express.module.login.quicklogin;

import androidx.fragment.app.FragmentActivity;

public interface QuickLoginInterface {
    void init(FragmentActivity activity, String loginSource);

    void addCustomView();
    void quickPage();
    void showLoading();
    void hideLoading();
    void preVerify();
    void verify();
    void go2OtherLogin();

    void destroy();
}
