/*
 * Account actions a web page can request: open login, store a token, fetch user info, or close.
 */
package com.Dornemex.Express.module.web.bridge;

import com.Dornemex.Express.module.web.TokenBody;

public interface UserApi {
    //跳转到登录页面
    void login();

    //保存登录信息
    void saveLogin(TokenBody tokenBody);

    //获取用户相关信息
    void getUserInfo();

    //关闭当前页面
    void close();
}
