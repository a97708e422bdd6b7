/*
 * Performs a share that a page asks for and reports the outcome back to it. The bean's platform
 * string is mapped to EPlatform targets. A text share goes through h5Share with the whole bean. An
 * image share goes through shareH5Image with the image string. Every share gets a new listener.
 * After the base class handling, that listener runs shareSuc, shareFail or shareCancel in the
 * page.
 */
package com.Dornemex.Express.module.web.interf.impl;

import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.Dornemex.Express.module.jiguang.EPlatform;
import com.Dornemex.Express.module.jiguang.JShareUtils;
import com.Dornemex.Express.module.umeng.MyShareListener;
import com.Dornemex.Express.module.web.WebShareBean;
import com.Dornemex.Express.module.web.WebShareConstant;
import com.Dornemex.Express.module.web.interf.H5Share;
import com.Dornemex.Express.module.web.utils.WebViewExecuteUtils;
import com.eltara.utils.string.StringUtils;

/**
 * H5分享---实现逻辑
 *
 */
public class H5ShareIml implements H5Share {

    private AppCompatActivity activity;
    private WebView webView;

    public H5ShareIml(AppCompatActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void callBack(WebShareBean shareBean) {
        // A null mapping means no targets, so nothing is shared and the page gets no callback.
        EPlatform[] platform = JShareUtils.getShareMediaByPlatform(shareBean.getPlatorm());
        if (platform == null) return;
        // A switch on a null share type throws NullPointerException; types other than content and
        // img are ignored without a callback.
        switch (shareBean.getShareType()) {
            case WebShareConstant.ShareType.CONTENT:
                JShareUtils.h5Share(activity,shareBean,platform, getShareListener());
                break;
            case WebShareConstant.ShareType.IMG:
                // An empty image string ends the request without any callback to the page.
                if (StringUtils.isEmpty(shareBean.getShareImg())) return;
                JShareUtils.shareH5Image(activity,shareBean.getShareImg(),platform,getShareListener());
                break;
        }
    }

    private MyShareListener getShareListener() {
        return  new MyShareListener() {
            @Override
            public void onSuccess(EPlatform platform) {
                // The super calls keep the base listener's own handling before the page is told.
                super.onSuccess(platform);
                shareSuccess();
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                shareFail();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                shareCancel();
            }
        };
    }


    /** 分享成功 **/
    private void shareSuccess() {
        WebViewExecuteUtils.executeJs(webView,"javascript:shareSuc()");
    }

    /** 分享失败 **/
    private void shareFail() {
        WebViewExecuteUtils.executeJs(webView,"javascript:shareFail()");
    }

    /** 分享取消 **/
    private void shareCancel() {
        WebViewExecuteUtils.executeJs(webView,"javascript:shareCancel()");
    }
}
