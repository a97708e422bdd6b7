/*
 * Carries out a web page's account requests against the shared Account store: saving a token and
 * refreshing the user through ExpressApi, opening login, returning user fields to a page script,
 * and finishing the activity.
 */
package com.Dornemex.Express.module.web.bridge.impl;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.web.TokenBody;
import com.Dornemex.Express.module.web.bridge.UserApi;
import com.Dornemex.Express.pojo.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiImpl implements UserApi {

    private FragmentActivity activity;

    private WebView webView;

    public UserApiImpl(FragmentActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void saveLogin(TokenBody body) {
        Account.setToken(body.getToken());
        ExpressApi.refreshUserInfoFromH5();
    }

    @Override
    public void login() {
        LoginLauncher.launchLogin(activity);
    }

    @Override
    public void getUserInfo() {
        // Builds token, avatarUrl, openid and shareId from Account. org.json drops a key whose
        // value is null, so a missing field is absent from the object rather than null.
        JSONObject object = new JSONObject();
        try {
            object.put("token", Account.getToken());
            object.put("avatarUrl", Account.getAvatarUrl());
            object.put("openid", Account.getBindWechatOpenId());
            object.put("shareId", Account.getAppShareId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text goes to the page's getUserInfoCallback function through a new JsCallerImpl
        // on the same web view.
        new JsCallerImpl(webView).callJs("getUserInfoCallback", object.toString());
    }

    @Override
    public void close() {
        // The activity is finished only if one was supplied.
        if (activity != null) {
            activity.finish();
        }
    }
}
