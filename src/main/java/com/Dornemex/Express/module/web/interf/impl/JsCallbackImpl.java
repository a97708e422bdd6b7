/*
 * Forwards a call from bridge code to a JavaScript function in the held WebView, passing the
 * method name and a JSON string through WebViewHelper.
 */
package com.Dornemex.Express.module.web.interf.impl;

import android.webkit.WebView;

import com.Dornemex.Express.module.web.utils.WebViewHelper;

import webbridge.JsCallback;

public class JsCallbackImpl implements JsCallback {

    private WebView webView;

    public JsCallbackImpl(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void callJs(String methodName, String json) {
        WebViewHelper.callJsFunction(webView, methodName, json);
    }

}
