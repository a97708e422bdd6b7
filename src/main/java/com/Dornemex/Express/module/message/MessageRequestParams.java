/*
 * Builds the common fields that message requests carry: app and device identity, a millisecond
 * timestamp, network type, channel, and location fields when AppState holds a location.
 * addCommonParams writes these into a caller's JSON object, and buildCommonParams writes them into
 * a new map that also carries the account token. buildSignedBody runs addCommonParams first, then
 * pairs the resulting JSON string with token, user id and an MD5 hash of that string and token.
 * buildSignHeaders makes a separate header map with a fresh timestamp and nonce. getUchannel
 * caches the channel in the shared AppState.currentCity field.
 */
package com.Dornemex.Express.module.message;

import androidx.annotation.NonNull;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.header.NonceGenerator;
import com.Dornemex.Express.module.security.MD5;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.req.msg.ApplicationType;
import com.Dornemex.Express.pojo.req.msg.BaseMessageParams;
import com.Dornemex.Express.pojo.req.msg.PlatformType;
import com.Dornemex.Express.util.ChannelUtil;
import com.Dornemex.Express.util.DeviceInfo;
import com.eltara.utils.ContextUtils;
import com.eltara.util.NetworkUtils;
import com.eltara.util.AppContext;
import com.Dornemex.Express.constant.Constants;
import app.state.AppState;
import com.Dornemex.Express.token.TokenManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageRequestParams {

    /**
     * @param object
     * @throws JSONException
     * @desc 为 json 对象添加 公共的请求参数
     */
    public static JSONObject addCommonParams(JSONObject object) throws JSONException {
        // Rejects null up front with a message, instead of failing on the first put.
        if (object == null)
            throw new NullPointerException("json is null");

        object.put("appid", DeviceInfo.getPackageName(ExpressApplication.getAppContext()));
        object.put("versionCode", DeviceInfo.getVersionCode(ExpressApplication.getAppContext()));
        object.put("os_version", DeviceInfo.getOsVersion());
        object.put("os_name", DeviceInfo.getModel());
        // Read at call time, so each call stamps a new value.
        object.put("t", System.currentTimeMillis());
        object.put("tra", DeviceInfo.getTrackId(ExpressApplication.getAppContext()));
        object.put("deviceId", DeviceInfo.getDeviceId(ContextUtils.getContext()));
        object.put("uchannel", getUchannel());
        object.put("nt", NetworkUtils.getNetworkType(ExpressApplication.getAppContext()));
        // Location keys are added only when a location is recorded; otherwise they are absent, not
        // null.
        if (AppState.location != null) {
            object.put("mType", "mars");
            object.put("mLatitude", AppState.location.getLatitude());
            object.put("mLongitude", AppState.location.getLongitude());
            object.put("adcode", AppState.location.getAdCode());
            object.put("address", AppState.location.getAddress());
        }
        object.put("apiversion", Constants.APIVERSION);
        object.put("platform", "android");
        return object;
    }

    /**
     * Fills AppState.currentCity from ChannelUtil on first use and returns the cached value
     * afterwards; if the channel comes back null, the lookup repeats on the next call, and any
     * other code assigning AppState.currentCity changes the uchannel sent here.
     */
    public static String getUchannel() {
        if (AppState.currentCity == null) {
            AppState.currentCity = ChannelUtil.getChannel();
        }
        return AppState.currentCity;
    }


    /**
     * @desc 建立公共的请求参数
     */
    public static Map<String, Object> buildCommonParams() {
        // Same keys and location rule as addCommonParams, plus the token; a HashMap keeps no key
        // order and stores a null token as is.
        Map<String, Object> map = new HashMap<>();
        map.put("appid", DeviceInfo.getPackageName(ExpressApplication.getAppContext()));
        map.put("versionCode", DeviceInfo.getVersionCode(ExpressApplication.getAppContext()));
        map.put("os_version", DeviceInfo.getOsVersion());
        map.put("os_name", DeviceInfo.getModel());
        map.put("t", System.currentTimeMillis());
        map.put("tra", DeviceInfo.getTrackId(ExpressApplication.getAppContext()));
        map.put("deviceId", DeviceInfo.getDeviceId(ContextUtils.getContext()));
        map.put("uchannel", getUchannel());
        map.put("nt", NetworkUtils.getNetworkType(ExpressApplication.getAppContext()));
        if (AppState.location != null) {
            map.put("mType", "mars");
            map.put("mLatitude", AppState.location.getLatitude());
            map.put("mLongitude", AppState.location.getLongitude());
            map.put("adcode", AppState.location.getAdCode());
            map.put("address", AppState.location.getAddress());
        }
        map.put("apiversion", Constants.APIVERSION);
        map.put("platform", "android");
        map.put("token", Account.getToken());
        return map;
    }

    /**
     * @desc 构建签名请求头参数
     */
    public static Map<String, Object> buildSignHeaders() {
        // Each call yields a new timestamp and a new nonce, so every request gets its own header
        // map.
        Map<String, Object> map = new HashMap<>();
        map.put("x-acs-signature-language", "zh-CN");
        map.put("x-acs-signature-timestamp", System.currentTimeMillis());
        map.put("x-acs-signature-deviceid", DeviceInfo.getDeviceId(ContextUtils.getContext()));
        map.put("x-acs-signature-tra", DeviceInfo.getTrackId(ExpressApplication.getAppContext()));
        map.put("x-acs-signature-version", DeviceInfo.getVersionCode(ExpressApplication.getAppContext()));
        map.put("x-acs-signature-nonce", NonceGenerator.generate());
        map.put("token", Account.getToken());//账户Token
        map.put("access-token", TokenManager.getInstance().getAccessToken());//用户Token
        map.put("appid", DeviceInfo.getPackageName(ExpressApplication.getAppContext()));
        map.put("os-name", DeviceInfo.getModel());
        map.put("uchannel", getUchannel());
        return map;
    }

    /**
     * The "method" key is omitted when method is null.
     */
    public static Map<String, Object> buildSignedBody(String method, JSONObject jsonObject) {
        Map<String, Object> map = new HashMap<>();
        if(null != method)
            map.put("method", method);
        if (null == jsonObject) {
            // A null body becomes an empty object so the common fields and hash are still
            // produced.
            jsonObject = new JSONObject();
        }
        try {
            // addCommonParams adds fields to the caller's object itself and returns it.
            jsonObject = addCommonParams(jsonObject);
            // This one string is both sent as "json" and hashed, so the two always match.
            String json = jsonObject.toString();
            String token = Account.getToken();
            String userid = Account.getUserId();
            // A null token becomes an empty string and a null user id becomes "0", so none of
            // these map values is null and the hash always gets a non-null token.
            token = token == null ? "" : token;
            userid = userid == null ? "0" : userid;
            map.put("json", json);
            map.put("token", token);
            map.put("userid", userid);
            map.put("hash", MD5.getMD5Sign(json, token));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    @NonNull
    public static <T extends BaseMessageParams> T fillRequestParams(T params) {
        params.setTra(DeviceInfo.getTrackId(AppContext.getContext()));
        params.setToken(Account.getToken());
        params.setApplicationType(ApplicationType.KUAIDI100);
        params.setPlatformType(PlatformType.Android);
        // The version is always 1 here.
        params.setVersion(1);
        return params;
    }
}
