package com.Dornemex.Express.module.login.auth;

import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;

/**
 * Actions of the login-mode entries: third-party sign-in (each first drops the old
 * authorization, then asks for a new one), account logins, and the page lifecycle.
 */
public interface LoginActionListener {

    void logoutWechat();

    void logoutQq();

    void logoutSina();

    void loginYunzhijia();

    void loginXiaomi();

    void loginExpress100();

    void onPageStart();

    void onPageStop();

    void onPageDestroy();

    void loginByThird(ThirdPlatformBean bean);
}
