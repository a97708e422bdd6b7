package com.Dornemex.Express.net;

import com.Dornemex.Express.api.request.ApiParams;
import com.Dornemex.Express.api.volley.ApiRequest;
import com.Dornemex.Express.api.volley.VolleyApi;
import com.android.volley.VolleyError;
import com.eltara.util.NetworkUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * The old screens' names for the Volley API requests that VolleyApi builds: a (method, json) call
 * is sent signed, to the given url or else to the mobile api; a Map call is sent as given. The
 * request is only built here, the caller queues it.
 */
public class RequestFactory {

    /**
     * Reply of a request. Old screens implement onSuccess or onResponse for the reply, and onError,
     * onErrorResponse or onFailure for a failed request; each default hands the call on.
     */
    public interface JsonResponseListener extends VolleyApi.ResponseListener {
        @Override
        default void onError(VolleyError error) {
            onErrorResponse(error);
        }

        default void onErrorResponse(VolleyError error) {
            onFailure(error);
        }
    }

    public static ApiRequest create(String method, JSONObject json, JsonResponseListener listener) {
        return VolleyApi.createRequest(NetworkUtils.API_URL, method, json, listener);
    }

    public static ApiRequest create(String url, String method, JSONObject json, JsonResponseListener listener) {
        return VolleyApi.createRequest(url, method, json, listener);
    }

    public static ApiRequest createRequest(String method, JSONObject json, JsonResponseListener listener) {
        return VolleyApi.createRequest(NetworkUtils.API_URL, method, json, listener);
    }

    public static ApiRequest createRequest(String url, String method, JSONObject json, JsonResponseListener listener) {
        return VolleyApi.createRequest(url, method, json, listener);
    }

    public static ApiRequest createApiRequest(String method, JSONObject json, JsonResponseListener listener) {
        return VolleyApi.createRequest(NetworkUtils.API_URL, method, json, listener);
    }

    public static ApiRequest createJsonRequest(String method, JSONObject json, JsonResponseListener listener) {
        return VolleyApi.createJsonRequest(NetworkUtils.API_URL, method, json, listener);
    }

    public static ApiRequest createJsonRequest(String url, String method, JSONObject json, JsonResponseListener listener) {
        return VolleyApi.createJsonRequest(url, method, json, listener);
    }

    public static ApiRequest createMapRequest(String url, Map<String, String> params, JsonResponseListener listener) {
        return VolleyApi.createRequest(url, params, listener);
    }

    /**
     * The signed form fields (method, json with the common fields, token, hash) for a request the
     * caller sends itself.
     */
    public static Map<String, String> buildParams(String method, JSONObject json) {
        return ApiParams.buildParams(method, json);
    }
}
