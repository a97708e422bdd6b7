/*
 * WebViewClient that lets registered UrlFilter objects take over navigations, reports each
 * finished page's title, and aborts loads that fail certificate checks. Before normal loading,
 * both shouldOverrideUrlLoading overloads log the URL and ask the filters in the order they were
 * added. A URL counts as handled as soon as the first filter claims it, and the WebView then does
 * not load it itself. The title callback is optional and can be chained from the setter.
 */
package com.Dornemex.Express.module.web;

import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.eltara.utils.log.LogUtils;
import webbridge.UrlFilter;

import java.util.ArrayList;
import java.util.List;

public class PageWebViewClient extends WebViewClient {
    private static final String TAG = "MyWebViewClient";
    private List<UrlFilter> interceptors;

    public PageWebViewClient() {
        if (interceptors == null) {
            interceptors = new ArrayList<>();
        }
    }

    /**
     * Stops at the first filter that returns true, so later filters are not consulted for that
     * URL. With no filters, nothing is intercepted.
     */
    private boolean shouldIntercept(String url) {
        if (interceptors != null && !interceptors.isEmpty()) {
            for (UrlFilter interceptor : interceptors) {
                if (interceptor.shouldIntercept(url)) {
                    return true;
                }
            }
        }
        return false;
    }


    public void addInterceptor(UrlFilter interceptor) {
        if (interceptors == null) {
            interceptors = new ArrayList<>();
        }
        interceptors.add(interceptor);
    }

    private TitleCallback titleCallback;

    public PageWebViewClient setTitleCallback(TitleCallback titleCallback) {
        this.titleCallback = titleCallback;
        return this;
    }

    /**
     * Sends the title the WebView reports once loading ends. Nothing happens unless
     * setTitleCallback was called first.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        if (null != titleCallback) {
            titleCallback.getTitle(view.getTitle());
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (description.equals("net::ERR_UNKNOWN_URL_SCHEME")) {

        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书校验失败时一律终止加载
        handler.cancel();
    }

    /**
     * Used on API 21 and above, where the URL comes from the request. Returning true tells the
     * WebView the app has taken the navigation.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        LogUtils.logError(TAG, url);
        if (shouldIntercept(url)) return true;
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * Older String-based callback. It applies the same logging and filtering as the request-based
     * overload, so devices on either API level behave the same.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.logError(TAG, url);
        if (shouldIntercept(url)) return true;
        return super.shouldOverrideUrlLoading(view, url);
    }

    public interface TitleCallback {
        void getTitle(String title);
    }
}
