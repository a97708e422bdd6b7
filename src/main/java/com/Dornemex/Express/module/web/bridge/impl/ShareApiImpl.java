/*
 * Shares web content through Umeng share boards and reports the outcome to the page by running its
 * shareSuc, shareFail or shareCancel script. share maps the bean's platform to SHARE_MEDIA
 * targets, then picks an image share or a web-page share by the bean's type. Each share gets a
 * fresh callback from createShareCallback.
 */
package com.Dornemex.Express.module.web.bridge.impl;

import android.app.Activity;
import android.webkit.WebView;

import com.Dornemex.Express.module.share.ShareCallback;
import com.Dornemex.Express.module.share.ShareUtils;
import com.Dornemex.Express.module.web.ShareBean;
import com.Dornemex.Express.module.web.ShareHelper;
import com.Dornemex.Express.module.web.bridge.ShareApi;
import com.Dornemex.Express.module.web.webview.WebViewScripts;
import com.eltara.text.StringUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareApiImpl implements ShareApi {

    private Activity activity;
    private WebView webView;

    public ShareApiImpl(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void share(ShareBean shareData) {
        SHARE_MEDIA[] shareMediaArray = ShareHelper.getShareMediaArray(shareData.getPlatform());
        // No mapped platforms means nothing is shared and no script runs.
        if (shareMediaArray == null) {
            return;
        }
        switch (shareData.getType()) {
            case "img":
                // An image share needs an image URL; without one the call returns silently.
                if (StringUtils.isNullOrEmpty(shareData.getImageUrl())) {
                    return;
                }
                UMImage umImage = ShareHelper.createShareImage(activity, shareData.getImageUrl());
                ShareUtils.shareImageBoard(activity, umImage, shareMediaArray, createShareCallback());
                break;
            case "content":
                ShareUtils.shareWebPageBoard(activity, shareData, shareMediaArray, createShareCallback());
                break;
            // Types other than img and content are ignored.
            default:
                break;
        }
    }

    /**
     * Each callback runs the ShareCallback base behaviour first and then the matching page script;
     * onStart only runs the base behaviour.
     */
    private ShareCallback createShareCallback() {
        return new ShareCallback() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                super.onStart(platform);
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                super.onResult(platform);
                onShareSuccess();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                super.onError(platform, t);
                onShareFail();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                super.onCancel(platform);
                onShareCancel();
            }
        };
    }

    private void onShareSuccess() {
        // Runs a fixed javascript: URL with no arguments, so the page learns only the outcome, not
        // which platform was used.
        WebViewScripts.runScript(webView, "javascript:shareSuc()");
    }

    private void onShareFail() {
        WebViewScripts.runScript(webView, "javascript:shareFail()");
    }

    private void onShareCancel() {
        WebViewScripts.runScript(webView, "javascript:shareCancel()");
    }

}
