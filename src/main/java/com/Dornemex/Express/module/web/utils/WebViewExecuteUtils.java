/*
 * Runs JavaScript inside a WebView, building a javascript: call string from a function name and
 * optional argument text when asked. A separate entry passes a Context to WebViewHelper to set up
 * the WebView data directory.
 */
package com.Dornemex.Express.module.web.utils;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.eltara.utils.APIUtil;
import com.eltara.utils.string.StringUtils;

public class WebViewExecuteUtils {

    public static void executeJs(final WebView webView, final String js) {
        // post queues the work on the view's message queue, so callers on any thread can use this,
        // and the script runs after this method returns.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (APIUtil.isSupport(19)){
                    // The result of the evaluation is ignored by this empty callback.
                    webView.evaluateJavascript(js, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }else{
                    // On this path the string is loaded as a URL, so it only runs as script when
                    // it starts with javascript:, as the three-argument overload builds it.
                    webView.loadUrl(js);
                }
            }
        });
    }

    public static void executeJs(WebView view, String function, String param) {
        String js;
        if (StringUtils.isEmpty(param)) {
            // Example: function "show" with empty param gives "javascript:show()".
            js = "javascript:" + function + "()";
        } else {
            // param is inserted verbatim, so callers must quote string arguments themselves:
            // "show" with "'a',1" gives "javascript:show('a',1)".
            js = "javascript:" + function + "(" + param + ")";
        }
        executeJs(view, js);
    }

    public static void configWebViewCacheDirWithAndroidP(Context context){
        WebViewHelper.initProcessDataDirectory(context);
    }

}
