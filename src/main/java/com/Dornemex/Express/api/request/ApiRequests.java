/*
 * Factory for Volley POST requests that expect a JSON object in the response. postJson sends the
 * method name and JSON through ApiParams.buildParams, while postForm sends a caller-built map
 * unchanged, and the short overloads use a fixed endpoint. Both report parsed responses, parse
 * failures and network errors through Callback.
 */
package com.Dornemex.Express.api.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.eltara.util.log.LogHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequests {

    public static SignedStringRequest postJson(String url,String method,JSONObject params, Callback callback) {

        // 1 即 POST 请求
        SignedStringRequest netRequest = new SignedStringRequest(1, url, (String response) -> {

            // Every response is logged with logError before parsing, even on success.
            LogHelper.logError(method, response);
            if (callback == null) {
                return;
            }

            // A response that is not a JSON object becomes a VolleyError with the message
            // exception, which is passed to onError.
            try {
                JSONObject json = new JSONObject(response);
                callback.onSuccess(json);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onError(new VolleyError("exception", e));
            }

        }, (VolleyError error) -> {

            LogHelper.logError(method, "" + error.getMessage());
            if (callback != null) {
                callback.onError(error);
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Replaces the field building of SignedStringRequest.getParams, and the fields are
                // rebuilt, with a new timestamp, each time Volley asks for them.
                Map<String, String> headers = ApiParams.buildParams(method,params);
                Map<String, String> loggable = new HashMap<String, String>(headers);
                // The token is kept out of the log by removing it from a copy, not from the map
                // that is sent.
                loggable.remove("token");
                LogHelper.logError(loggable.toString());
                return headers;
            }
        };

        // getRetryPolicy is overridden in SignedStringRequest, so this stores a SimpleRetryPolicy
        // with a 30000 ms timeout and no retries.
        netRequest.setRetryPolicy(netRequest.getRetryPolicy());
        return netRequest;
    }

    public static SignedStringRequest postJson(String method,JSONObject params, Callback callback) {
        return postJson("https://p.example/mobile/mobileapi.do",method,params, callback);
    }

    public static SignedStringRequest postForm(String url,Map<String,String> params,Callback callback) {

        // 1 即 POST 请求
        SignedStringRequest netRequest = new SignedStringRequest(1, url, (String response) -> {

            LogHelper.logError("MyNetRequest", response);
            if (callback == null) {
                return;
            }

            try {
                JSONObject json = new JSONObject(response);
                callback.onSuccess(json);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onError(new VolleyError("exception", e));
            }

        }, (VolleyError error) -> {

            LogHelper.logError("MyNetRequest", "" + error.getMessage());
            if (callback != null) {
                callback.onError(error);
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            // Volley's DefaultRetryPolicy with a 10000 ms timeout, one retry and multiplier 1, so
            // the retry waits up to 10000 + 10000 × 1 = 20000 ms.
            private final RetryPolicy retry = new DefaultRetryPolicy(10000, 1, 1f);

            @Override
            public RetryPolicy getRetryPolicy() {
                return retry;
            }
        };

        netRequest.setRetryPolicy(netRequest.getRetryPolicy());
        return netRequest;
    }

    public static SignedStringRequest postForm(Map<String,String> params,Callback callback){
        return postForm("https://p.example/mobile/mobileapi.do",params,callback);
    }

    /**
     * When a callback is given, one of these two methods is called for each finished request.
     */
    public interface Callback {
        void onError(VolleyError volleyError);
        void onSuccess(JSONObject json);
    }
}
