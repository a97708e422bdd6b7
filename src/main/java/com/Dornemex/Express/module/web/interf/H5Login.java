package com.Dornemex.Express.module.web.interf;

import com.Dornemex.Express.module.web.WebLoginBean;

/**
 * H5登录
 *
 */
public interface H5Login {

    /***
     * H5传递的数据进来
     *
     * */
    void login(WebLoginBean webLoginBean);

    /***
     * h5调用app原生方法，app收到后显示登录页面
     *
     * */
    void h5CallAppLogin();

    /***
     * 主动将app的登录信息给H5
     *
     * */
    void getUserInfo();

    /***
     * 关闭当前webview页面
     *
     * */
    void closeWebPage();

}
