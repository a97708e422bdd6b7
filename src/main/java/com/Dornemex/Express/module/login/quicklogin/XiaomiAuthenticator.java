/*
 * Runs Xiaomi account OAuth and turns the results into a ThirdPlatformBean for third-party login.
 * authorize starts the token request on the caller's thread. A one-off background thread then
 * waits for the token, makes three open-API calls with it, and copies the fields whose responses
 * came back with code 0. The callback receives the filled bean, or null when one of the caught
 * exceptions is thrown.
 */
package com.Dornemex.Express.module.login.quicklogin;

import android.accounts.OperationCanceledException;
import android.app.Activity;

import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformCallBack;
import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.util.number.NumberUtils;

public enum XiaomiAuthenticator {
    /**
     * This is the only enum constant, so every caller shares one instance. authorize keeps no
     * per-call state in fields.
     */
    instance;

    /** 小米开放平台分配的AppId */
    private static final long XIAOMI_APP_ID = 0L;

    /** 授权回调地址 */
    private static final String REDIRECT_URL = "https://sso.courier.example/sso/authorize.do";

    /**
     * 小米账号登录
     *
     * @param activity 启动登录模块的活动
     */
    public void authorize(final Activity activity, final ThirdPlatformCallBack callback) {
        final XiaomiOAuthorize authorizer = new XiaomiOAuthorize();
        final XiaomiOAuthFuture<XiaomiOAuthResults> authorizeFuture = authorizer.setAppId(XIAOMI_APP_ID)
                .setRedirectUrl(REDIRECT_URL)
                .setKeepCookies(true)
                .startGetAccessToken(activity);

        // A fresh single-thread executor per call keeps the blocking getResult waits off the
        // caller's thread. As a result, the callback runs on that worker thread, and any UI work
        // in it must move to the main thread.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks until authorization completes. Its access token, mac key and
                    // algorithm sign the three calls below.
                    XiaomiOAuthResults result = authorizeFuture.getResult();

                    //获取用户的open_id
                    XiaomiOAuthFuture<String> openIdFuture = new XiaomiOAuthorize().callOpenApi(activity, XIAOMI_APP_ID, "/user/openidV2", result.getAccessToken(), result.getMacKey(), result.getMacAlgorithm());
                    // Each call is awaited before the next is issued, so the requests run one
                    // after another rather than in parallel. The result is fetched again below for
                    // parsing.
                    openIdFuture.getResult();
                    //获取用户的手机号
                    XiaomiOAuthFuture<String> phoneNumberFuture = new XiaomiOAuthorize().callOpenApi(activity, XIAOMI_APP_ID, "/user/phone", result.getAccessToken(), result.getMacKey(), result.getMacAlgorithm());
                    phoneNumberFuture.getResult();
                    //获取用户的profile,主要是头像与昵称
                    XiaomiOAuthFuture<String> profileFuture = new XiaomiOAuthorize().callOpenApi(activity, XIAOMI_APP_ID, "/user/profile", result.getAccessToken(), result.getMacKey(), result.getMacAlgorithm());

                    //小米的OpenID
                    JSONObject openIdObj = new JSONObject(openIdFuture.getResult());
                    ThirdPlatformBean thirdPlatformBean = new ThirdPlatformBean();
                    thirdPlatformBean.setAccessToken(result.getAccessToken());
                    // Fields are copied only when the response code is 0. Otherwise openId, icon
                    // and nickname stay unset, and the bean is still delivered.
                    if (openIdObj.optInt("code") == 0) {
                        thirdPlatformBean.setOpenId(openIdObj.optJSONObject("data").optString("openId"));
                    }

                    //获取小米用户的手机号
                    JSONObject phoneObj = new JSONObject(phoneNumberFuture.getResult());
                    if (phoneObj.optInt("code") == 0) {
                        String phone = phoneObj.optJSONObject("data").optString("phone");
                    }

                    //获取出来用户的头像 昵称
                    JSONObject profileObj = new JSONObject(profileFuture.getResult());

                    if (profileObj.optInt("code") == 0) {
                        String user_icon = profileObj.optJSONObject("data").optString("miliaoIcon_orig");
                        String user_name = profileObj.optJSONObject("data").optString("miliaoNick");
                        thirdPlatformBean.setUserIcon(user_icon);
                        thirdPlatformBean.setNickName(user_name);

                    }
                    thirdPlatformBean.setAppName("xiaomi");
                    thirdPlatformBean.setExpiresIn(NumberUtils.parseLong(result.getExpiresIn()));

                    callback.getThirdPlatformBean(thirdPlatformBean);
                } catch (IOException | OperationCanceledException | JSONException | XMAuthericationException e) {
                    e.printStackTrace();
                    callback.getThirdPlatformBean(null);
                }
            }
        });
        // shutdown lets the submitted task run to completion and then lets the worker thread end,
        // so each call leaves no idle thread behind.
        executor.shutdown();
    }

}
