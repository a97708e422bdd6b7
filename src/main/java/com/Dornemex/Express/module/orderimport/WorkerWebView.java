package com.Dornemex.Express.module.orderimport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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

public class WorkerWebView extends WebView {
    public WorkerEventListener workerEvent;

    public WorkerWebView(final Context context) {
        super(context);
        WebSettings webSettings = getSettings();

        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new WebViewClient() {
            @SuppressLint("NewApi")
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    return;
                }
                super.onPageFinished(view, url);
            }

            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                } else if (url.startsWith("http")) {
                    view.loadUrl(url);
                    return true;

                } else if (url.startsWith("xxxyyyzzz")) {//页面下发的任务
                    try {
                        String query = Uri.parse(url).getEncodedQuery();
                        JSONObject jsquery = parseQuery(query);
                        if (jsquery.has("task")) {
                            String strTask = jsquery.optString("task");
                            JSONObject task = new JSONObject(strTask);
                            final JSONObject retobj = new JSONObject();
                            retobj.put("_id", task.optString("_id"));
                            final String action = task.optString("action", "");
                            final Runnable backRun = new Runnable() {
                                @Override
                                public void run() {
                                    String call = "whentaskback(" + retobj.toString() + ");";
                                    evaluateJavascript(call, new ValueCallback<String>() {

                                        @Override
                                        public void onReceiveValue(String value) {
                                        }
                                    });
                                }
                            };
                            if (action.equals("event")) { //后台发事件
                                if (workerEvent != null) {
                                    workerEvent.onEvent(task);
                                }
                                backRun.run();
                                return true;
                            }
                            AsyncTask<Void, Void, Void> task2 = new AsyncTask<Void, Void, Void>() {

                                @Override
                                protected Void doInBackground(Void... params) {
                                    try {
                                        if (action.equals("http")) {

                                            post(task.optString("url"), task.optString("method"), task.optJSONObject("headers"), task.optJSONObject("params"), retobj);
                                        } else if (action.equals("getvalue")) {
                                            String key = task.optString("key");
                                            SharedPreferences sp = context.getSharedPreferences("DianShangRequestParamsKey", Context.MODE_PRIVATE);
                                            String val = sp.getString(key, null);
                                            retobj.put("value", val);
                                        } else if (action.equals("setvalue")) {
                                            String key = task.optString("key");
                                            String val = task.optString("value");
                                            SharedPreferences sp = context.getSharedPreferences("DianShangRequestParamsKey", Context.MODE_PRIVATE);
                                            sp.edit().putString(key, val).commit();
                                        } else if (action.equals("getcachevalue")) {
                                            String key = task.optString("key");
                                            SharedPreferences sp = context.getSharedPreferences("CacheWorkerWebView", Context.MODE_PRIVATE);
                                            String val = sp.getString(key, null);
                                            retobj.put("value", val);
                                        } else if (action.equals("setcachevalue")) {
                                            String key = task.optString("key");
                                            String val = task.optString("value");
                                            SharedPreferences sp = context.getSharedPreferences("CacheWorkerWebView", Context.MODE_PRIVATE);
                                            sp.edit().putString(key, val).commit();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void result) {
                                    backRun.run();
                                }
                            };
                            task2.execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

        });
    }

    private JSONObject parseQuery(String query) {
        String[] paramStrings = query.split("&");
        JSONObject params = new JSONObject();

        for (String s : paramStrings) {
            int index = s.indexOf('=');
            if (index != -1) {
                String key = s.substring(0, index).trim();
                String value = s.substring(index + 1, s.length()).trim();
                try {
                    value = URLDecoder.decode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    params.put(key, value);
                } catch (Exception e) {
                    //ignore
                }
            }
        }
        return params;
    }

    static public void post(String url, String method, JSONObject headers, JSONObject paramsobj, JSONObject retobj) {

        try {
            StringBuilder params = new StringBuilder(2);
            HttpURLConnection httpCon;
            if ("post".equalsIgnoreCase(method)) {   // POST默认参数
                if (headers == null || TextUtils.isEmpty(headers.optString("Content-Type")) || ContentType.FORM_URLENCODED.getValue().equalsIgnoreCase(headers.optString("Content-Type"))) {// POST默认参数 //url编码
                    params = HttpUrlConnectManager.getFormParams(paramsobj);//key/value 形式
                } else {
                    if (paramsobj != null) {
                        params = new StringBuilder(paramsobj.toString());
                    }
                }
                httpCon = HttpUrlConnectManager.getHttpURLConnection(url, method.toUpperCase(), headers);
                if (params.length() > 0) {
                    HttpWriteBody.writeBody(httpCon, params.toString());
                }
                //等待服务器返回资源
                LogUtils.d(headers != null ? headers.toString() : "headers is null");
                httpCon.connect();
            } else {//FORM_URLENCODED方式 //url编码
                if (StringUtils.isEmpty(method)) {
                    method = "GET";
                }
                params = HttpUrlConnectManager.getFormParams(paramsobj);//key/value 形式
                if (params.length() > 0) {
                    if (url.contains("?")) {
                        url += '&' + params.toString();
                    } else {
                        url += '?' + params.toString();
                    }
                }
                //不用再写请求体，参数拼接进URL
                httpCon = HttpUrlConnectManager.getHttpURLConnection(url, method.toUpperCase(), headers);
                httpCon.connect();
            }

            int responseCode = httpCon.getResponseCode();
            retobj.put("status", responseCode);

            //响应头
            Map<String, List<String>> headerfields = httpCon.getHeaderFields();
            JSONObject headerjson = new JSONObject();
            boolean isgzip = false;
            for (int i = 0; httpCon.getHeaderField(i) != null; i++) {
                String key = httpCon.getHeaderFieldKey(i);
                String ivalue = httpCon.getHeaderField(i);
                if (key == null) {
                    continue;
                }
                if (headerjson.has(key)) {
                    headerjson.put(key + i, ivalue);
                } else {
                    headerjson.put(key, ivalue);
                }
                if (key != null && key.equals("Content-Encoding") && ivalue != null && ivalue.toLowerCase().contains("gzip")) {
                    isgzip = true;
                }
            }
            Log.i("headerjson", headerjson.toString());
            retobj.put("headers", headerjson);

            String resultByte;
            if (isgzip) {
                resultByte = new String(HttpOutPutManager.getGzipInputResult(httpCon.getInputStream()));
            } else {
                resultByte = new String(HttpOutPutManager.getReuslt(httpCon.getInputStream()));
            }
            Log.e("ProxyService", resultByte);
            retobj.put("content", resultByte);
            return;
        } catch (Exception e) {
            String msg = e.toString();
            Log.e("ProxyService", msg);
            try {
                retobj.put("errmessage", msg);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            return;
        }
    }

    public SharedPreferences getSharedPreferences() {
        SharedPreferences sp = getContext().getSharedPreferences("DianShangRequestParamsKey", Context.MODE_PRIVATE);
        return sp;
    }

    /**
     * js通过事件回调java
     */
    public interface WorkerEventListener {
        void onEvent(JSONObject data);
    }
}
