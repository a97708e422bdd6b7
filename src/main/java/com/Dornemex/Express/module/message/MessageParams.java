/*
 * Assembles the shared fields that outgoing message requests carry: app and device identity, a
 * timestamp, the network type, the channel, and the last known location with its coordinates and
 * address when one is set. applyCommonParams fills a typed request object, addCommonFields puts
 * the same fields into a JSON object, and buildCommonParams puts them into a new map.
 * buildSignedParams adds the common fields to a JSON body and returns it with the token, the user
 * id and an MD5-based hash of that exact JSON text. buildHeaders builds a separate header map that
 * also carries a nonce and an access token. All members are static; getUchannel caches the channel
 * between calls, and MainState.lastLocation is read fresh on every call.
 */
package com.Dornemex.Express.module.message;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.header.NonceGenerator;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.security.MD5;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.req.msg.ApplicationType;
import com.Dornemex.Express.pojo.req.msg.BaseMessageParams;
import com.Dornemex.Express.pojo.req.msg.PlatformType;
import com.Dornemex.Express.token.TokenManager;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.eltara.util.AppContext;
import com.eltara.util.NetworkUtils;
import com.eltara.channel.ChannelHelper;


import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageParams {

    /**
     * 填充消息请求的公共参数
     * @param param 请求实体参数
     * @param <T>  参数类型
     * @return 请求体参数
     */
    public static <T extends BaseMessageParams> T applyCommonParams(T param) {
        // Fills the request in place and returns the same object so calls can be chained; version
        // is always set to 1.
        param.setTra(DeviceInfo2.getUuid(AppContext.getContext()));
        param.setToken(Account.getToken());
        param.setApplicationType(ApplicationType.KUAIDI100);
        param.setPlatformType(PlatformType.Android);
        param.setVersion(1);
        return param;
    }

    /**
     * 构建带签名的请求参数
     */
    public static Map<String, Object> buildSignedParams(String method, JSONObject paramsJson) {
        // The result holds up to five entries: method (left out when null), json, token, userid
        // and hash.
        Map<String, Object> paramsMap = new HashMap<>();

        if (method != null) {
            paramsMap.put("method", method);
        }

        // A null body becomes an empty object, so the common fields are still added and signed.
        if (paramsJson == null) paramsJson = new JSONObject();
        try {
            // Common fields must be added before toString, because the hash is computed over
            // exactly this string; any field put into paramsJson afterwards would not be covered
            // by the hash.
            paramsJson = addCommonFields(paramsJson);
            String json = paramsJson.toString();
            String token = Account.getToken();
            String userid = Account.getUserId();
            // A missing token becomes an empty string and a missing user id becomes "0", so these
            // map values are never null and the hash is taken with the empty token.
            if (token == null) token = "";
            if (userid == null) userid = "0";

            paramsMap.put("json", json);
            paramsMap.put("token", token);
            paramsMap.put("userid", userid);
            paramsMap.put("hash", MD5.getMD5Sign(json, token));


        } catch (Exception e) {
            // If addCommonFields throws, the exception is only printed and the map is returned
            // holding at most the method entry.
            e.printStackTrace();
        }

        return paramsMap;
    }


    /**
     * Writes into the given object and returns that same object, so the caller's JSON is changed
     * and existing keys with these names are overwritten; null input throws instead of creating a
     * new object.
     */
    public static JSONObject addCommonFields(JSONObject paramsJson) throws JSONException {

        if (paramsJson == null) {
            throw new NullPointerException("json is null");
        }

        paramsJson.put("appid", DeviceInfo2.getPackageName(ExpressApplication.getAppContext()));
        paramsJson.put("versionCode", DeviceInfo2.getVersionCode(ExpressApplication.getAppContext()));
        paramsJson.put("os_version", DeviceInfo2.getPlatformVersion());
        paramsJson.put("os_name", DeviceInfo2.getDeviceModel());
        // Millisecond timestamp, so two calls a moment apart produce different JSON text and
        // therefore a different hash.
        paramsJson.put("t", System.currentTimeMillis());
        paramsJson.put("tra", DeviceInfo2.getUuid(ExpressApplication.getAppContext()));
        paramsJson.put("deviceId", DeviceInfo2.getDeviceId(AppContext.getContext()));
        //渠道号
        paramsJson.put("uchannel", getUchannel());
        paramsJson.put("nt", NetworkUtils.getNetworkType(ExpressApplication.getAppContext()));

        // With no recorded location the five location keys are left out entirely rather than put
        // as null.
        if (MainState.lastLocation != null) {
            paramsJson.put("mType", "mars");
            paramsJson.put("mLatitude", MainState.lastLocation.getLatitude());
            paramsJson.put("mLongitude", MainState.lastLocation.getLongitude());
            paramsJson.put("adcode", MainState.lastLocation.getAdCode());
            paramsJson.put("address", MainState.lastLocation.getAddress());
        }

        paramsJson.put("apiversion", 22);
        paramsJson.put("platform", "android");

        return paramsJson;
    }

    /**
     * Channel stored on the first successful lookup and reused for every later call.
     */
    private static String sUchannel;

    /**
     * If ChannelHelper.getChannel returns null, getChannelOrDefault with "default" is tried; if
     * that also yields null, the field stays null and the lookup is repeated on the next call.
     */
    public static String getUchannel() {
        if (sUchannel == null) {
            sUchannel = ChannelHelper.getChannel(AppContext.getContext());
            if (sUchannel == null) {
                sUchannel = ChannelHelper.getChannelOrDefault(AppContext.getContext(), "default");
            }
        }
        return sUchannel;
    }

    /**
     * Same keys as addCommonFields but in a new map, plus the raw account token, which here may be
     * null, unlike in buildSignedParams.
     */
    public static Map<String, Object> buildCommonParams() {

        Map<String, Object> paramsMap = new HashMap<>();

        paramsMap.put("appid", DeviceInfo2.getPackageName(ExpressApplication.getAppContext()));
        paramsMap.put("versionCode", DeviceInfo2.getVersionCode(ExpressApplication.getAppContext()));
        paramsMap.put("os_version", DeviceInfo2.getPlatformVersion());
        paramsMap.put("os_name", DeviceInfo2.getDeviceModel());
        paramsMap.put("t", System.currentTimeMillis());
        paramsMap.put("tra", DeviceInfo2.getUuid(ExpressApplication.getAppContext()));
        paramsMap.put("deviceId", DeviceInfo2.getDeviceId(AppContext.getContext()));
        //渠道号
        paramsMap.put("uchannel", getUchannel());
        paramsMap.put("nt", NetworkUtils.getNetworkType(ExpressApplication.getAppContext()));

        if (MainState.lastLocation != null) {
            paramsMap.put("mType", "mars");
            paramsMap.put("mLatitude", MainState.lastLocation.getLatitude());
            paramsMap.put("mLongitude", MainState.lastLocation.getLongitude());
            paramsMap.put("adcode", MainState.lastLocation.getAdCode());
            paramsMap.put("address", MainState.lastLocation.getAddress());
        }

        paramsMap.put("apiversion", 22);
        paramsMap.put("platform", "android");
        paramsMap.put("token", Account.getToken());

        return paramsMap;
    }

    /**
     * 构建HTTP请求头部
     */
    public static Map<String, Object> buildHeaders() {
        // Each call gets its own timestamp and a fresh nonce, and it carries both the account
        // token and the TokenManager access token; values keep their types, so the timestamp stays
        // a long.
        Map<String, Object> headers = new HashMap<>();
        headers.put("x-acs-signature-language", "zh-CN");
        headers.put("x-acs-signature-timestamp", System.currentTimeMillis());
        headers.put("x-acs-signature-deviceid", DeviceInfo2.getDeviceId(AppContext.getContext()));
        headers.put("x-acs-signature-tra", DeviceInfo2.getUuid(ExpressApplication.getAppContext()));
        headers.put("x-acs-signature-version", DeviceInfo2.getVersionCode(ExpressApplication.getAppContext()));
        headers.put("x-acs-signature-nonce", NonceGenerator.generate());
        headers.put("token", Account.getToken());
        headers.put("access-token", TokenManager.getInstance().getAccessToken());
        headers.put("appid", DeviceInfo2.getPackageName(ExpressApplication.getAppContext()));
        headers.put("os-name", DeviceInfo2.getDeviceModel());
        headers.put("uchannel", getUchannel());
        return headers;
    }
}
