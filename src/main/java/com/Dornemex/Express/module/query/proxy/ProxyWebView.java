/*
 * Hosts a web page that drives native work through a URL bridge. The page navigates to addresses
 * starting with a custom prefix whose query carries a JSON task, and the WebViewClient intercepts
 * these instead of loading them. Each task has an _id and an action: "event" is handed to
 * workerEvent, "http" makes a native request with the static post method, and "getvalue" reads
 * courier fields from workerEvent.getExpressInfo. For any action, a reply holding the same _id
 * plus whatever fields were filled is sent back by calling the page's whentaskback function. http
 * and https links load in the same view, and every other address is swallowed.
 */
package com.Dornemex.Express.module.query.proxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.jalravex.httplib.http.ContentType;
import com.jalravex.httplib.http.HttpOutPutManager;
import com.jalravex.httplib.http.HttpUrlConnectManager;
import com.jalravex.httplib.http.HttpWriteBody;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import com.eltara.utils.log.LogUtils;
import com.eltara.text.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ProxyWebView extends WebView {

    private static final String TAG = "WorkerWebView";

    /**
     * Event tasks check this for null, but getvalue tasks call getExpressInfo on it directly
     * inside the background task's try block.
     */
    public WorkerEvent workerEvent;

    /**
     * Callbacks the bridge needs from the host. handleEvent receives the whole task object of an
     * event task on the UI thread. getExpressInfo supplies the expressNum, expressCom and value
     * fields for getvalue, and is called from a background thread, three times per task.
     */
    public interface WorkerEvent {

        void handleEvent (JSONObject event);

        @NonNull
        AddressContract getExpressInfo ();
    }

    public ProxyWebView (Context context) {
        super(context);
        setWebChromeClient(new WebChromeClient());
        WebSettings settings = this.getSettings();
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        setWebViewClient(new WebViewClient() {

            private void dispatchResult (JSONObject result) {
                // The reply is inlined as a JavaScript object literal; for example,
                // {"_id":"7","status":200} becomes whentaskback({"_id":"7","status":200}); so the
                // page is expected to define whentaskback globally.
                String js = "whentaskback(" + result.toString() + ");";
                // Reached from shouldOverrideUrlLoading or from onPostExecute, both on the UI
                // thread, which evaluateJavascript requires.
                ProxyWebView.this.evaluateJavascript(js, value -> {
                    onEvaluated(value);
                });
            }

            private void onEvaluated (final String value) {

            }

            @Override
            @SuppressLint("NewApi")
            public void onPageFinished (WebView view, String url) {
                // Only addresses beginning with http, which includes https, reach the default
                // handler.
                if(url.startsWith("http") || url.startsWith("https")) {
                    super.onPageFinished(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading (WebView view, String url) {
                // Returning true after loadUrl keeps navigation inside this view instead of
                // handing it to another app.
                if(url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                }
                else if(url.startsWith("http")) {
                    view.loadUrl(url);
                    return true;
                }
                else if(url.startsWith("xxxyyyzzz")) {
                    try {
                        Uri u = Uri.parse(url);
                        String query = u.getEncodedQuery();
                        JSONObject json = parseQuery(query);
                        if(json.has("task")) {
                            String task = json.optString("task");
                            JSONObject taskjson = new JSONObject(task);
                            JSONObject result = new JSONObject();
                            result.put("_id", taskjson.optString("_id"));
                            final String action = taskjson.optString("action", "");
                            // Both paths share this runnable, so each task whose parsing succeeded
                            // gets exactly one reply, sent after its work ends.
                            Runnable finish = () -> dispatchResult(result);
                            if(action.equals("event")) {
                                if(null != workerEvent) {
                                    workerEvent.handleEvent(taskjson);
                                }
                                finish.run();
                            }
                            else {
                                // Non-event work runs off the UI thread because post blocks on the
                                // network, which Android forbids on the main thread. result is
                                // filled in the background and sent from onPostExecute.
                                AsyncTask<Void, Void, Void> tsk = new AsyncTask<Void, Void, Void>() {

                                    @Override
                                    protected Void doInBackground (Void... params) {
                                        try {
                                            if(action.equals("http")) {
                                                //网络请求
                                                post(taskjson.optString("url"), taskjson.optString("method"),
                                                        taskjson.optJSONObject("headers"),
                                                        taskjson.optJSONObject("params"), result);
                                            }
                                            else if(action.equals("getvalue")) {
                                                result.put("expressNum", workerEvent.getExpressInfo().expressNum);
                                                result.put("expressCom", workerEvent.getExpressInfo().expressCom);
                                                result.put("value", workerEvent.getExpressInfo().value);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute (Void result) {
                                        finish.run();
                                    }

                                };
                                tsk.execute();
                            }
                            return true;
                        }
                        // A bridge address without a task key is consumed without any reply.
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Addresses with any other scheme are blocked from loading.
                return true;
            }
        });

    }

    /**
     * Builds a flat JSON object from an a=b&c=d query. Pairs without = are dropped, values are
     * URL-decoded as UTF-8 but keys are not, and a repeated key keeps its last value; for example,
     * "task=%7B%7D&x" gives {"task":"{}"}. A null query throws here, and the caller catches it.
     */
    private JSONObject parseQuery (String query) {
        String[] code = query.split("&");
        JSONObject result = new JSONObject();
        for(String c : code) {
            int index = c.indexOf('=');
            if(index != -1) {
                String k = c.substring(0, index).trim();
                String v = c.substring(index + 1, c.length()).trim();
                try {
                    v = URLDecoder.decode(v, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    result.put(k, v);
                } catch (Exception e) {
                    // put exception, do nothing
                }
            }
        }
        return result;
    }


    /**
     * Performs the request synchronously and records the outcome in result: status, headers and
     * content on success, or errmessage with the exception text on failure; it never throws. For
     * post, params become the body. Every other method puts form params into the URL instead.
     */
    public static void post (
            String url,
            String method,
            JSONObject headers,
            JSONObject params,
            JSONObject result){
        HttpURLConnection connection;
        try {
            StringBuilder fromParams = new StringBuilder(2);
            if ("post".equalsIgnoreCase(method)) {

                // For example, Content-Type application/json with params {"a":1} writes the body
                // {"a":1}. No Content-Type, or a form-urlencoded one, sends params through
                // getFormParams instead.
                if (headers != null && !TextUtils.isEmpty(headers.optString("Content-Type"))
                        && !ContentType.FORM_URLENCODED.getValue().equalsIgnoreCase(headers.optString("Content-Type"))) {
                    if (params != null) {
                        fromParams = new StringBuilder(params.toString());
                    }
                } else {
                    //特殊处理form表单数据
                    fromParams = HttpUrlConnectManager.getFormParams(params);
                }
                connection = HttpUrlConnectManager.getHttpURLConnection(url, method.toUpperCase(), headers);
                // An empty body is not written, so a POST without params sends no body at all.
                if (fromParams.length() > 0) {
                    HttpWriteBody.writeBody(connection, fromParams.toString());
                }

                LogUtils.d(headers != null ? headers.toString() : "headers is null");
                connection.connect();
            } else {
                // An empty method is treated as GET. Any method other than post, such as put, also
                // takes this branch and sends its params in the URL.
                if (StringUtils.isEmpty(method)) {
                    method = "GET";
                }
                StringBuilder formParams = HttpUrlConnectManager.getFormParams(params);
                if(formParams.length() > 0) {
                    if(url.contains("?")) {
                        url += "&" + formParams;
                    }
                    else {
                        url += "?" + formParams;
                    }
                }
                connection = HttpUrlConnectManager.getHttpURLConnection(url, method.toUpperCase(), headers);
                connection.connect();
            }
            result.put("status", connection.getResponseCode());

            Map<String, List<String>> resHeaders = connection.getHeaderFields();
            JSONObject headerjson = new JSONObject();
            boolean isgzip = false;
            // Walks the headers by index until getHeaderField returns null. Index 0 is normally
            // the status line, whose key is null, so it is skipped.
            for (int i = 0; connection.getHeaderField(i) != null; i++) {
                String key = connection.getHeaderFieldKey(i);
                String val = connection.getHeaderField(i);
                if(key == null) {
                    continue;
                }
                // A repeated name gets its index appended, so a second Set-Cookie at index 5 is
                // stored as Set-Cookie5 and the earlier value is not overwritten.
                if(headerjson.has(key)) {
                    headerjson.put(key+i, val);
                }
                else {
                    headerjson.put(key, val);
                }
                // The header name must match Content-Encoding exactly, while the gzip check on the
                // value ignores case.
                if(key != null && key.equals("Content-Encoding") && (val != null && val.toLowerCase().contains(
                        "gzip")
                )) {
                    isgzip = true;
                }
            }

            Log.i("headerjson", headerjson.toString());
            result.put("headers", headerjson);
            String content;
            // gzip bodies are decompressed before conversion to text. new String uses the platform
            // default charset, which is UTF-8 on Android.
            if(isgzip) {
                content = new String(HttpOutPutManager.getGzipInputResult(connection.getInputStream()));
            }
            else {
                content = new String(HttpOutPutManager.getReuslt(connection.getInputStream()));
            }
            android.util.Log.e("ProxyService", content);
            result.put("content", content);
        } catch (Exception e) {
            // Failures end here, including an error status, for which getInputStream throws. Any
            // status and headers already put stay in result alongside errmessage.
            String msg = e.toString();
            android.util.Log.e("ProxyService", msg);
            try {
                result.put("errmessage", msg);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }
    }
}
