/*
 * Huawei channel: register reads the app id and token scope from manifest meta-data, then asks the
 * Huawei instance-id service for a token on a new thread. A token that is not empty is reported
 * with type HUAWEI.
 */
package com.eltara.pushsdk.push.huawei;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import com.eltara.pushsdk.push.base.BasePushService;
import push.util.AppContextHolder;
import push.util.DeviceSupport;
import com.eltara.pushsdk.push.b.MetaDataReader;

public class HuaweiPushService extends BasePushService {
    /**
     * Evaluated once when the instance is created, so isSupport returns that fixed value.
     */
    private final boolean supported = DeviceSupport.isSupported();


    @Override
    public void register() {
        // The token request runs off the calling thread, so the listener is also notified on this
        // new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String appId = MetaDataReader.readMetaData(AppContextHolder.getContext(), "HW_APP_ID");
                    String scope = MetaDataReader.readMetaData(AppContextHolder.getContext(), "HW_TOKEN_SCOPE");
                    HmsInstanceId hmsInstanceId = HmsInstanceId.getInstance(AppContextHolder.getContext());
                    String token = hmsInstanceId.getToken(appId, scope);
                    // A null or empty token is not reported.
                    if (!TextUtils.isEmpty(token)) {
                        reportToken(token, "HUAWEI");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    throw new IllegalArgumentException("请在AndroidManifest.xml配置HW_APP_ID,HW_TOKEN_SCOPE");
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public boolean isSupport() {
        return supported;
    }
}
