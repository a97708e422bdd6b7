/*
 * Helpers for calling JavaScript in a WebView and for keeping WebView data apart per process.
 * callJsFunction builds a "javascript:" call string and hands it to runScript, which posts it to
 * the WebView's own thread. initProcessDataDirectory finds the current process name by pid and
 * gives processes other than the main one a separate WebView data directory.
 */
package com.Dornemex.Express.module.web.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.foreground.AppForegroundUtils;
import app.util.StringUtils;
import com.eltara.utils.VersionUtils;

import java.util.List;

/**
 * WebView多进程相关工具
 */
public class WebViewHelper {


    /**
     * Android P及以上，非主进程为WebView设置以进程名为后缀的独立数据目录
     */

    public static void initProcessDataDirectory(Context context) {
        // The suffix must be set before any WebView is created in this process, so this belongs
        // early in process startup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            AppForegroundUtils.readForegroundFlag(context);
            String pressName = getCurrentProcessName(context);
            // The main process keeps the default directory; any other process name becomes the
            // suffix.
            if(!"com.Dornemex.Express".equals(pressName)){
                WebView.setDataDirectorySuffix(pressName);
            }
        }
    }

    public static void runScript(final WebView webView, final String script) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // evaluateJavascript exists from API 19; older versions run the "javascript:" URL
                // through loadUrl instead.
                if (VersionUtils.isSdkAtLeast(19)) {
                    webView.evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            consumeResult(s);
                        }
                    });
                } else {
                    webView.loadUrl(script);
                }
            }
            private void consumeResult(String result){
                //不关心返回结果
            }
        });
    }

    public static void callJsFunction(final WebView webView, @NonNull String jsMethod, @Nullable String jsParams) {
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:")
                .append(jsMethod)
                .append("(");
        // For jsMethod "foo", a null or blank jsParams gives "javascript:foo()" and "1,'a'" gives
        // "javascript:foo(1,'a')"; params are inserted verbatim, so callers must quote them.
        if (!StringUtils.isBlank(jsParams)) {
            builder.append(jsParams);
        }
        builder.append(")");
        runScript(webView, builder.toString());
    }


    private static String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        // Matches on this process's pid; returns null when the context is null or no entry
        // matches.
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcesses) {
            if (appProcessInfo.pid == android.os.Process.myPid()) {
                return appProcessInfo.processName;
            }
        }
        return null;
    }
}
