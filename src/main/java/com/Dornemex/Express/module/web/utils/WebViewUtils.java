package com.Dornemex.Express.module.web.utils;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Checks on the page loaded in a WebView before the app calls into it through the page's
 * __kd__bridge__ object.
 */
public class WebViewUtils {

    /**
     * Tells the callback (on the WebView's thread) whether the page offers __kd__bridge__.trigger,
     * through which the named function is called. A null WebView answers false.
     */
    public static void checkJsFunction(final WebView webView, final String functionName, final Function1<Boolean, Unit> callback) {
        if (webView == null) {
            callback.invoke(false);
            return;
        }
        final String js = "javascript:(function(){var b=window.__kd__bridge__;"
                + "return !!(b && typeof b.trigger === 'function');})()";
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(js, value -> callback.invoke("true".equals(value)));
            }
        });
    }
}
