/*
 * Runs JavaScript in a WebView on its own thread, choosing evaluateJavascript or a javascript: URL
 * by platform level, and sets a per-process WebView data directory suffix.
 */
package com.Dornemex.Express.module.web.webview;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import com.eltara.util.SdkChecker;
import com.eltara.text.StringUtils;

public class WebViewScripts {

    public static void runScript(WebView webView, String script) {
        // post queues the work on the WebView's thread, whichever thread calls this.
        webView.post(new Runnable() {
            private static void onResult(String o) {

            }

            @Override
            public void run() {
                if (SdkChecker.isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
                    // Results go to onResult, which discards them.
                    webView.evaluateJavascript(script, o -> onResult(o));
                } else {
                    webView.loadUrl(script);
                }
            }
        });
    }

    public static void callJsFunction(WebView webView, String functionName, String args) {
        // The javascript: prefix lets the string also work with loadUrl; args go in verbatim, so
        // "1,'a'" gives javascript:f(1,'a'), and empty args give javascript:f().
        String script = StringUtils.isNullOrEmpty(args) ? "javascript:" + functionName + "()"
                : "javascript:" + functionName + "(" + args + ")";
        runScript(webView, script);
    }

    /**
     * 防止多进程共用数据冲突
     */
    public static void applyDataDirectorySuffix() {
        // Both calls need API 28; the suffix must be set before the process creates its first
        // WebView.
        if (Build.VERSION.SDK_INT >= 28) {
            WebView.setDataDirectorySuffix(Application.getProcessName());
        }
    }
}
