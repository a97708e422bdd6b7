/*
 * Sends blocking GET and POST requests over HttpURLConnection and returns the reply as a
 * JSONObject. Each call gets its connection from HttpUrlConnectManager and, on HTTP 200, reads the
 * body through HttpOutPutManager and parses it as JSON. Other statuses and any exception,
 * including a body that is not a JSON object, come back as an object with status 500 and msg
 * instead of being thrown.
 */
package com.jalravex.httplib.http;

import android.text.TextUtils;

import com.jalravex.httplib.interfaces.IHttpGetAndPost;
import com.jalravex.httplib.utils.CloseableUtils;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <发送get或者post网络请求>
 */
public class HttpGetAndPost implements IHttpGetAndPost {

    @Override
    public JSONObject doGet(String url, JSONObject params) {
        return doGet(url, params, getDefaultHeader());
    }

    @Override
    public JSONObject doGet(String url, JSONObject params, JSONObject headImpl) {
        String error;
        try {
            StringBuilder builder = HttpUrlConnectManager.getFormParams(params);
            if (builder.length() > 0) {
                if (url.contains("?")) {
                    url += "&" + builder;
                } else {
                    url += "?" + builder;
                }
            }
            HttpURLConnection connection = HttpUrlConnectManager.getHttpURLConnection(url, "GET", headImpl);
            connection.connect();
            int httpCode = connection.getResponseCode();
            if (HttpURLConnection.HTTP_OK == httpCode) {
                // The constructor throws on text that is not a JSON object, which lands in the
                // catch and so in the status-500 fallback.
                String result = HttpOutPutManager.getResponseResult(connection);
                return new JSONObject(result);
            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", httpCode);
                jsonObject.put("msg", connection.getResponseMessage());
                error = "系统异常";
            }
        } catch (Exception e) {
            error = e.getMessage();
        }
        // Shared fallback for non-200 replies and exceptions; when error is null, for example an
        // exception without a message, msg is absent because put with a null value removes the
        // key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", 500);
            jsonObject.put("msg", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public JSONObject doPost(String url, JSONObject params) {
        // The default header forces the form-urlencoded branch below.
        return doPost(url, params, getDefaultHeader());
    }

    @Override
    public JSONObject doPost(String url, JSONObject params, JSONObject headImpl) {
        String error;
        try {
            HttpURLConnection connection = HttpUrlConnectManager.getHttpURLConnection(url, "POST", headImpl);
            connection.connect();
            StringBuilder builder = new StringBuilder();
            // Body format: a non-empty Content-Type other than form-urlencoded, compared ignoring
            // case, sends params as JSON text; a null header map or a missing or form type sends
            // key=value pairs. Example: Content-Type application/json with {a:1} sends {"a":1}.
            if (headImpl != null && !TextUtils.isEmpty(headImpl.optString("Content-Type")) && !ContentType.FORM_URLENCODED.getValue().equalsIgnoreCase(headImpl.optString("Content-Type"))) {
                if (params != null) {
                    builder = new StringBuilder(params.toString());
                }
            } else {
                builder = HttpUrlConnectManager.getFormParams(params);
            }
            // Nothing is written when the body is empty, for example with null params.
            if (builder.length() > 0) {
                HttpWriteBody.writeBody(connection, builder.toString());
            }
            int httpCode = connection.getResponseCode();
            if (HttpURLConnection.HTTP_OK == httpCode) {
                String result = HttpOutPutManager.getResponseResult(connection);
                return new JSONObject(result);
            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", httpCode);
                jsonObject.put("msg", connection.getResponseMessage());
                error = "系统异常";
            }
        } catch (Exception e) {
            error = e.getMessage();
        } finally {
            CloseableUtils.close(null, null);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", 500);
            jsonObject.put("msg", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private JSONObject getDefaultHeader() {
        JSONObject headJson = new JSONObject();
        try {
            headJson.put("Content-Type", ContentType.FORM_URLENCODED.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return headJson;
    }

    @Override
    public JSONArray doGetArray(String url, JSONObject params) {
        return null;
    }

}
