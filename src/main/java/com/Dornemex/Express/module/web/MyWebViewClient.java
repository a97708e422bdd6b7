/*
 * WebViewClient that lets registered interceptors claim a URL before the WebView loads it, and
 * reports the page title to an optional callback when a page finishes. Pages with SSL errors are
 * cancelled.
 */
package com.Dornemex.Express.module.web;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.Dornemex.Express.module.web.interf.Inteceptor;
import com.eltara.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MyWebViewClient extends WebViewClient {
    private static final String TAG = "MyWebViewClient";
    private LoadCallBack callBack;
    /**
     * Created in the constructor and also lazily in addInteceptor. Interceptors are consulted in
     * the order they were added.
     */
    private List<Inteceptor> mInteceptors;

    public MyWebViewClient() {
        if (mInteceptors == null){
            mInteceptors = new ArrayList<>();
        }
    }

    /**
     * 添加对Url拦截的监听
     * @param inteceptor
     */
    public void addInteceptor(Inteceptor inteceptor){
        if (mInteceptors == null){
            mInteceptors = new ArrayList<>();
        }
        mInteceptors.add(inteceptor);
    }

    /**
     * Returns this so the setter can be chained after construction.
     */
    public MyWebViewClient setCallBack(LoadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Both overloads, the String one and the WebResourceRequest one, go through the same
     * interceptor check, so behavior matches across API levels. Returning true stops the WebView
     * from loading the URL itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.e(TAG,url);
        if (inteceptor(url)){
            return true;
        }
        return super.shouldOverrideUrlLoading(view,url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        LogUtils.e(TAG,url);
        if (inteceptor(url)){
            return true;
        }
        return super.shouldOverrideUrlLoading(view,request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (callBack != null) {
            // Reads the title from the WebView once loading has finished. With no callback set,
            // nothing is reported.
            callBack.getTitle(view.getTitle());
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (description.equals("net::ERR_UNKNOWN_URL_SCHEME")){

        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // pages with certificate errors are not loaded
        handler.cancel();
    }

    /**
     *
     * @param url 网页链接Uri
     * @return true被拦截，不会继续往下执行，false不会拦截，将继续往下执行
     */
    private boolean inteceptor(String url){
        // The first interceptor that returns true wins. For example, with [A, B] registered and A
        // claiming the URL, B is never asked. An empty list means no URL is intercepted.
        if (mInteceptors != null && !mInteceptors.isEmpty()){
            for (Inteceptor inteceptor : mInteceptors) {
                if (inteceptor.inteceptor(url)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Receiver for the title of each finished page.
     */
    public interface LoadCallBack {
        /**
         * 获取当前页面的title
         * @param title 当前页面的title
         */
        void getTitle(String title);
    }

}
