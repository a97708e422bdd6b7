/*
 * Builds Volley POST requests for the mobile API and routes their outcomes to a caller's Callback.
 * JSON requests get their form fields signed by RequestParams when Volley reads the body; map
 * requests send the caller's fields as given. Replies are parsed to JSONObject and handed on.
 * Network errors, and unparseable or unsuccessful replies when a callback is set, are also sent to
 * LogUploader with a one-letter type code.
 */
package com.Dornemex.Express.api.volley;

import com.Dornemex.Express.api.service.LogUploader;
import com.Dornemex.Express.pojo.req.UploadLogParamsData;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import com.Dornemex.Express.api.http.KuaidiApi;

import com.eltara.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetRequests {

    /**
     * onSuccess receives any reply that parses as JSON, even one the server marks as failed;
     * onError receives network errors and parse failures.
     */
    public interface Callback {
        void onSuccess(JSONObject jo);

        void onError(VolleyError error);
    }

    public static SignedStringRequest createJsonRequest(String url, final String method, final JSONObject json, final Callback callback) {
        SignedStringRequest req = new SignedStringRequest(Request.Method.POST, url,
                s -> onJsonResponse(method, callback, url, json, s),
                error -> onJsonError(method, callback, url, json, error)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Runs each time Volley reads the body, so the json object is filled with common
                // fields and signed at send time, with a current timestamp.
                Map<String, String> map = RequestParams.buildSignedParams(method, json);
                // 日志中不输出 token
                Map<String, String> logged = new HashMap<>(map);
                logged.remove("token");
                LogUtils.logInfo(logged.toString());
                return map;
            }
        };

        // getRetryPolicy here resolves to SignedStringRequest's, a fresh BasicRetryPolicy with a
        // 30 second timeout whose retry rethrows, so a failed JSON request is not retried.
        req.setRetryPolicy(req.getRetryPolicy());
        return req;
    }

    public static SignedStringRequest createMapRequest(String url, final Map<String, String> params, final Callback callback) {
        SignedStringRequest req = new SignedStringRequest(Request.Method.POST, url, s -> onMapResponse(callback, url, params, s), error -> onMapError(callback, url, params, error)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Unlike createJsonRequest, the map is sent unsigned and without common fields.
                return params;
            }

            // Allows one retry: with Volley's DefaultRetryPolicy the first attempt waits 10 s and
            // the retry waits 10 + 10 × 1.0 = 20 s. Overriding getRetryPolicy keeps this instance
            // in force instead of the parent's BasicRetryPolicy.
            private final RetryPolicy retryPolicy = new DefaultRetryPolicy(10*1000, 1, 1.0f);

            @Override
            public RetryPolicy getRetryPolicy() {
                return retryPolicy;
            }
        };

        req.setRetryPolicy(req.getRetryPolicy());
        return req;
    }

    /**
     * 调用 mobileapi.do 的快捷方法
     */
    public static SignedStringRequest mobileApiRequest(String method, JSONObject jo, Callback callback) {
        return createJsonRequest("https://api.example/mobile/mobileapi.do", method, jo, callback);
    }

    public static SignedStringRequest mobileApiMapRequest(Map<String, String> params, Callback callback) {
        return NetRequests.createMapRequest("https://api.example/mobile/mobileapi.do", params, callback);
    }

    /**
     * Passes the parsed reply to the callback before checking success, so callers must inspect the
     * status themselves. With no callback, the reply is only logged locally and nothing is
     * uploaded.
     */
    private static void onJsonResponse(String method, Callback callback, String url, JSONObject json, String s) {
        LogUtils.logTagged(method, s);
        if (callback == null) {
            return;
        }
        try {
            JSONObject newJson = new JSONObject(s);
            callback.onSuccess(newJson);

            if (!KuaidiApi.isSuccess(newJson)) {
                logUpload("I", String.format("%s?method=%s", url, method), new Gson().toJson(json), newJson.optString("message", ""));
            }
        } catch (JSONException e) {
            // Type B marks a reply that is not valid JSON; the callback sees it as a VolleyError
            // wrapping the JSONException.
            callback.onError(new VolleyError("exception", e));
            logUpload("B", String.format("%s?method=%s", url, method), new Gson().toJson(json), e.getMessage());
        }
    }

    private static void onJsonError(String method, Callback callback, String url, JSONObject json, VolleyError error) {
        LogUtils.logTagged(method, "" + error.getMessage());
        if (callback != null) {
            callback.onError(error);
        }
        // Type N marks a transport error; unlike the reply path, it is uploaded even when callback
        // is null.
        logUpload("N", String.format("%s?method=%s", url, method), new Gson().toJson(json), error.getMessage());
    }

    /**
     * Same flow as onJsonResponse, except the target is the bare url and the logged data is the
     * caller's map.
     */
    private static void onMapResponse(Callback callback, String url, Map params, String s) {
        LogUtils.logTagged("MyNetRequest", s);
        if (callback == null) {
            return;
        }
        try {
            JSONObject newJson = new JSONObject(s);
            callback.onSuccess(newJson);

            if (!KuaidiApi.isSuccess(newJson)) {
                logUpload("I", url, new Gson().toJson(params), newJson.optString("message", ""));
            }
        } catch (JSONException e) {
            callback.onError(new VolleyError("exception", e));
            logUpload("B", url, new Gson().toJson(params), e.getMessage());
        }
    }

    private static void onMapError(Callback callback, String url, Map params, VolleyError error) {
        LogUtils.logTagged("MyNetRequest", "" + error.getMessage());
        if (callback != null) {
            callback.onError(error);
        }
        logUpload("N", url, new Gson().toJson(params), error.getMessage());
    }

    /**
     * Wraps one event as UploadLogParamsData, prefixing the target with the HTTP verb, and hands
     * it to the shared LogUploader instance.
     */
    private static void logUpload(String type, String target, String params, String message) {
        UploadLogParamsData uploadLogParamsData = new UploadLogParamsData();
        uploadLogParamsData.setMessage(message);
        uploadLogParamsData.setType(type);
        uploadLogParamsData.setTarget(String.format("POST %s", target));
        uploadLogParamsData.setData(params);
        LogUploader.Companion.getINSTANCE().uploadLog(uploadLogParamsData);
    }
}
