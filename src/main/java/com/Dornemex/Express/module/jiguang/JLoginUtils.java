/*
 * Runs a three-step third-party login through the share SDK: clear any stored authorization,
 * authorize again, then fetch the user profile. Each step starts the next from its listener's
 * onComplete, so the steps always run in that order. Any error or cancel ends the chain at once
 * with a call to LoginAuthCallback. The token data from step two and the profile from step three
 * are merged into one ThirdPlatformBean, held in a static field, which the success callback
 * receives.
 */
package com.Dornemex.Express.module.jiguang;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.android.model.UserInfo;

import com.Dornemex.Express.pojo.login.thirdplatform.QQPlatform;
import com.Dornemex.Express.pojo.login.thirdplatform.SinaPlatform;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.login.thirdplatform.WechatPlatform;
import com.google.gson.Gson;
import com.eltara.utils.log.LogUtils;

import java.util.Map;

public class JLoginUtils {
    private static final String TAG = "JUtils";
    /**
     * Shared between authorizeAction and getUserInfo across asynchronous callbacks. Because it is
     * static, one login's result persists into the next, and two overlapping logins write the same
     * field.
     */
    private static ThirdPlatformBean mThirdPlatformBean;

    /**
     * 授权登陆前先移除数据
     */
    public static void loginAction(EPlatform platformName, LoginAuthCallback callback) {
        // Removing the old authorization first makes the SDK authorize from scratch;
        // authorizeAction runs only once removal reports completion.
        JShareInterface.removeAuthorize(platformName.getName(), new AuthListener() {
            @Override
            public void onComplete(Platform platform, int action, BaseResponseInfo info) {
                LogUtils.e(TAG, "removeAuthorize：" + " onComplete");
                authorizeAction(platformName, callback);
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                LogUtils.e(TAG, String.format("loginActionOnError: %S", error.toString()));
                if (callback != null) {
                    callback.onError(platformName.getName(), action, error);
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                LogUtils.e(TAG, String.format("loginActionOnCancel: %S", ""));
                if (callback != null) {
                    callback.onCancel(platformName.getName(), action);
                }
            }
        });
    }

    /**
     * 授权
     */
    private static void authorizeAction(EPlatform platformName, LoginAuthCallback callback) {
        JShareInterface.authorize(platformName.getName(), new AuthListener() {
            @Override
            public void onComplete(Platform platform, int action, BaseResponseInfo info) {
                LogUtils.e(TAG, "authorizeAction：" + " onComplete");
                // Only an AccessTokenInfo counts as a granted token. Any other response type is
                // reported as an error with a fresh Throwable, and the chain stops.
                if (info instanceof AccessTokenInfo) {
                    Gson gson = new Gson();
                    // The SDK's raw JSON is parsed into a plain Map and handed to the
                    // platform-specific parser, whose result replaces the stored bean.
                    Map<String, String> map = gson.fromJson(info.getOriginData(), Map.class);
                    switch (platformName) {
                        case WeChat:
                            mThirdPlatformBean = new WechatPlatform().parseAuthData(map);
                            break;
                        case Sina:
                            mThirdPlatformBean = new SinaPlatform().parseAuthData(map);
                            break;
                        case Qq:
                            mThirdPlatformBean = new QQPlatform().parseAuthData(map);
                            break;
                        // Other constants, such as QqZone or SMS, leave mThirdPlatformBean as it
                        // was, but the profile step still runs.
                        default:
                            break;
                    }
                    getUserInfo(platformName, callback);
                } else {
                    if (callback != null) {
                        callback.onError(platformName.getName(), action, new Throwable("授权失败"));
                    }
                }
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                LogUtils.e(TAG, String.format("authorizeActionOnCancel: %S", error.toString()));
                if (callback != null) {
                    callback.onError(platformName.getName(), action, error);
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                LogUtils.e(TAG, String.format("authorizeActionOnCancel: %S", ""));
                if (callback != null) {
                    callback.onCancel(platformName.getName(), action);
                }
            }
        });
    }

    /**
     * 获取平台用户信息
     */
    private static void getUserInfo(EPlatform platformName, LoginAuthCallback callback) {
        JShareInterface.getUserInfo(platformName.getName(), new AuthListener() {
            @Override
            public void onComplete(Platform platform, int action, BaseResponseInfo info) {
                LogUtils.e(TAG, "getUserInfo：" + " onComplete,data" + info.getOriginData());
                // The profile step mirrors the token step: a UserInfo response is parsed, and
                // anything else becomes an error.
                if (info instanceof UserInfo) {
                    Gson gson = new Gson();
                    Map<String, String> dataMap = gson.fromJson(info.getOriginData(), Map.class);
                    if (callback != null) {
                        // Each parser gets the bean built during authorization, so token and
                        // profile fields end up combined. Parsing only happens when a callback
                        // exists.
                        switch (platformName) {
                            case WeChat:
                                mThirdPlatformBean = new WechatPlatform().parseUserInfo(dataMap, mThirdPlatformBean);
                                break;
                            case Sina:
                                mThirdPlatformBean = new SinaPlatform().parseUserInfo(dataMap, mThirdPlatformBean);
                                break;
                            case Qq:
                                mThirdPlatformBean = new QQPlatform().parseUserInfo(dataMap, mThirdPlatformBean);
                                break;
                            default:
                                break;
                        }
                        // If no bean was produced, for instance for a platform without a parser
                        // and no earlier login, no callback method is called at all.
                        if (mThirdPlatformBean != null) {
                            callback.onSuccess(platformName.getName(), action, mThirdPlatformBean);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(platformName.getName(), action, new Throwable("获取用户信息失败"));
                    }
                }
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                LogUtils.e(TAG, String.format("getUserInfoOnError: %S", error.toString()));
                if (callback != null) {
                    callback.onError(platformName.getName(), action, error);
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                LogUtils.e(TAG, String.format("getUserInfoOnCancel: %S", ""));
                if (callback != null) {
                    callback.onCancel(platformName.getName(), action);
                }
            }
        });
    }
}
