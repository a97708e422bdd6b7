/*
 * Runs Xiaomi OAuth and turns the result into a ThirdPlatformBean for the login flow. The
 * authorize request starts on the calling thread. A one-off single-thread executor then blocks on
 * that result and on three open-API calls for the openid, the phone and the profile, and parses
 * each JSON reply. It hands the bean to the callback from that worker thread, or null if any
 * caught failure occurs.
 */
package com.Dornemex.Express.module.login.quicklogin;

import android.accounts.OperationCanceledException;
import android.app.Activity;

import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformCallBack;
import com.eltara.utils.math.MathManager;
import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public enum MiAccountAuth {
    /**
     * An enum with one constant, used as the singleton MiAccountAuth.instance.
     */
    instance;

    private static final long XIAOMI_APP_ID = 0L; // YOUR_XIAOMI_APP_ID

    public void getXiaoMiPlatform(final Activity activity, final ThirdPlatformCallBack callBack) {
        final XiaomiOAuthFuture future = new XiaomiOAuthorize()
                .setAppId(XIAOMI_APP_ID)
                .setRedirectUrl("https://sso.example/sso/authorize.do")
                .setKeepCookies(true)
                .startGetAccessToken(activity);
        // A new executor for each call keeps the blocking getResult calls off the caller's thread.
        // Calling shutdown right after submit lets this task finish and then ends the thread.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    XiaomiOAuthResults results = (XiaomiOAuthResults) future.getResult();
                    XiaomiOAuthFuture fu = new XiaomiOAuthorize()
                            .callOpenApi(activity, XIAOMI_APP_ID, "/user/openidV2", results.getAccessToken(), results.getMacKey(),
                                    results.getMacAlgorithm());
                    String openId = (String) fu.getResult();
                    fu = new XiaomiOAuthorize()
                            .callOpenApi(activity, XIAOMI_APP_ID, "/user/phone", results.getAccessToken(), results.getMacKey(), results.getMacAlgorithm());
                    // 获取手机号
                    String phone = (String) fu.getResult();
                    // The profile call starts here, but its result is read only after the openid
                    // and phone replies have been parsed.
                    fu = new XiaomiOAuthorize()
                            .callOpenApi(activity, XIAOMI_APP_ID, "/user/profile", results.getAccessToken(), results.getMacKey(), results.getMacAlgorithm());

                    JSONObject jsonOpenid = new JSONObject(openId);
                    ThirdPlatformBean bean = new ThirdPlatformBean();
                    bean.setAccessToken(results.getAccessToken());
                    // Fields are filled only when a reply has code 0; otherwise openId, nickname
                    // and icon stay unset on the bean.
                    if (jsonOpenid.optInt("code") == 0) {
                        bean.setOpenId(jsonOpenid.optJSONObject("data").optString("openId"));
                    }

                    JSONObject jsonPhone = new JSONObject(phone);
                    if (jsonPhone.optInt("code") == 0) {
                        phone = jsonPhone.optJSONObject("data").optString("phone");
                    }
                    // 获取用户头像和昵称
                    JSONObject jo = new JSONObject((String) (fu.getResult()));
                    if (jo.optInt("code") == 0) {
                        String miliaoIcon_orig = jo.optJSONObject("data").optString("miliaoIcon_orig");
                        String miliaoNick = jo.optJSONObject("data").optString("miliaoNick");
                        bean.setUserIcon(miliaoIcon_orig);
                        bean.setNickName(miliaoNick);
                    }
                    bean.setAppName("xiaomi");
                    // expiresIn arrives as a string and is converted to a long with
                    // MathManager.parseLong before the bean is sent.
                    bean.setExpiresIn(MathManager.parseLong(results.getExpiresIn()));
                    callBack.getThirdPlatformBean(bean);
                } catch (IOException | OperationCanceledException | JSONException | XMAuthericationException e) {
                    e.printStackTrace();
                    callBack.getThirdPlatformBean(null);
                }
            }
        });
        executor.shutdown();
    }


}
