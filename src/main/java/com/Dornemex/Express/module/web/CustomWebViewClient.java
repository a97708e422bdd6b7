package com.Dornemex.Express.module.web;

import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.Dornemex.Express.module.web.bridge.UrlInterceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Web view client that hands every navigation to its url interceptors first; the first one that
 * handles the url stops the web view from loading it.
 */
public class CustomWebViewClient extends WebViewClient {

    private final List<UrlInterceptor> interceptors = new ArrayList<>();

    public void addInterceptor(UrlInterceptor interceptor) {
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
    }

    private boolean intercept(String url) {
        for (UrlInterceptor interceptor : interceptors) {
            if (interceptor.intercept(url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书校验失败时终止加载
        handler.cancel();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (intercept(request.getUrl().toString())) return true;
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (intercept(url)) return true;
        return super.shouldOverrideUrlLoading(view, url);
    }
}
