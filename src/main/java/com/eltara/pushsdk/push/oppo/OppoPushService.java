/*
 * OPPO channel: the constructor initialises the Heytap push manager and records whether push is
 * supported. register reads the key and secret from manifest meta-data and registers with a
 * callback that reports the registerId as an OPPO token on success. Most other callback results
 * are only written to the debug log.
 */
package com.eltara.pushsdk.push.oppo;

import android.content.pm.PackageManager;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;

import com.eltara.pushsdk.push.base.BasePushService;
import push.util.AppContextHolder;
import com.eltara.pushsdk.push.b.MetaDataReader;

public class OppoPushService extends BasePushService {
    /**
     * Fixed at construction after init, so isSupport does not query the manager again.
     */
    private final boolean supported;

    public OppoPushService() {
        // Because init runs in the constructor, it always precedes isSupportPush and any register
        // call made on this instance.
        HeytapPushManager.init(AppContextHolder.getContext(), false);
        supported = HeytapPushManager.isSupportPush(AppContextHolder.getContext());
    }

    private ICallBackResultService createCallback() {
        return new ICallBackResultService() {
            @Override
            public void onRegister(int code, String registerId) {
                // Code 0 means success; only then is registerId forwarded, through the outer
                // instance's reportToken, to the listener.
                if (code == 0) {
                    showResult("注册成功", "registerId:" + registerId);
                    OppoPushService.this.reportToken(registerId, "OPPO");
                } else {
                    // On failure the registerId argument is logged as the message text.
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
            public void onSetPushTime(int code, String s) {
                showResult("SetPushTime", "code=" + code + ",result:" + s);
            }

            @Override
            public void onGetPushStatus(int code, int status) {
                // Both code and status must be 0 to count as normal; for example code 0 with
                // status 1 logs the error title.
                if (code == 0 && status == 0) {
                    showResult("Push状态正常", "code=" + code + ",status=" + status);
                } else {
                    showResult("Push状态错误", "code=" + code + ",status=" + status);
                }
            }

            @Override
            public void onGetNotificationStatus(int code, int status) {
                if (code == 0 && status == 0) {
                    showResult("通知状态正常", "code=" + code + ",status=" + status);
                } else {
                    showResult("通知状态错误", "code=" + code + ",status=" + status);
                }
            }

            @Override
            public void onError(int code, String s) {

            }
        };
    }

    /**
     * The title doubles as the Log.d tag.
     */
    private void showResult(String title, String content) {
        Log.d(title, "showResult: " + content);
    }

    @Override
    public void register() {
        ICallBackResultService callback = createCallback();
        try {
            showResult("初始化注册", "调用register接口");
            // A NameNotFoundException from the reader is rethrown below as
            // IllegalArgumentException; any other failure is only printed.
            String appKey = MetaDataReader.readMetaData(AppContextHolder.getContext(), "OPPO_PUSH_APPKEY");
            String appSecret = MetaDataReader.readMetaData(AppContextHolder.getContext(), "OPPO_PUSH_APPSECRET");
            HeytapPushManager.register(AppContextHolder.getContext(), appKey, appSecret, callback);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException("请在AndroidManifest.xml配置OPPO_PUSH_APPKEY,OPPO_PUSH_APPSECRET");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public boolean isSupport() {
        return supported;
    }

    @Override
    public void requestPermission() {
        // Both calls are made every time, with no check of the current notification status.
        HeytapPushManager.openNotificationSettings();
        HeytapPushManager.requestNotificationPermission();
    }
}
