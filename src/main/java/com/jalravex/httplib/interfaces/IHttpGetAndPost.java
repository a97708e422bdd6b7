package com.jalravex.httplib.interfaces;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <HttpURLConnection 的 get/post 请求>
 */
public interface IHttpGetAndPost {

    JSONObject doGet(String url, JSONObject params);

    JSONObject doGet(String url, JSONObject params, JSONObject headImpl);

    JSONObject doPost(String url, JSONObject params);

    JSONObject doPost(String url, JSONObject params, JSONObject headImpl);

    JSONArray doGetArray(String url, JSONObject params);
}
