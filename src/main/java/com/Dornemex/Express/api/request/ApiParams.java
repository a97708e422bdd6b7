/*
 * Builds the form fields for the mobile API. buildParams fills the caller's JSON with device,
 * version, time and optional location values through addCommonParams, then serialises it. It
 * returns that text together with method, token, userid and an upper-cased MD5 hash of the JSON
 * text and token.
 */
package com.Dornemex.Express.api.request;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.security.MD5;
import com.Dornemex.Express.pojo.Account;
import com.eltara.util.AppContext;
import com.eltara.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiParams {

    /**
     * 追加公共参数
     *
     * @param method 接口方法
     * @param json   需要请求的参数
     * @return 追加后的参数
     */
    public static Map<String, String> buildParams(String method, JSONObject json) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);

        // A null argument is replaced so that the common fields are still sent.
        if (json == null) {
            json = new JSONObject();
        }

        // Any exception is only printed, which leaves a partial map: just method if
        // addCommonParams fails, or everything but hash if signing fails.
        try {
            addCommonParams(json);

            // The query method strips the location fields that addCommonParams may just have
            // written.
            if ("query".equals(method)) {
                json.remove("mType");//定位类型
                json.remove("mLatitude");//定位纬度
                json.remove("mLongitude");//定位经度
                json.remove("adcode");//定位城市编码
                json.remove("address");//定位详细地址
            }

            String jsonStr = json.toString();

            String token = Account.getToken();

            String userid = Account.getUserId();

            // A missing login is sent as an empty token and userid 0, and the hash is then
            // computed with the empty token.
            if (token == null) {
                token = "";
            }

            if (userid == null) {
                userid = "0";
            }

            params.put("json", jsonStr);
            params.put("token", token);
            params.put("userid", userid);
            params.put("hash", MD5.getMD5Sign(jsonStr, token).toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }


    /**
     * 写入设备、版本等公共参数，有定位时一并写入定位信息
     */
    public static JSONObject addCommonParams(final JSONObject json) throws JSONException {

        // Unlike buildParams, this rejects a null object; fields are written into the given
        // object, which is also returned.
        if (json == null) {
            throw new NullPointerException("json is null");
        }

        json.put("appid", DeviceInfo2.getPackageName(ExpressApplication.getAppContext()));
        json.put("versionCode", DeviceInfo2.getVersionCode(ExpressApplication.getAppContext()));
        json.put("os_version", DeviceInfo2.getPlatformVersion());
        json.put("os_name", DeviceInfo2.getDeviceModel());
        json.put("t", String.valueOf(System.currentTimeMillis()));
        json.put("tra", DeviceInfo2.getUuid(ExpressApplication.getAppContext()));
        json.put("uchannel", MessageParams.getUchannel());
        json.put("nt", NetworkUtils.getNetworkType(ExpressApplication.getAppContext()));
        json.put("deviceId", DeviceInfo2.getDeviceId(AppContext.getContext()));
        // Location fields are written only when MainState.lastLocation is set, and mType is then
        // always mars.
        if (MainState.lastLocation != null) {
            json.put("mType", "mars");
            json.put("mLatitude", MainState.lastLocation.getLatitude());
            json.put("mLongitude", MainState.lastLocation.getLongitude());
            json.put("adcode", MainState.lastLocation.getAdCode());
            json.put("address", MainState.lastLocation.getAddress());
        }
        json.put("apiversion", 22);
        return json;
    }

}
