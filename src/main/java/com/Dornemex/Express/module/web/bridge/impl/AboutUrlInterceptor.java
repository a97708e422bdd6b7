/*
 * Claims URLs that begin with one fixed about-page prefix and opens them through AdsNavigator
 * instead of the web view loading them. Every other URL, including null, is declined.
 */
package com.Dornemex.Express.module.web.bridge.impl;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.web.AdsNavigator;
import com.Dornemex.Express.module.web.bridge.UrlInterceptor;

import java.lang.ref.WeakReference;

public class AboutUrlInterceptor implements UrlInterceptor {

    /**
     * Weak, so the interceptor does not keep the activity alive; get() may return null once the
     * activity is collected.
     */
    private WeakReference<FragmentActivity> activityRef;

    public AboutUrlInterceptor(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public boolean intercept(String url) {
        if (handleAboutUrl(activityRef.get(), url)) return true;
        return false;
    }

    private boolean handleAboutUrl(FragmentActivity activity, String url) {
        if (url != null && url.startsWith("https://m.parcelapp.example/about/")) {
            AdsNavigator.openUrl(activity, url);
            return true;
        }
        return false;
    }
}
