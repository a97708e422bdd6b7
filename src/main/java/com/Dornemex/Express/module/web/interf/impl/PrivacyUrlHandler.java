/*
 * A UrlFilter that catches links under the app's fixed about-page prefix, opens them in
 * PrivacyWebPageDetail and returns true to mark them as handled.
 */
package com.Dornemex.Express.module.web.interf.impl;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.privacy.PrivacyWebPageDetail;

import java.lang.ref.WeakReference;

import webbridge.UrlFilter;

/**
 * 处理隐私政策页面链接
 */
public class PrivacyUrlHandler implements UrlFilter {

    /**
     * The activity is held weakly, so this filter does not keep a finished activity reachable.
     */
    private WeakReference<FragmentActivity> activityRef;

    public PrivacyUrlHandler(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public boolean shouldIntercept(String url) {
        if (handlePrivacyLink(activityRef.get(), url)) {
            return true;
        }
        return false;
    }

    private boolean handlePrivacyLink(@NonNull FragmentActivity activity, String url) {
        // A null URL, or any address outside the prefix, falls through as not intercepted.
        if ((url != null && url.startsWith("https://m.parcel-app.example/about/"))) {
            PrivacyWebPageDetail.start(activity, url, "", "");
            return true;
        }
        return false;
    }

}
