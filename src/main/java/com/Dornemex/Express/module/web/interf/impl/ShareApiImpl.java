/*
 * Receives share requests from the web page as ShareBean, resolves the target platforms through
 * JShareUtils, and shares either an image URL or full content. The outcome of each share is
 * reported back to the page by running shareSuc, shareCancel or shareFail in the held WebView.
 */
package com.Dornemex.Express.module.web.interf.impl;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.Dornemex.Express.module.jiguang.JShareUtils;
import com.Dornemex.Express.module.jiguang.SharePlatform;
import com.Dornemex.Express.module.web.ShareBean;
import com.Dornemex.Express.module.web.utils.WebViewHelper;

import app.util.StringUtils;
import share.ShareCallback;
import webbridge.WebEventListener;

public class ShareApiImpl implements WebEventListener {

    private AppCompatActivity activity;

    private WebView webView;

    public ShareApiImpl(AppCompatActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void setOnEvent(ShareBean data) {
        SharePlatform[] platform = JShareUtils.getPlatforms(data.getPlatform());
        // A null platform array ends the request without calling back to the page.
        if (platform == null) {
            return;
        }
        // Only the types "img" and "content" lead to a share; any other type is ignored silently.
        switch (data.getType()) {
            case "img":
                // An image share needs a non-blank image URL; otherwise it returns without telling
                // the page.
                if (StringUtils.isBlank(data.getImageUrl())) {
                    return;
                }
                JShareUtils.shareImage(activity, data.getImageUrl(), platform, createShareListener());
                break;
            case "content":
                JShareUtils.shareContent(activity, data, platform, createShareListener());
                break;
        }
    }

    @NonNull
    private ShareCallback createShareListener() {
        // Each share gets a fresh callback, and the super calls keep ShareCallback's own handling
        // before the page is told.
        return new ShareCallback(){
            @Override
            public void onSuccess(SharePlatform platform) {
                super.onSuccess(platform);
                onShareSuccess();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                onShareCancel();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                onShareFail();
            }
        };
    }

    private void onShareSuccess() {
        // These results reach the page only if it defines global shareSuc, shareCancel and
        // shareFail functions.
        WebViewHelper.runScript(webView, "javascript:shareSuc()");
    }

    private void onShareCancel() {
        WebViewHelper.runScript(webView, "javascript:shareCancel()");
    }

    private void onShareFail() {
        WebViewHelper.runScript(webView, "javascript:shareFail()");
    }

}
