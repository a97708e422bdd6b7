/*
 * Volley string request that resolves its address through ApiBase, carries headers and a priority
 * set by the caller, and by default posts a signed set of device fields. NetRequests subclasses it
 * and replaces getParams, so the default body here applies only when the class is used as is.
 */
package com.Dornemex.Express.api.volley;

import com.Dornemex.Express.api.config.ApiBase;
import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.module.security.MD5;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.util.DeviceInfo;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.eltara.utils.ContextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignedStringRequest extends StringRequest {
    /**
     * Returned directly by getHeaders, so addHeader must be called before Volley reads the headers
     * at send time.
     */
    private Map<String, String> headers = new HashMap<>();
    private Priority priority=null;

    public SignedStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, ApiBase.resolve(url), listener, errorListener);
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Key spellings differ from RequestParams: versioncode is lowercase, t is a number rather
        // than a string, and platformtype is added; no location or network fields are sent.
        JSONObject json = new JSONObject();
        Map<String, String> map = new HashMap<>();
        try {
            json.put("appid", DeviceInfo.getPackageName(ExpressApplication.getAppContext()));
            json.put("versioncode", DeviceInfo.getVersionCode(ExpressApplication.getAppContext()));
            json.put("os_version", DeviceInfo.getOsVersion());
            json.put("os_name", DeviceInfo.getModel());
            json.put("t", System.currentTimeMillis());
            json.put("tra", DeviceInfo.getTrackId(ExpressApplication.getAppContext()));
            json.put("deviceId", DeviceInfo.getDeviceId(ContextUtils.getContext()));
            json.put("platformtype", "android");
            String jsonStr = json.toString();
            String token = Account.getToken();
            String userid = Account.getUserId();
            if (token == null) {
                token = "";
            }
            if (userid == null) {
                userid = "0";
            }

            map.put("json", jsonStr);
            map.put("token", token);
            map.put("userid", userid);
            map.put("hash", MD5.getMD5Sign(jsonStr, token));
        } catch (Exception e) {
        }
        // Any exception above is swallowed, so the body may be a partial or empty map.
        return map;
    }

    @Override
    public Priority getPriority() {
    	// A null priority, which is the initial value, falls back to NORMAL.
    	if(priority!=null){
    		return priority;
    	}else{
    		return Priority.NORMAL;
    	}
    }


	@Override
	public RetryPolicy getRetryPolicy() {
	    // Returns a new BasicRetryPolicy on every call, so a policy set with setRetryPolicy is
	    // ignored unless a subclass overrides this method, as createMapRequest does.
	    return new BasicRetryPolicy();
	}
}
