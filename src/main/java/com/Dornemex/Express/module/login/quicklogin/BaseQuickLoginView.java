/*
 * Declares the contract a quick-login view implements: it shows the login flow for an activity
 * with a login source, controls its auth page and phone-binding dialogs, and releases its
 * resources.
 */
package com.Dornemex.Express.module.login.quicklogin;

import androidx.fragment.app.FragmentActivity;

/**
 * 登录界面的基本操作
 */
public interface BaseQuickLoginView {
    /**
     * 显示登录界面
     * @param context activity的context
     * @param loginSource 登录来源
     */
    void showLogin(FragmentActivity context, String loginSource);

    void dismissAuthPage();

    void openAuthPage();

    void dismissBindingDialog();

    void destroy();

    void applyAuthPageConfig();

    void openManualBindPage();

    void prefetchNumber();

    void showBindingDialog();

}
