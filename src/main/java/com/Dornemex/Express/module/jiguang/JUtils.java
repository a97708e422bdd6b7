/*
 * Initializes analytics, data-collection consent, phone verification and sharing in sequence, once
 * per process; the static isInit flag makes later calls return at once.
 */
package com.Dornemex.Express.module.jiguang;

import android.content.Context;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.eltara.utils.log.LogUtils;

public class JUtils {
    private static boolean isInit;

    public static void init(Context application) {
        if (isInit) return;
        UMAnalyticsUtils.init(application);
        // 开启极光数据采集授权
        JCollectionAuth.setAuth(application, true);
        //认证
        JVerificationInterface.init(application, new RequestCallback<String>() {
            @Override
            public void onResult(int i, String s) {
                LogUtils.d("code =" + i + "msg =" + s);
            }
        });
        JVerificationInterface.setDebugMode(false);
        // JShare初始化
        JShareUtils.initShare(application);
        // Set only after every step returns, so if one throws, the flag stays false and the next
        // call repeats all steps.
        isInit = true;
    }
}
