/*
 * Implements JsCaller by handing the function name, the data string and the held web view to
 * WebViewScripts.callJsFunction, which makes the actual script call.
 */
package com.Dornemex.Express.module.web.bridge.impl;

import android.webkit.WebView;

import com.Dornemex.Express.module.web.bridge.JsCaller;
import com.Dornemex.Express.module.web.webview.WebViewScripts;

public class JsCallerImpl implements JsCaller {

    private WebView webView;

    public JsCallerImpl(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void callJs(String function, String data) {
        WebViewScripts.callJsFunction(webView,function,data);
    }
}
