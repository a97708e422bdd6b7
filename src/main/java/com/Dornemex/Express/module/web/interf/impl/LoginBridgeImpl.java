/*
 * Answers WebAppBridge requests from a page in the given WebView. It stores a token the page
 * sends, finishes the host activity or starts quick login for it, and sends stored account fields
 * back to the page as JSON.
 */
package com.Dornemex.Express.module.web.interf.impl;

import android.app.Activity;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.api.Kuaidi100Api;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginLauncher;
import com.Dornemex.Express.module.web.LoginPayload;
import com.Dornemex.Express.pojo.Account;

import org.json.JSONException;
import org.json.JSONObject;

import webbridge.WebAppBridge;

public class LoginBridgeImpl implements WebAppBridge {

    private FragmentActivity activity;

    private WebView webView;

    public LoginBridgeImpl(FragmentActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void setListener(LoginPayload loginPayload) {
        // The page's login token replaces the stored account token before h5Login is called.
        Account.setToken(loginPayload.getToken());
        Kuaidi100Api.h5Login();
    }

    @Override
    public void clearCache() {
        // The null check means a bridge built with a null activity does nothing here instead of
        // throwing.
        Activity current = this.activity;
        if (current != null) {
            current.finish();
        }
    }

    @Override
    public void reload() {
        QuickLoginLauncher.startQuickLogin(activity);
    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", Account.getToken());
            jsonObject.put("avatarUrl", Account.getAvatarUrl());
            jsonObject.put("openid", Account.getBindWechatOpenId());
            jsonObject.put("shareId", Account.getAppShareId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsCallbackImpl callback = new JsCallbackImpl(webView);
        // The page receives the token, avatar URL, bound WeChat openid and share id as one JSON
        // string through its getUserInfoCallback function.
        callback.callJs("getUserInfoCallback", jsonObject.toString());
    }

}
