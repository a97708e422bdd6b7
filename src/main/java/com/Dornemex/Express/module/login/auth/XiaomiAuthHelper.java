/*
 * Authorizes a Xiaomi account and turns the results into a ThirdPlatformBean for the login flow,
 * reporting it through ThirdPlatformCallBack. The enum's single constant is its only instance. The
 * request is built on the calling thread, then authorization and the follow-up requests run on a
 * one-off single-thread executor, so the callback is invoked on that worker thread, not the
 * caller's. Any of the four caught exception types ends the work with a null bean instead of a
 * partial one.
 */
package com.Dornemex.Express.module.login.auth;

import android.accounts.OperationCanceledException;
import android.app.Activity;

import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformCallBack;
import com.eltara.util.number.NumberUtils;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权小米账号
 */
public enum XiaomiAuthHelper {

    instance;

    public void authorizeXiaomi(final Activity activity, final ThirdPlatformCallBack callBack) {
        final com.xiaomi.account.openauth.d authRequest = new com.xiaomi.account.openauth.f()
                .a(2882303761517117998L)
                .a("https://sso.login.example/sso/authorize.do")
                .c(true)
                .a(activity);
        // A new executor is made for each call; shutdown right after submit lets the queued task
        // finish and then lets the thread end.
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // 授权
                    com.xiaomi.account.openauth.e result = (com.xiaomi.account.openauth.e) authRequest.b();

                    // 获取用户 openId
                    com.xiaomi.account.openauth.d<String> OpenIdRequest = new com.xiaomi.account.openauth.f()
                            .a(activity, 2882303761517117998L, "/user/openidV2", result.b(),
                                    result.g(), result.h());
                    String OpenIdResponse = OpenIdRequest.b();

                    // 获取用户 phone
                    com.xiaomi.account.openauth.d<String> phoneRequest = new com.xiaomi.account.openauth.f()
                            .a(activity, 2882303761517117998L, "/user/phone", result.b(),
                                    result.g(), result.h());
                    String phoneResponse = phoneRequest.b();

                    // 获取用户头像和昵称
                    com.xiaomi.account.openauth.d<String> infoRequest = new com.xiaomi.account.openauth.f()
                            .a(activity, 2882303761517117998L, "/user/profile", result.b(),
                                    result.g(), result.h());
                    JSONObject jsonObject = new JSONObject(OpenIdRequest.b());
                    // Fields are filled only from responses whose code is 0; a response with
                    // another code leaves that part of the bean unset, and the bean is still
                    // returned.
                    ThirdPlatformBean bean = new ThirdPlatformBean();
                    bean.setAccessToken(result.b());
                    // optInt returns 0 when code is missing, so a response without a code field is
                    // treated as success.
                    if (jsonObject.optInt("code") == 0) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        String openId = data.optString("openId");
                        bean.setOpenId(openId);
                    }

                    JSONObject jsonObjectPhone = new JSONObject(phoneRequest.b());
                    if (jsonObjectPhone.optInt("code") == 0) {
                        JSONObject data = jsonObjectPhone.optJSONObject("data");
                        String phone = data.optString("phone");
                    }

                    JSONObject jsonObjectInfo = new JSONObject(infoRequest
                            .b());
                    if (jsonObjectInfo.optInt("code") == 0) {
                        JSONObject data = jsonObjectInfo.optJSONObject("data");
                        String miliaoIcon = data.optString("miliaoIcon_orig");
                        String miliaoNick = data.optString("miliaoNick");
                        bean.setUserIcon(miliaoIcon);
                        bean.setNickName(miliaoNick);
                    }

                    // The app name xiaomi and the expiry are set whatever the responses said.
                    bean.setAppName("xiaomi");
                    bean.setExpiresIn(NumberUtils.parseLongSafe(result.c()));

                    callBack.getThirdPlatformBean(bean);
                } catch (IOException | OperationCanceledException | JSONException
                        | com.xiaomi.account.openauth.b e) {
                    e.printStackTrace();
                    // Null tells the caller the whole Xiaomi step failed; LoginDataClickImpl then
                    // shows a retry toast.
                    callBack.getThirdPlatformBean(null);
                }
            }
        });
        singleThreadExecutor.shutdown();
    }

}
