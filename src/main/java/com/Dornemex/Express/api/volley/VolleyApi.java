package com.Dornemex.Express.api.volley;

import com.Dornemex.Express.module.security.MD5;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the app's Volley API requests. A (method, json) call is sent as the signed form of
 * RequestParams.buildSignedParams; a Map call is sent exactly as given. The reply is parsed as
 * JSON and handed to the listener whether or not its status is "200" (check it with
 * KuaidiApi.isSuccess); transport errors and bodies that are not JSON go to onError. The request
 * is only built here: the caller queues it.
 */
public class VolleyApi {

    /**
     * Reply of a request. Screens implement onSuccess or onResponse for the reply, and onError or
     * onFailure for a failed request; each default hands the call on to the other name.
     */
    public interface ResponseListener {
        default void onResponse(JSONObject response) {
            onSuccess(response);
        }

        default void onSuccess(JSONObject response) {
        }

        default void onError(VolleyError error) {
            onFailure(error);
        }

        default void onFailure(VolleyError error) {
        }
    }

    /**
     * Reply of a request: onSuccess with the parsed reply, onFailure when it failed.
     */
    public interface ResponseCallback {
        void onSuccess(JSONObject response);

        void onFailure(VolleyError error);
    }

    public static ApiRequest createJsonRequest(String url, String method, JSONObject json, ResponseListener listener) {
        return signedRequest(url, method, json, null, listener);
    }

    public static ApiRequest createRequest(String url, String method, JSONObject json, ResponseListener listener) {
        return signedRequest(url, method, json, null, listener);
    }

    public static ApiRequest createRequest(String url, Map<String, String> params, ResponseListener listener) {
        return formRequest(url, params, listener);
    }

    public static ApiRequest buildRequest(String url, String method, JSONObject json, ResponseListener listener) {
        return signedRequest(url, method, json, null, listener);
    }

    public static ApiRequest buildRequest(String url, Map<String, String> params, ResponseListener listener) {
        return formRequest(url, params, listener);
    }

    public static ApiRequest post(String url, String method, JSONObject json, ResponseListener listener) {
        return signedRequest(url, method, json, null, listener);
    }

    public static ApiRequest postRequest(String url, String method, JSONObject json, ResponseListener listener) {
        return signedRequest(url, method, json, null, listener);
    }

    public static ApiRequest postRequest(String url, Map<String, String> params, ResponseListener listener) {
        return formRequest(url, params, listener);
    }

    public static ApiRequest request(String url, String method, JSONObject json, ResponseListener listener) {
        return signedRequest(url, method, json, null, listener);
    }

    /**
     * As request(url, method, json, listener), sent with the given apiversion instead of the
     * default one.
     */
    public static ApiRequest request(String url, String method, JSONObject json, String apiVersion, ResponseListener listener) {
        return signedRequest(url, method, json, apiVersion, listener);
    }

    private static ApiRequest signedRequest(String url, final String method, final JSONObject json,
                                            final String apiVersion, final ResponseListener listener) {
        ApiRequest request = new ApiRequest(Request.Method.POST, url,
                response -> deliver(listener, response),
                error -> fail(listener, error)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                JSONObject body = json == null ? new JSONObject() : json;
                Map<String, String> params = RequestParams.buildSignedParams(method, body);
                if (apiVersion != null) {
                    try {
                        body.put("apiversion", apiVersion);
                        String jsonStr = body.toString();
                        params.put("json", jsonStr);
                        params.put("hash", MD5.getMD5Sign(jsonStr, params.get("token")).toUpperCase());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return params;
            }
        };
        request.setRetryPolicy(request.getRetryPolicy());
        return request;
    }

    private static ApiRequest formRequest(String url, final Map<String, String> params, final ResponseListener listener) {
        ApiRequest request = new ApiRequest(Request.Method.POST, url,
                response -> deliver(listener, response),
                error -> fail(listener, error)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            private final RetryPolicy retryPolicy = new DefaultRetryPolicy(10 * 1000, 1, 1.0f);

            @Override
            public RetryPolicy getRetryPolicy() {
                return retryPolicy;
            }
        };
        request.setRetryPolicy(request.getRetryPolicy());
        return request;
    }

    private static void deliver(ResponseListener listener, String response) {
        if (listener == null) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            listener.onError(new VolleyError("exception", e));
            return;
        }
        listener.onResponse(json);
    }

    private static void fail(ResponseListener listener, VolleyError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }
}
