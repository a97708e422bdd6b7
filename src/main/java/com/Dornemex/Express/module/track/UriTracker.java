/*
 * Reports an external URI and the page it opened to Kuaidi100Api.appStat, but only after privacy
 * consent and only for a non-null URI.
 */
package com.Dornemex.Express.module.track;

import android.net.Uri;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.Kuaidi100Api;

/**
 * 外部Uri传参统计工具类
 */
public class UriTracker {

    /**
     * 统计外部URI跳转
     * @param pageName 页面标识
     */
    public static void trackUri(Uri uri, String pageName) {
        // 隐私限制直接返回
        if (!ExpressApplication.privacyAgreed) {
            return;
        }
        // 空对象直接返回
        if (uri == null) {
            return;
        }
        try {
            // The URI is sent in its full string form, including any query parameters.
            Kuaidi100Api.appStat(uri.toString(), pageName);
        } catch (Exception e) {
            e.printStackTrace(); // 统计失败不影响主流程
        }
    }


}
