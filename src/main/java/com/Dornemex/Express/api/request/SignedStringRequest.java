/*
 * Volley string request that resolves its URL through ApiBase.resolve and sends caller-set headers
 * and an optional priority. It uses a fresh SimpleRetryPolicy for each getRetryPolicy call. Its
 * own getParams sends a signed JSON of device fields with token, userid and an MD5 hash, though
 * the requests built in ApiRequests replace it.
 */
package com.Dornemex.Express.api.request;

import com.Dornemex.Express.api.config.ApiBase;
import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.module.security.MD5;
import com.Dornemex.Express.pojo.Account;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.eltara.util.AppContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignedStringRequest extends StringRequest {

    /**
     * Filled by putHeader and returned as is by getHeaders, so headers must be put before Volley
     * sends the request.
     */
    private Map<String, String> headers = new HashMap<String, String>();
    private Request.Priority priority = null;

    public SignedStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, ApiBase.resolve(url), listener, errorListener);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {

        JSONObject json = new JSONObject();
        Map<String, String> params = new HashMap<String, String>();

        // Failures are silently dropped, so the map may lack some or all of json, token, userid
        // and hash.
        try {

            json.put("appid", DeviceInfo2.getPackageName(ExpressApplication.getAppContext()));
            json.put("versioncode", DeviceInfo2.getVersionCode(ExpressApplication.getAppContext()));
            json.put("os_version", DeviceInfo2.getPlatformVersion());
            json.put("os_name", DeviceInfo2.getDeviceModel());
            // Here t is a number, while ApiParams sends it as a string, and the version key is
            // spelled versioncode.
            json.put("t", System.currentTimeMillis());
            json.put("tra", DeviceInfo2.getUuid(ExpressApplication.getAppContext()));
            json.put("deviceId", DeviceInfo2.getDeviceId(AppContext.getContext()));
            json.put("platformtype", "android");

            String params_json = json.toString();

            String token = Account.getToken();
            String userid = Account.getUserId();

            if (token == null) {
                token = "";
            }

            if (userid == null) {
                userid = "0";
            }

            params.put("json", params_json);
            params.put("token", token);
            params.put("userid", userid);
            // Unlike ApiParams, the hash is left in whatever case MD5.getMD5Sign returns.
            params.put("hash", MD5.getMD5Sign(params_json, token));
        } catch (Exception e) {
        }
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    public void putHeader(String key, String value) {
        headers.put(key, value);
    }

    public void setPriority(Request.Priority priority){
        this.priority = priority;
    }

    @Override
    public Request.Priority getPriority() {
        // Without a call to setPriority the request runs at NORMAL.
        if (this.priority != null) {
            return this.priority;
        }

        return Request.Priority.NORMAL;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // Each call builds a new policy with a 30000 ms timeout and no retries.
        RetryPolicy retry = new SimpleRetryPolicy();
        return retry;
    }
}
