/*
 * Serves the login requests a page makes of the app. A token from the page becomes the app's token
 * and is then synced through the API. A login request opens the login screen. A user-info request
 * packs the token, avatar, openid and share id into JSON for the page's getUserInfoCallback
 * function. A close request finishes the activity.
 */
package com.Dornemex.Express.module.web.interf.impl;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.api.Kuaidi100Api;
import com.Dornemex.Express.module.login.quicklogin.LoginEntry;
import com.Dornemex.Express.module.web.WebLoginBean;
import com.Dornemex.Express.module.web.interf.H5Login;
import com.Dornemex.Express.pojo.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录接口H5调用客户端的方法
 *
 */
public class H5LoginImpl implements H5Login {

    private FragmentActivity activity;
    private WebView webView;

    public H5LoginImpl(FragmentActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * The token is stored before the sync call, so the sync runs with the page's token.
     */
    @Override
    public void login(WebLoginBean webLoginBean) {

        //设置最新token
        Account.setToken(webLoginBean.getToken());
        //同步登录信息
        Kuaidi100Api.h5Login();


    }

    @Override
    public void h5CallAppLogin() {
        //登录页面
        LoginEntry.login(activity);

    }

    @Override
    public void getUserInfo() {
        JSONObject loginInfo = new JSONObject();
        try {
            // Values come straight from Account, and JSONObject.put removes a key whose value is
            // null, so absent fields are left out of the JSON.
            loginInfo.put("token", Account.getToken());
            loginInfo.put("avatarUrl", Account.getAvatarUrl());
            loginInfo.put("openid", Account.getBindWechatOpenId());
            loginInfo.put("shareId", Account.getAppShareId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A new sender is built on each call; it only wraps the same web view.
        TransferData2H5Impl transferData2H5 = new TransferData2H5Impl(webView);
        transferData2H5.transferData2H5("getUserInfoCallback", loginInfo.toString());

    }

    @Override
    public void closeWebPage() {
        // Finishing the activity closes the page along with it.
        if (activity != null) {
            activity.finish();
        }

    }


}
