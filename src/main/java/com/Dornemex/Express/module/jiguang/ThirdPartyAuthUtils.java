/*
 * Runs a third-party sign-in through the share SDK in three chained steps. reauthorize clears any
 * stored authorization; when that completes it calls authorize, and a token response there leads
 * on to fetchUserInfo. The token and the user profile are each parsed from the SDK's raw JSON into
 * the static authBean, and the profile step fills that bean in before passing it to
 * ThirdPartyAuthCallback.onSuccess. Any cancel or error along the chain goes to the callback
 * instead, and every step accepts a null callback.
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

import java.util.Map;

import com.eltara.utils.log.LogUtils;

public class ThirdPartyAuthUtils {
    private static final String TAG = "JUtils";
    /**
     * Holds the token data parsed in authorize until fetchUserInfo merges the profile into it.
     * Because it is static, overlapping sign-in flows read and write the same value.
     */
    private static ThirdPlatformBean authBean;

    /**
     * Asks the SDK to authorize the platform by its SDK name. Only an AccessTokenInfo response
     * goes on to fetchUserInfo; any other response is reported to the callback as an error.
     */
    private static void authorize(final SharePlatform sharePlatform, final ThirdPartyAuthCallback callback) {
        JShareInterface.authorize(sharePlatform.getName(), new AuthListener() {
            @Override
            public void onComplete(Platform platform, int i, BaseResponseInfo baseResponseInfo) {
                LogUtils.logError(TAG, "authorizeAction： onComplete");
                if (baseResponseInfo instanceof AccessTokenInfo) {
                    // Gson parses the raw JSON into a plain Map, so JSON numbers reach the
                    // platform parsers as Double values.
                    Map map = new Gson().fromJson(baseResponseInfo.getOriginData(), Map.class);
                    switch (sharePlatform) {
                        case WeChat:
                            authBean = new WechatPlatform().parseAuthData(map);
                            break;
                        case Qq:
                            authBean = new QQPlatform().parseAuthData(map);
                            break;
                        case Sina:
                            authBean = new SinaPlatform().parseAuthData(map);
                            break;
                        // Platforms other than WeChat, Qq and Sina leave authBean as it was, yet
                        // still go on to fetchUserInfo.
                        default:
                            break;
                    }
                    fetchUserInfo(sharePlatform, callback);
                } else {
                    if (callback != null) {
                        callback.onError(sharePlatform.getName(), i, new Throwable("授权失败"));
                    }
                }

            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.logError(TAG, String.format("authorizeActionOnCancel: %S", ""));
                if (callback != null) {
                    callback.onCancel(sharePlatform.getName(), i);
                }
            }

            @Override
            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                // Only the first code, i, is passed to the callback; i1 appears only in this log
                // line, and %S upper-cases the message.
                LogUtils.logError(TAG, String.format("authorizeActionOnCancel: %S", throwable.toString()));
                if (callback != null) {
                    callback.onError(sharePlatform.getName(), i, throwable);
                }
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param sharePlatform
     */
    private static void fetchUserInfo(SharePlatform sharePlatform, final ThirdPartyAuthCallback callback) {
        // Requests the profile of the platform that was just authorized. The profile is merged
        // into the token data that authorize stored in authBean, so this step must run after that
        // one.
        JShareInterface.getUserInfo(sharePlatform.getName(), new AuthListener() {
            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.logError(TAG, String.format("getUserInfoOnCancel: %S", ""));
                if (callback != null) {
                    callback.onCancel(sharePlatform.getName(), i);
                }
            }

            @Override
            public void onComplete(Platform platform, int i, BaseResponseInfo baseResponseInfo) {
                // The raw data is logged before the type check, so responses that are not UserInfo
                // are logged too.
                LogUtils.logError(TAG, "getUserInfo： onComplete,data" + baseResponseInfo.getOriginData());

                if (baseResponseInfo instanceof UserInfo) {
                    Map map = new Gson().fromJson(baseResponseInfo.getOriginData(), Map.class);
                    // With a null callback the profile is never parsed, and authBean keeps only
                    // the token data.
                    if (callback != null) {
                        switch (sharePlatform) {
                            case WeChat:
                                authBean = new WechatPlatform().parseUserInfo(map, authBean);
                                break;
                            case Sina:
                                authBean = new SinaPlatform().parseUserInfo(map, authBean);
                                break;
                            case Qq:
                                authBean = new QQPlatform().parseUserInfo(map, authBean);
                                break;
                            default:
                                break;
                        }
                        // If authBean is still null here, the flow ends with no callback at all.
                        // For example, a platform outside the switch on the first sign-in leaves
                        // it at its initial null.
                        if (authBean != null) {
                            callback.onSuccess(sharePlatform.getName(), i, authBean);
                        }

                    }
                } else {
                    if (callback != null) {
                        callback.onError(sharePlatform.getName(), i, new Throwable("获取用户信息失败"));
                    }
                }
            }

            @Override
            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                LogUtils.logError(TAG, String.format("getUserInfoOnError: %S", throwable.toString()));
                if (callback != null) {
                    callback.onError(sharePlatform.getName(), i, throwable);
                }
            }
        });

    }

    /**
     * 取消并重新授权
     *
     * @param sharePlatform
     */
    public static void reauthorize(final SharePlatform sharePlatform, final ThirdPartyAuthCallback callback) {
        // Removes any stored authorization first so that the SDK asks the user again. The real
        // authorize starts only when the removal completes; a cancel or an error ends the flow at
        // this step.
        JShareInterface.removeAuthorize(sharePlatform.getName(), new AuthListener() {
            @Override
            public void onComplete(Platform platform, int i, BaseResponseInfo baseResponseInfo) {
                LogUtils.logError(TAG, "removeAuthorize： onComplete");
                authorize(sharePlatform, callback);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.logError(TAG, String.format("loginActionOnCancel: %S", ""));
                if (callback != null) {
                    callback.onCancel(sharePlatform.getName(), i);
                }
            }

            @Override
            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                LogUtils.logError(TAG, String.format("loginActionOnError: %S", throwable.toString()));
                if (callback != null) {
                    callback.onError(sharePlatform.getName(), i, throwable);
                }
            }
        });
    }
}
