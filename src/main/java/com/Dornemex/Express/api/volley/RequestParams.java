/*
 * Assembles the device, app, network and location fields sent with mobile API calls, and signs
 * JSON requests. commonParams returns these fields in a new map, and addCommonParams writes the
 * same keys into a given JSONObject. buildSignedParams combines that JSON with the account token
 * and user id to form the fields of a signed request. Values are read from global state on each
 * call, so the timestamp and location reflect the moment of the call.
 */
package com.Dornemex.Express.api.volley;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.module.security.MD5;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.util.DeviceInfo;
import com.eltara.utils.ContextUtils;
import com.eltara.util.NetworkUtils;

import com.Dornemex.Express.constant.Constants;
import app.state.AppState;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams {

    public static Map<String, Object> commonParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("appid", DeviceInfo.getPackageName(ExpressApplication.getAppContext()));
        map.put("versionCode", DeviceInfo.getVersionCode(ExpressApplication.getAppContext()));
        map.put("os_version", DeviceInfo.getOsVersion());
        map.put("os_name", DeviceInfo.getModel());
        map.put("t", String.valueOf(System.currentTimeMillis()));
        map.put("tra", DeviceInfo.getTrackId(ExpressApplication.getAppContext()));
        map.put("uchannel", MessageRequestParams.getUchannel());
        map.put("nt", NetworkUtils.getNetworkType(ExpressApplication.getAppContext()));
        map.put("deviceId", DeviceInfo.getDeviceId(ContextUtils.getContext()));
        // Location keys are added only when AppState.location is set; otherwise the map carries no
        // mType, coordinates, adcode or address.
        if (AppState.location != null) {
            map.put("mType", "mars");
            map.put("mLatitude", AppState.location.getLatitude());
            map.put("mLongitude", AppState.location.getLongitude());
            map.put("adcode", AppState.location.getAdCode());
            map.put("address", AppState.location.getAddress());
        }
        map.put("apiversion", Constants.APIVERSION);
        return map;
    }


    /**
     * Mutates and returns the same object, so callers that hold a reference, such as the request
     * builders in NetRequests, see the added keys. A null argument fails fast with a
     * NullPointerException.
     */
    public static JSONObject addCommonParams(JSONObject json) throws JSONException {
        if (json == null) {
            throw new NullPointerException("json is null");
        }

        json.put("appid", DeviceInfo.getPackageName(ExpressApplication.getAppContext()));
        json.put("versionCode", DeviceInfo.getVersionCode(ExpressApplication.getAppContext()));
        json.put("os_version", DeviceInfo.getOsVersion());
        json.put("os_name", DeviceInfo.getModel());
        json.put("t", String.valueOf(System.currentTimeMillis()));
        json.put("tra", DeviceInfo.getTrackId(ExpressApplication.getAppContext()));
        json.put("uchannel", MessageRequestParams.getUchannel());
        json.put("nt", NetworkUtils.getNetworkType(ExpressApplication.getAppContext()));
        json.put("deviceId", DeviceInfo.getDeviceId(ContextUtils.getContext()));
        if (AppState.location != null) {
            json.put("mType", "mars");
            json.put("mLatitude", AppState.location.getLatitude());
            json.put("mLongitude", AppState.location.getLongitude());
            json.put("adcode", AppState.location.getAdCode());
            json.put("address", AppState.location.getAddress());
        }
        json.put("apiversion", Constants.APIVERSION);
        return json;
    }

    /**
     * Returns form fields method, json, token, userid and hash, where hash is computed from the
     * exact JSON string sent and the token; a null json is treated as empty.
     */
    public static Map<String, String> buildSignedParams(String method, JSONObject json) {
        Map<String, String> map = new HashMap<>();
        map.put("method", method);
        if (json == null) {
            json = new JSONObject();
        }
        try {
            addCommonParams(json);
            // query 请求不带定位信息
            if ("query".equals(method)) {
                // Removal happens after addCommonParams and before serialization, so the location
                // keys are absent from both the sent JSON and the hash input.
                json.remove("mType");
                json.remove("mLatitude");
                json.remove("mLongitude");
                json.remove("adcode");
                json.remove("address");
            }
            String jsonStr = json.toString();
            String token = Account.getToken();
            String userid = Account.getUserId();
            // A logged-out user still gets a complete field set: token "" and userid "0", and the
            // hash is computed with the empty token.
            if (token == null) {
                token = "";
            }
            if (userid == null) {
                userid = "0";
            }

            map.put("json", jsonStr);
            map.put("token", token);
            map.put("userid", userid);
            // The digest is uppercased here, whereas SignedStringRequest's default params leave it
            // as returned.
            map.put("hash", MD5.getMD5Sign(jsonStr, token).toUpperCase());
        } catch (Exception e) {
            // If anything above throws, the partly filled map is returned; a failure in
            // addCommonParams leaves only method.
            e.printStackTrace();
        }
        return map;
    }
}
