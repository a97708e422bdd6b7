/*
 * Registers with the heytap push SDK using an app key and secret from manifest meta-data and a
 * callback that forwards a successful registerId to notifyToken as "OPPO"; support is checked once
 * in the constructor. Registration, unregistration, status and push-time results go to Android Log
 * through showResult, while the alias, account and tag callbacks just defer to PushAdapter.
 */
package com.eltara.pushsdk.push.oppo;

import android.content.pm.PackageManager;
import android.util.Log;

import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.callback.PushAdapter;
import com.heytap.mcssdk.callback.PushCallback;
import com.heytap.mcssdk.mode.SubscribeResult;
import com.eltara.pushsdk.push.a.BasePushChannel;
import com.eltara.pushsdk.push.b.AppContext;
import com.eltara.pushsdk.push.b.MetaDataReader;

import java.util.List;

public class OppoPushChannel extends BasePushChannel {

    /**
     * Set from PushManager.isSupportPush at construction, so AppContext must already hold a
     * context when this class is created, or getContext throws.
     */
    private final boolean supported;

    public OppoPushChannel() {
        supported = PushManager.isSupportPush(AppContext.getContext());
    }

    @Override
    public void register2() {
        // A fresh callback is built on every register2 call, and its onRegister is what delivers
        // the token.
        final PushCallback mPushCallback = createCallback();
        try {
            showResult("初始化注册", "调用register接口");
            String appKey = MetaDataReader.readMetaData(AppContext.getContext(), "OPPO_PUSH_APPKEY");
            String appSecret = MetaDataReader.readMetaData(AppContext.getContext(), "OPPO_PUSH_APPSECRET");

            // No token comes back from this call; it arrives later through onRegister.
            PushManager.getInstance().register(AppContext.getContext(),
                    appKey, appSecret, mPushCallback);
        } catch (PackageManager.NameNotFoundException e) {
            // Missing meta-data becomes an IllegalArgumentException for the caller, while any
            // other failure is only printed.
            throw new IllegalArgumentException("请在AndroidManifest.xml配置OPPO_PUSH_APPKEY,OPPO_PUSH_APPSECRET");
        } catch (Exception exception) {
            exception.printStackTrace();
        }


    }

    private PushCallback createCallback() {
        return new PushAdapter() {


            @Override
            public void onRegister(int code, String registerId) {
                // Only code 0 sends a token; on any other code registerId is logged as the message
                // and nothing reaches the listener.
                if (code == 0) {
                    showResult("注册成功", "registerId:" + registerId);
                    notifyToken(registerId,"OPPO");
                } else {
                    showResult("注册失败", "code=" + code + ",msg=" + registerId);
                }
            }


            @Override
            public void onUnRegister(int code) {
                if (code == 0) {
                    showResult("注销成功", "code=" + code);
                } else {
                    showResult("注销失败", "code=" + code);
                }
            }

            @Override
            public void onGetPushStatus(final int code, int status) {
                // Status counts as normal only when both values are 0, so code=0,status=1 logs the
                // error title.
                if (code == 0 && status == 0) {
                    showResult("Push状态正常", "code=" + code + ",status=" + status);
                } else {
                    showResult("Push状态错误", "code=" + code + ",status=" + status);
                }
            }

            @Override
            public void onGetNotificationStatus(final int code, int status) {
                if (code == 0 && status == 0) {
                    showResult("通知状态正常", "code=" + code + ",status=" + status);
                } else {
                    showResult("通知状态错误", "code=" + code + ",status=" + status);
                }
            }


            @Override
            public void onSetPushTime(final int code, final String result) {
                showResult("SetPushTime", "code=" + code + ",result:"
                        + result);
            }

            // These remaining overrides only call PushAdapter, so their results are neither logged
            // nor forwarded.
            @Override
            public void onGetAliases(final int code, List<SubscribeResult> result) {
                super.onGetAliases(code, result);
            }

            @Override
            public void onSetAliases(final int code, List<SubscribeResult> result) {
                super.onSetAliases(code, result);
            }

            @Override
            public void onUnsetAliases(final int code, List<SubscribeResult> result) {
                super.onUnsetAliases(code, result);
            }

            @Override
            public void onSetUserAccounts(final int code, List<SubscribeResult> result) {
                super.onSetUserAccounts(code, result);
            }

            @Override
            public void onUnsetUserAccounts(final int code, List<SubscribeResult> result) {
                super.onUnsetUserAccounts(code, result);
            }

            @Override
            public void onGetUserAccounts(final int code, List<SubscribeResult> result) {
                super.onGetUserAccounts(code, result);
            }

            @Override
            public void onSetTags(final int code, List<SubscribeResult> result) {
                super.onSetTags(code, result);
            }

            @Override
            public void onUnsetTags(final int code, List<SubscribeResult> result) {
                super.onUnsetTags(code, result);
            }

            @Override
            public void onGetTags(final int code, List<SubscribeResult> result) {
                super.onGetTags(code, result);


            }
        };
    }

    private void showResult(final String title, final String content) {
        // The title is used as the Log tag, so entries spread over several tags rather than one.
        Log.d(title, "showResult: " + content);
    }

    @Override
    public void openNotificationSettings2() {
        // Opens the notification settings, then requests notification permission, both through the
        // PushManager singleton.
        PushManager.getInstance().openNotificationSettings();
        PushManager.getInstance().requestNotificationPermission();
    }

    @Override
    public boolean isSupported() {
        // Returns the value captured in the constructor, so later device changes are not
        // reflected.
        return supported;
    }

    /**
     * Debug mode has no effect on this channel.
     */
    @Override
    public void setDebugMode(boolean debug) {

    }
}
