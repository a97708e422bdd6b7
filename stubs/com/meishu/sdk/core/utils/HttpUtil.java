/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * HttpUtil: sends a GET on a background thread with the system WebView's user agent and tells the callback.
 */
package com.meishu.sdk.core.utils;

import android.content.Context;
import android.webkit.WebSettings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpUtil {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private HttpUtil() {
    }

    public static void asyncGetWithWebViewUA(Context context, final String url, final HttpGetCallback callback) {
        String agent;
        try {
            agent = context == null ? System.getProperty("http.agent") : WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException noWebView) {
            agent = System.getProperty("http.agent");
        }
        final String userAgent = agent;
        EXECUTOR.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                if (userAgent != null) {
                    connection.setRequestProperty("User-Agent", userAgent);
                }
                int code = connection.getResponseCode();
                InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        body.write(buffer, 0, n);
                    }
                    in.close();
                }
                if (callback != null) {
                    callback.onResponse(code, new String(body.toByteArray(), StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }
}
