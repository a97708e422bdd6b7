/*
 * StringRequest that resolves its URL through ApiBase, carries caller-set headers and priority,
 * and supplies default form fields and a MyRetryPolicy. The requests that MyNetRequest creates
 * override getParams, and the map variant also overrides getRetryPolicy.
 */
package com.Dornemex.Express.api.volley;

import com.Dornemex.Express.api.config.ApiBase;
import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.module.security.MD5;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.util.MobileInfos;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyStringRequest extends StringRequest {

    private Map<String,String> headers = new HashMap<>();

    private Priority priority = null;

    public MyStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, ApiBase.resolve(url), listener, errorListener);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {

        // Default body: fewer fields than CommonHttpParams, "versioncode" in lower case, "t" as a
        // number rather than a string, and "platformtype" set to "android".
        JSONObject json = new JSONObject();
        Map<String, String> map = new HashMap<String, String>();

        try {
            // 包名
            json.put("appid", MobileInfos.getPackageName(ExpressApplication.getAppContext())); // appid
            // 版本号：versionCode
            json.put("versioncode", MobileInfos.getAppVersionCode(ExpressApplication.getAppContext()));
            // 操作系统版本
            json.put("os_version", MobileInfos.getOSInfo());
            // 设备型号
            json.put("os_name", MobileInfos.getDeviceModel());
            // 时间戳
            json.put("t", System.currentTimeMillis());
            // 设备识别码
            json.put("tra", MobileInfos.getTra(ExpressApplication.getAppContext()));
            // 平台类型
            json.put("platformtype", "android");

            String jsonStr = json.toString();
            String token = Account.getToken();
            String userid = Account.getUserId();
            if(null == token){
                token = "";// 如果token为null，则赋值“”
            }
            if(null == userid){
                userid = "0";// 如果userid为null，则赋值“0”
            }
            map.put("json", jsonStr);
            map.put("token", token);
            map.put("userid", userid);
            // Unlike CommonHttpParams, the hash is not upper-cased. Exceptions are dropped
            // silently, and the map goes out with whatever was put, empty if building the JSON
            // failed.
            map.put("hash", MD5.getMD5Sign(jsonStr, token));
        } catch (Exception e) {
        }
        return map;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The live map is returned, so headers added through setHeader before Volley reads them
        // are sent.
        return headers;
    }

    public void setHeader(String fieldName,String value){
        headers.put(fieldName,value);
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    @Override
    public Priority getPriority() {
        return priority != null ? priority : Priority.NORMAL;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // Returns a new MyRetryPolicy on every call, so a policy passed to setRetryPolicy is not
        // what this reports.
        return new MyRetryPolicy();
    }
}
