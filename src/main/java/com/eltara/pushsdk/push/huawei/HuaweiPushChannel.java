/*
 * Fetches the HMS push token on a background thread with the app id and scope read from manifest
 * meta-data, and hands a non-empty result to notifyToken as "HUAWEI"; support is decided once in
 * the constructor.
 */
package com.eltara.pushsdk.push.huawei;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.eltara.pushsdk.push.a.BasePushChannel;
import com.eltara.pushsdk.push.b.AppContext;
import com.eltara.pushsdk.push.b.MetaDataReader;
import push.util.DeviceSupport;

public class HuaweiPushChannel extends BasePushChannel {


    /**
     * Cached result of DeviceSupport.isSupported, returned by isSupported.
     */
    private final boolean supported;

    public HuaweiPushChannel(){
        supported = DeviceSupport.isSupported();
    }

    @Override
    public void register2() {
        // getToken runs off the caller's thread, so notifyToken and the listener behind it run on
        // this new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String appId = MetaDataReader.readMetaData(AppContext.getContext(), "HW_APP_ID");
                    String scope = MetaDataReader.readMetaData(AppContext.getContext(), "HW_TOKEN_SCOPE");

                    String token = HmsInstanceId.getInstance(AppContext.getContext()).getToken(appId, scope);

                    if (!TextUtils.isEmpty(token)) {
                        notifyToken(token,"HUAWEI");
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    // Missing meta-data raises this exception on the worker thread, not in the
                    // register2 caller.
                    throw new IllegalArgumentException("请在AndroidManifest.xml配置HW_APP_ID,HW_TOKEN_SCOPE");
                } catch (ApiException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }


    @Override
    public boolean isSupported() {
        return supported;
    }
}
