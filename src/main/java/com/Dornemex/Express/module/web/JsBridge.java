/*
 * Exposes the @JavascriptInterface methods to page JavaScript and forwards each call to a callback
 * the host screen registers through the setters. If a callback is not set yet or has been cleared,
 * the calls that need it return silently. WebView runs these methods on its own bridge thread, not
 * the UI thread, so the callbacks are also invoked off the UI thread. JSON strings from the page
 * are parsed with Gson into LoginPayload or ShareBean before they are handed on.
 */
package com.Dornemex.Express.module.web;

import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.jiguang.SharePlatform;
import com.Dornemex.Express.module.login.bindthird.ThirdPartyAuthListener;
import com.google.gson.GsonBuilder;

import com.eltara.utils.log.LogUtils;
import app.util.StringUtils;
import com.eltara.utils.ClipboardUtils;
import com.eltara.utils.ContextUtils;
import com.Dornemex.Express.wxapi.PaySigner;
import webbridge.ShareCallback;
import webbridge.WebAppBridge;
import webbridge.WebEventListener;

public class JsBridge {

    /**
     * Only udeskJump uses this field. detach clears it, so links opened after detach get a null
     * activity.
     */
    private FragmentActivity activity;
    private ShareCallback shareCallback;
    private com.Dornemex.Express.module.login.bindthird.ThirdPartyAuthListener bindCallback;
    private webbridge.WebAppBridge loginCallback;
    private webbridge.WebEventListener shareMenuCallback;

    public JsBridge(FragmentActivity activity) {
        this.activity = activity;
    }

    public void detach() {
        activity = null;
    }

    public void setShareCallback(ShareCallback callback) {
        shareCallback = callback;
    }

    /**
     * Only the name "weixin" is forwarded to the bind callback. Any other name is ignored, even
     * when a callback is set.
     */
    @JavascriptInterface
    public void bindThird(String appName) {
        if (bindCallback == null) return;
        if ("weixin".equals(appName)) {
            bindCallback.onAuth(SharePlatform.fromName(appName));
        }
    }

    /**
     * Same target as bindThird("weixin"), but the platform is looked up by the name "WECHAT".
     */
    @JavascriptInterface
    public void bindWechat() {
        if (bindCallback == null) return;
        bindCallback.onAuth(SharePlatform.fromName("WECHAT"));
    }

    public void setBindCallback(ThirdPartyAuthListener thirdPartyAuthListener) {
        bindCallback = thirdPartyAuthListener;
    }

    @JavascriptInterface
    public void closeWebPage() {
        if (loginCallback == null) return;
        loginCallback.clearCache();
    }

    /**
     * Blank text is only logged and nothing is copied. The clipboard is reached through the shared
     * context from ContextUtils, not through the attached activity.
     */
    @JavascriptInterface
    public void copy(String data) {
        if (StringUtils.isBlank(data)) {
            LogUtils.logWarningMessage("data is null");
            return;
        }
        ClipboardUtils.copyToClipboard(ContextUtils.getContext(), data);
    }

    public void setLoginCallback(webbridge.WebAppBridge loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void setShareMenuCallback(webbridge.WebEventListener shareMenuCallback) {
        this.shareMenuCallback = shareMenuCallback;
    }

    @JavascriptInterface
    public void getUserInfo() {
        if (loginCallback == null) return;
        loginCallback.getUserInfo();
    }

    @JavascriptInterface
    public void h5CallAppLogin() {
        if (loginCallback == null) return;
        loginCallback.reload();
    }

    /**
     * Gson returns null for a JSON literal null, so the null check keeps that case from reaching
     * the listener. Malformed JSON is not caught here and throws out of the bridge call.
     */
    @JavascriptInterface
    public void login(String loginListener) {
        if (loginCallback == null) return;
        if (StringUtils.isBlank(loginListener)) return;
        LoginPayload loginPayload = new GsonBuilder().create().fromJson(loginListener, LoginPayload.class);
        if (loginPayload != null) {
            loginCallback.setListener(loginPayload);
        }
    }

    /**
     * Parsed the same way as login. A null result is dropped instead of being passed to the share
     * menu callback.
     */
    @JavascriptInterface
    public void share(String json) {
        if (shareMenuCallback == null) return;
        if (StringUtils.isBlank(json)) return;
        ShareBean shareParams = new GsonBuilder().create().fromJson(json, ShareBean.class);
        if (shareParams != null) {
            shareMenuCallback.setOnEvent(shareParams);
        }
    }

    @JavascriptInterface
    public void shareContent(String title, String incentive, String url, String imgUrl) {
        if (shareCallback == null) return;
        shareCallback.onResult(title, incentive, url, imgUrl);
    }

    /**
     * Only the path must be non-blank. The username is passed through unchecked, and PaySigner
     * gets the path first.
     */
    @JavascriptInterface
    public void startMini(String username, String path) {
        if (StringUtils.notBlank(path)) PaySigner.launchMiniProgram(path, username);
    }

    @JavascriptInterface
    public void udeskJump(String url) {
        com.Dornemex.Express.module.applink.AppLinkHelper.open(activity, url);
    }
}
