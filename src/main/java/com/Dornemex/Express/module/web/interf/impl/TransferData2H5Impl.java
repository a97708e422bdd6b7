/*
 * Sends data into the page: WebViewExecuteUtils runs the named script function with the data
 * string on the wrapped web view. The class holds that view and nothing else.
 */
package com.Dornemex.Express.module.web.interf.impl;

import android.webkit.WebView;

import com.Dornemex.Express.module.web.interf.TransferData2H5;
import com.Dornemex.Express.module.web.utils.WebViewExecuteUtils;

/**
 * 使用webview的native的JSAPI的方式向H5传递数据
 *
 *
 * */
public class TransferData2H5Impl implements TransferData2H5 {


    private WebView webView;

    public TransferData2H5Impl(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void transferData2H5(String functionName, String data) {

        // The function name and data are handed over unchanged.
        WebViewExecuteUtils.executeJs(webView, functionName, data);


    }


}
