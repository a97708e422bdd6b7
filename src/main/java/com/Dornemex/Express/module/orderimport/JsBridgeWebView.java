/*
 * A WebView that acts as a bridge for page scripts. Navigations to http or https load in place,
 * while a URL starting with "xxxyyyzzz" carries a JSON task in its "task" query parameter. The
 * "event" action goes straight to eventListener on the UI thread. The "http", "getvalue",
 * "setvalue", "getcachevalue" and "setcachevalue" actions run in an AsyncTask. When a task ends,
 * its results, tagged with the task's "_id", go back to the page through a call to the script
 * function whentaskback. Stored values live in two SharedPreferences files: the one returned by
 * getSharedPreferences and one named CacheWorkerWebView.
 */
package com.Dornemex.Express.module.orderimport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltara.util.log.LogHelper;
import com.eltara.text.StringUtils;
import com.jalravex.httplib.http.ContentType;
import com.jalravex.httplib.http.HttpOutPutManager;
import com.jalravex.httplib.http.HttpUrlConnectManager;
import com.jalravex.httplib.http.HttpWriteBody;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeWebView extends WebView {

    public JsBridgeWebView(Context context) {
        super(context);
        setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = getSettings();

        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);

        // JavaScript must be enabled so the page can open bridge URLs from script and so the
        // whentaskback call can run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);


        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Pages from any other scheme return without calling the superclass hook.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    return;
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                // Web links are loaded by this view itself, and returning true tells the WebView
                // the navigation is handled; URLs of any other scheme not matched below are
                // consumed without loading.
                if (url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                } else if (url.startsWith("http")) {
                    view.loadUrl(url);
                    return true;
                } else if (url.startsWith("xxxyyyzzz")) {

                    // Any failure while reading the bridge URL is printed and dropped, and the
                    // page then gets no callback; examples are a missing query, invalid task JSON
                    // or a JSON put error.
                    try {
                        String queryString = Uri.parse(url).getEncodedQuery();

                        JSONObject queryJson = parseQuery(queryString);
                        // Without a task parameter the URL is consumed silently.
                        if (queryJson.has("task")) {
                            String task = queryJson.optString("task");
                            final JSONObject json = new JSONObject(task);
                            final JSONObject callbackJson = new JSONObject();
                            // The reply carries the request's _id (an empty string if absent) so
                            // the page can match it to its task; background work adds its results
                            // to this same object before the callback runs.
                            callbackJson.put("_id", json.optString("_id"));

                            final String action = json.optString("action", "");

                            final Runnable onTaskFinish = new Runnable() {
                                @Override
                                public void run() {
                                    // Example: for _id "7" and a getvalue hit of "abc", the script
                                    // run is whentaskback({"_id":"7","value":"abc"});.
                                    final String run = "whentaskback(" + callbackJson.toString() + ");";
                                    // evaluateJavascript exists from KitKat on; older versions run
                                    // the same call through a javascript: URL, which returns no
                                    // result.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        evaluateJavascript(run, new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String value) {
                                                handleResult(value);
                                            }

                                            private void handleResult(String value) {

                                            }
                                        });
                                    } else {
                                        loadUrl("javascript:" + run);
                                    }
                                }
                            };

                            // Events are handled synchronously on the UI thread and answered at
                            // once; with no listener the page still gets a reply holding only _id.
                            if (action.equals("event")) {
                                if (eventListener != null) {
                                    eventListener.event(json);
                                }

                                onTaskFinish.run();
                            } else {
                                // All other actions run off the UI thread, and onPostExecute
                                // returns to the UI thread, where evaluateJavascript must be
                                // called.
                                AsyncTask<Void, Void, Void> task2 = new AsyncTask<Void, Void, Void>() {

                                    @Override
                                    protected Void doInBackground(Void... params) {
                                        // An exception inside an action is printed and the
                                        // callback still fires, carrying whatever fields were set
                                        // before the failure; an unknown action replies with only
                                        // _id.
                                        try {
                                            if (action.equals("http")) {
                                                sendHttpRequest(
                                                        json.optString("url"),
                                                        json.optString("method"),
                                                        json.optJSONObject("headers"),
                                                        json.optJSONObject("params"), callbackJson);
                                            } else if (action.equals("getvalue")) {
                                                String key = json.optString("key");
                                                SharedPreferences sp = getSharedPreferences();
                                                // A missing key gives null, and putting null into an
                                                // org.json object removes the name, so the reply
                                                // then has no value field.
                                                String value = sp.getString(key, null);
                                                callbackJson.put("value", value);
                                            } else if (action.equals("setvalue")) {
                                                String key = json.optString("key");
                                                String value = json.optString("value");
                                                // commit writes synchronously on the worker thread
                                                // before the reply is sent, so a later getvalue sees
                                                // the value; a missing value is stored as an empty
                                                // string.
                                                getSharedPreferences().edit().putString(key, value).commit();
                                            } else if (action.equals("getcachevalue")) {
                                                String key = json.optString("key");
                                                // Cache values use a separate preferences file from
                                                // getvalue and setvalue, so the same key can hold
                                                // different values in each.
                                                SharedPreferences sp = getContext().getSharedPreferences("CacheWorkerWebView", 0);
                                                String value = sp.getString(key, null);
                                                callbackJson.put("value", value);
                                            } else if (action.equals("setcachevalue")) {
                                                String key = json.optString("key");
                                                String value = json.optString("value");
                                                getContext().getSharedPreferences("CacheWorkerWebView", 0).edit().putString(key, value).commit();
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();

                                        }
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(Void value) {
                                        onTaskFinish.run();
                                    }

                                };
                                task2.execute();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }


    /**
     * Splits on '&', then splits each piece at its first '=', trims both sides and URL-decodes the
     * value as UTF-8. Pieces without '=' are dropped, and a repeated key keeps its last value.
     * Example: "task=%7B%7D&flag" yields {"task":"{}"}. A null query throws here, and the caller
     * catches it.
     */
    private JSONObject parseQuery(String query) {
        String[] qss = query.split("&");
        JSONObject json = new JSONObject();
        for (String qs : qss) {
            int pos = qs.indexOf('=');
            if (pos != -1) {
                String k = qs.substring(0, pos).trim();
                String v = qs.substring(pos + 1, qs.length()).trim();
                try {
                    v = URLDecoder.decode(v, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    json.put(k, v);
                } catch (Exception e) {

                }
            }
        }
        return json;
    }


    /**
     * Performs the request synchronously and records the outcome in callbackJson. On success it
     * sets status, a headers object and content; on failure it sets errmessage, and fields written
     * earlier remain. It blocks, so it must not run on the main thread, and the connection is
     * disconnected in finally whenever one was opened.
     */
    public static void sendHttpRequest(String url, String method,
                                       JSONObject headers, JSONObject params, JSONObject callbackJson) {
        HttpURLConnection conn = null;
        try {
            // Starts empty and stays empty for a non-form POST with null params, in which case no
            // body is written.
            StringBuilder builder = new StringBuilder(2);
            if ("post".equalsIgnoreCase(method)) {
                // A POST body is form-encoded when there are no headers, no Content-Type or a
                // form-urlencoded Content-Type; any other Content-Type sends params as their JSON
                // text.
                if (headers == null || TextUtils.isEmpty(headers.optString("Content-Type"))
                        || ContentType.FORM_URLENCODED.getValue().equalsIgnoreCase(headers.optString("Content-Type"))) {
                    builder = HttpUrlConnectManager.getFormParams(params);
                } else {
                    if (params != null)
                        builder = new StringBuilder(params.toString());
                }
                conn = HttpUrlConnectManager.getHttpURLConnection(url, method.toUpperCase(), headers);
                if (builder.length() > 0)
                    HttpWriteBody.writeBody(conn, builder.toString());
                LogHelper.logError(headers != null ? headers.toString() : "headers is null");
                conn.connect();
            } else {
                // Every non-POST method sends params in the query string, and a null or empty
                // method becomes GET.
                if (StringUtils.isNullOrEmpty(method)) {
                    method = "GET";
                }
                builder = HttpUrlConnectManager.getFormParams(params);
                if (builder.length() > 0) {
                    // Example: with encoded params "y=2", "a?x=1" becomes "a?x=1&y=2" and "a"
                    // becomes "a?y=2".
                    if (url.contains("?")) {
                        url = url + "&" + builder;
                    } else {
                        url = url + "?" + builder;
                    }
                }
                conn = HttpUrlConnectManager.getHttpURLConnection(url, method.toUpperCase(), headers);
                conn.connect();
            }


            // A connection failure thrown from here ends up in errmessage, with no status set.
            int status = conn.getResponseCode();
            callbackJson.put("status", status);


            Map<String, List<String>> map = conn.getHeaderFields();
            JSONObject headerJson = new JSONObject();
            // 遍历响应头信息，看是否需要gzip解压

            String headerKey;
            String headerValue;

            boolean gizp = false;
            // Headers are walked by index until getHeaderField returns null; entries with a null
            // key, such as the status line, are skipped.
            for (int i = 0; (headerValue = conn.getHeaderField(i)) != null; i++) {
                headerKey = conn.getHeaderFieldKey(i);
                if (headerKey == null)
                    continue;
                // A repeated header name keeps its first value, and later values go under the name
                // plus their index, e.g. a second Set-Cookie at index 5 becomes "Set-Cookie5".
                if (headerJson.has(headerKey))
                    headerJson.put(headerKey + i, headerValue);
                else
                    headerJson.put(headerKey, headerValue);
                // Only the exact name Content-Encoding with a value containing gzip switches body
                // reading to gzip decoding.
                if (headerKey != null && headerKey.equals("Content-Encoding"))
                    if (headerValue != null && headerValue.toLowerCase().contains("gzip"))
                        gizp = true;
            }
            Log.i("headerjson", headerJson.toString());
            callbackJson.put("headers", headerJson);

            String result;
            if (gizp) {
                result = new String(HttpOutPutManager.getGzipInputResult(conn.getInputStream()));
            } else {
                result = new String(HttpOutPutManager.getReuslt(conn.getInputStream()));
            }
            Log.e("ProxyService", result);
            callbackJson.put("content", result);

        } catch (Exception e) {
            // The exception's toString, its class name plus message, is what the page receives as
            // errmessage.
            String error = e.toString();
            Log.e("ProxyService", error);
            try {
                callbackJson.put("errmessage", error);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Backing store for getvalue and setvalue; it is public, so code outside the bridge can read
     * and write the same values.
     */
    public SharedPreferences getSharedPreferences() {
        SharedPreferences sp = getContext().getSharedPreferences(
                "DianShangRequestParamsKey", 0);
        return sp;
    }

    /**
     * Receives the full task JSON of each "event" action, on the UI thread.
     */
    public interface JsEventListener {
        void event(JSONObject json);
    }

    /**
     * When null, event tasks are still answered but not forwarded.
     */
    public JsEventListener eventListener;
}
