/*
 * Catches navigation to the site's about pages and opens them in the privacy detail screen.
 * inteceptor returns true only after that screen has been started for the URL, and false
 * otherwise.
 */
package com.Dornemex.Express.module.web.interf.impl;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.privacy.PrivacyWebPageDetail;
import com.Dornemex.Express.module.web.interf.Inteceptor;

import java.lang.ref.WeakReference;

/**
 * 在H5拦截层做一些特殊的处理
 *
 */

public class PrivacyInteceptor implements Inteceptor {

    private WeakReference<FragmentActivity> mWeakReference;

    public PrivacyInteceptor(FragmentActivity activity) {
        mWeakReference = new WeakReference<>(activity);
    }


    @Override
    public boolean inteceptor(String url) {
        if (jumpLink(mWeakReference.get(), url)) return true;
        return false;
    }

    /**
     * 跳转到隐私政策详情页
     *
     * @return true为已拦截
     */
    private boolean jumpLink(FragmentActivity activity, String url) {
        // This is a prefix match, so any page below the about section is caught; a null url
        // returns false.
        if (url != null && url.startsWith("https://m.expressapp.example/about/")) {
            // Both empty strings are passed as the screen's remaining arguments.
            PrivacyWebPageDetail.start(activity, url, "","");
            return true;
        }
        return false;
    }
}
