/*
 * Builds HttpURLConnection objects and form-encodes JSON parameters for them. getHttpURLConnection
 * sets method, timeouts and headers without connecting, so callers can still add a POST body and
 * must trigger the connection themselves.
 */
package com.jalravex.httplib.http;

import com.jalravex.httplib.utils.ApiBaseOverride;
import com.jalravex.httplib.utils.SSLUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * <HttpURLConnection的配置与设置>
 */
public class HttpUrlConnectManager {

    public static HttpURLConnection getHttpURLConnection(String urlStr, String httpMethod, JSONObject header) throws IOException {
        return getHttpURLConnection(urlStr, httpMethod, header, "UTF-8");
    }

    public static HttpURLConnection getHttpURLConnection(String urlStr, String httpMethod, JSONObject header, String charSet) throws IOException {
        HttpURLConnection connection = null;
        // The URL string first passes through ApiBaseOverride.apply, and the protocol of the
        // result picks the connection type.
        final URL url = new URL(ApiBaseOverride.apply(urlStr));
        if ("https".equalsIgnoreCase(url.getProtocol().toLowerCase())) {
            // setDefaultSSLSocketFactory is static, so this replaces the socket factory for every
            // HttpsURLConnection created afterwards in the process, not only this one.
            HttpsURLConnection.setDefaultSSLSocketFactory(SSLUtils.getSslSocketFactory().sSLSocketFactory);
            connection = (HttpsURLConnection) url.openConnection();//返回一个 HttpsURLConnection
        } else if ("http".equalsIgnoreCase(url.getProtocol().toLowerCase())) {
            connection = (HttpURLConnection) url.openConnection();// 返回一个 HttpURLConnection
        }

        // 设置是否从HttpURLConnection输出，因为post请求参数要从输出流中写进去，所以在此设置为true，默认情况是false
        if ("post".equalsIgnoreCase(httpMethod)) {
            connection.setDoOutput(true);
        }
        // 字符编码
        if (null != charSet && 0 != charSet.length()) {
            connection.setRequestProperty("Charset", charSet);
        }
        connection.setDoInput(true);
        // Post请求不能使用缓存
        connection.setUseCaches(false);
        // 设置请求方式
        connection.setRequestMethod(httpMethod);
        // 设置连接主机超时时间
        connection.setConnectTimeout(12000);
        // 设置从主机读取数据超时时间
        connection.setReadTimeout(12000);
        // 注入请求头
        if (header != null) {
            // Headers go last, so a "Charset" key replaces the value set above; values become text
            // through String.valueOf, e.g. the number 5 gives "5".
            Iterator<String> iterator = header.keys();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                connection.setRequestProperty(key, String.valueOf(header.opt(key)));
            }
        }
        return connection;
    }

    /**
     * Joins key=value pairs with '&', URL-encoding values as UTF-8 but not keys; {a:1, b:"x y"}
     * gives "a=1&b=x+y". The trailing '&' is cut off, and null or empty params give an empty
     * builder.
     */
    public static StringBuilder getFormParams(JSONObject params) throws UnsupportedEncodingException {
        final StringBuilder sb = new StringBuilder();
        if (params != null) {
            String key;
            Iterator<String> it = params.keys();
            while (it.hasNext()) {
                key = it.next();
                sb.append(key).append("=").append(URLEncoder.encode(params.optString(key), "UTF-8")).append("&");
            }
            if (sb.length() > 0) {
                return new StringBuilder(sb.substring(0, sb.length() - 1));
            }
        }
        return sb;
    }


}
