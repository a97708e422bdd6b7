/*
 * Assembles the common request parameters the app sends to its servers in four shapes: a typed
 * params object, a signed form map built around a JSON string, a flat map of the same device
 * fields, and a map of signature-style header fields. The device fields come from MobileInfos, the
 * network type and the cached channel. When AppProfileData holds a location, its coordinates and
 * address are added as well.
 */
package com.Dornemex.Express.module.message;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.header.NonceGenerator;
import com.Dornemex.Express.constant.Constants;
import com.Dornemex.Express.module.main.model.AppProfileData;
import com.Dornemex.Express.module.security.MD5;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.req.msg.ApplicationType;
import com.Dornemex.Express.pojo.req.msg.BaseMessageParams;
import com.Dornemex.Express.pojo.req.msg.PlatformType;
import com.Dornemex.Express.sp.TokenSp;
import com.Dornemex.Express.util.MobileInfos;
import com.Dornemex.Express.util.Utils;
import com.eltara.util.NetworkUtils;
import com.eltara.util.AppContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqParamsHelper {


    /**
     * Fills the shared fields on the given params object and returns the same instance, so callers
     * can build and prepare a request in one expression.
     */
    public static<T extends BaseMessageParams> T setBaseParams(T baseMessageParams){
        baseMessageParams.setTra(MobileInfos.getTra(AppContext.getContext()));
        baseMessageParams.setToken(Account.getToken());
        baseMessageParams.setApplicationType(ApplicationType.KUAIDI100);
        baseMessageParams.setPlatformType(PlatformType.Android);
        baseMessageParams.setVersion(1);
        return baseMessageParams;
    }

    /***
     * 封装请求参数
     */
    public static Map<String,Object> getRequestParams(String method, JSONObject json) {
        // If any step in the try throws, the exception is only printed. The map is then returned
        // with whatever keys were put before the failure, which may be just method.
        Map<String, Object> map = new HashMap<>();
        if (method != null) {
            map.put("method", method);
        }
        if (json == null) {
            json = new JSONObject();
        }
        try {
            // The caller's JSONObject is filled in place, so the device fields land in the object
            // that was passed in.
            json = addBasicJSONParams(json);
            String jsonStr = json.toString();
            String token = Account.getToken();
            String uid = Account.getUserId();
            // A missing token signs with an empty string and a missing user id is sent as 0, so a
            // logged-out request still carries every key.
            if (token == null) {
                token = "";
            }
            if (uid == null) {
                uid = "0";
            }

            map.put("json", jsonStr);
            map.put("token", token);
            map.put("userid", uid);
            // The hash covers the exact string sent as json. That string contains a fresh
            // timestamp t, so each call gives a new hash even for the same method.
            map.put("hash", MD5.getMD5Sign(jsonStr, token));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static JSONObject addBasicJSONParams(JSONObject json) throws JSONException {
        if (json == null) {
            throw new NullPointerException("json is null");
        }
        json.put("appid", MobileInfos.getPackageName(ExpressApplication.getAppContext()));
        json.put("versionCode", MobileInfos.getAppVersionCode(ExpressApplication.getAppContext()));
        json.put("os_version", MobileInfos.getOSInfo());
        json.put("os_name", MobileInfos.getDeviceModel());
        json.put("t", System.currentTimeMillis());
        json.put("tra", MobileInfos.getTra(ExpressApplication.getAppContext()));
        json.put("uchannel", getAppChannel());
        json.put("nt", NetworkUtils.getCurrentNetType(ExpressApplication.getAppContext()));
        // Location fields are added only when a location has been stored; otherwise these five
        // keys are absent.
        if (AppProfileData.mMapLocation != null) {
            json.put("mType", "mars");
            json.put("mLatitude", AppProfileData.mMapLocation.getLatitude());
            json.put("mLongitude", AppProfileData.mMapLocation.getLongitude());
            json.put("adcode", AppProfileData.mMapLocation.getAdCode());
            json.put("address", AppProfileData.mMapLocation.getAddress());
        }

        json.put("apiversion", Constants.APIVERSION);
        json.put("platform", "android");
        return json;
    }




    /**
     * 获取渠道信息
     */
    public static String getAppChannel() {
        // The channel is looked up once and cached in the static AppProfileData field. A null
        // result is looked up again on the next call.
        if (AppProfileData.channel == null) {
            AppProfileData.channel = Utils.getChannel();
        }
        return AppProfileData.channel;
    }


    /**
     * Holds the same device fields as addBasicJSONParams in a plain map, plus token, which is put
     * even when null, unlike in getRequestParams.
     */
    public static Map<String, Object> getCommonMaps() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("appid", MobileInfos.getPackageName( ExpressApplication.getAppContext()));
        maps.put("versionCode", MobileInfos.getAppVersionCode( ExpressApplication.getAppContext()));
        maps.put("os_version", MobileInfos.getOSInfo());
        maps.put("os_name", MobileInfos.getDeviceModel());
        maps.put("t", System.currentTimeMillis());
        maps.put("tra", MobileInfos.getTra( ExpressApplication.getAppContext()));
        maps.put("uchannel", getAppChannel());
        maps.put("nt", NetworkUtils.getCurrentNetType( ExpressApplication.getAppContext()));

        if (AppProfileData.mMapLocation != null) {
            maps.put("mType", "mars");
            maps.put("mLatitude", AppProfileData.mMapLocation.getLatitude());
            maps.put("mLongitude", AppProfileData.mMapLocation.getLongitude());
            maps.put("adcode", AppProfileData.mMapLocation.getAdCode());
            maps.put("address", AppProfileData.mMapLocation.getAddress());
        }

        maps.put("apiversion", Constants.APIVERSION);
        maps.put("platform", "android");
        maps.put("token", Account.getToken());
        return maps;
    }

    public static Map<String, Object> getCommonParamsMaps() {
        // Header-style fields with a new timestamp and nonce on each call, plus both the account
        // token and the stored access token.
        HashMap<String, Object> paramsMaps = new HashMap<>();
        paramsMaps.put("x-acs-signature-language", "zh-CN");
        paramsMaps.put("x-acs-signature-timestamp", System.currentTimeMillis());
        paramsMaps.put("x-acs-signature-tra", MobileInfos.getTra(ExpressApplication.getAppContext()));
        paramsMaps.put("x-acs-signature-version", MobileInfos.getAppVersionCode(ExpressApplication.getAppContext()));
        paramsMaps.put("x-acs-signature-nonce", NonceGenerator.generate());
        paramsMaps.put("token", Account.getToken());
        paramsMaps.put("access-token", TokenSp.getInstance().getAccessToken());
        paramsMaps.put("appid", MobileInfos.getPackageName(ExpressApplication.getAppContext()));
        paramsMaps.put("os-name", MobileInfos.getDeviceModel());
        paramsMaps.put("uchannel", getAppChannel());
        return paramsMaps;
    }
}
