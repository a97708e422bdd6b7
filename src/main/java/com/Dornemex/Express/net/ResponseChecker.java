package com.Dornemex.Express.net;

import com.jalravex.httplib.http.HttpGetAndPost;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks of the api's reply ("status": 200 success, 403 login expired / token invalid, 500 server
 * error) and the old synchronous form posts (method + json) that produce those replies.
 */
public class ResponseChecker {

    private static String status(JSONObject json) {
        return json == null ? "" : json.optString("status");
    }

    public static boolean isSuccess(JSONObject json) {
        return "200".equals(status(json));
    }

    public static boolean isNormal(JSONObject json) {
        return isSuccess(json);
    }

    public static boolean isValid(JSONObject json) {
        return isSuccess(json);
    }

    public static boolean isFail(JSONObject json) {
        return !isSuccess(json);
    }

    public static boolean isFailed(JSONObject json) {
        return !isSuccess(json);
    }

    public static boolean isError(JSONObject json) {
        return !isSuccess(json);
    }

    public static boolean hasError(JSONObject json) {
        return !isSuccess(json);
    }

    public static boolean isEmpty(JSONObject json) {
        return json == null || json.length() == 0;
    }

    public static boolean isLoginExpired(JSONObject json) {
        return "403".equals(status(json));
    }

    public static boolean isTokenInvalid(JSONObject json) {
        return isLoginExpired(json);
    }

    public static boolean isTokenInvalide(JSONObject json) {
        return isLoginExpired(json);
    }

    public static boolean isLoginInvalid(JSONObject json) {
        return isLoginExpired(json);
    }

    public static boolean isServerError(JSONObject json) {
        return "500".equals(status(json));
    }

    public static boolean isSystemError(JSONObject json) {
        return isServerError(json);
    }

    /**
     * Yunda queries come back with status 201 when the courier company asks for a verification.
     */
    public static boolean isYunda(JSONObject json) {
        return "201".equals(status(json));
    }

    /**
     * Posts the form fields method and json to url and returns the reply; a failure comes back as
     * {"status": 500, "msg": reason}.
     */
    public static JSONObject post(String url, String method, Object json) {
        JSONObject params = new JSONObject();
        try {
            params.put("method", method);
            if (json != null) {
                params.put("json", json.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new HttpGetAndPost().doPost(url, params);
    }

    public static JSONObject post(String url, String method, Object json, Object extra1, Object extra2) {
        return post(url, method, json);
    }

    public static JSONObject request(String url, String method, Object json) {
        return post(url, method, json);
    }

    public static JSONObject request(String url, String method, Object json, Object extra1, Object extra2) {
        return post(url, method, json);
    }

    public static JSONObject postWithOptions(String url, String method, Object json, Object extra1, Object extra2) {
        return post(url, method, json);
    }

    public static JSONObject postToUrl(String url, String method, Object json) {
        return post(url, method, json);
    }
}
