/*
 * Builds the signed form fields for API POSTs. getRequestParams passes the caller's JSON body to
 * addBasicJSONParams, which adds device, app, network, time and optional location fields; it then
 * serializes the body and pairs it with the account token, the user id and an MD5 hash over the
 * body and token. The map overload of addBasicJSONParams gives the same common fields without
 * signing. Both read the shared AppProfileData.mMapLocation, so location fields appear only once a
 * location is stored there.
 */
package com.Dornemex.Express.api.volley;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.constant.Constants;
import com.Dornemex.Express.module.main.model.AppProfileData;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.security.MD5;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.util.MobileInfos;
import com.eltara.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonHttpParams {

    /**
     * 构造请求参数
     */
    public static Map<String, String> getRequestParams(String method,JSONObject params) {
        // "method" is put before the try block, so even a failed build returns a map holding at
        // least this entry.
        Map<String, String> map = new HashMap<String, String>();
        map.put("method", method);
        // The caller's object is not copied: fields are added to it and, for query, removed from
        // it in place. A null body becomes an empty object, so the common fields are still sent.
        JSONObject json = params;
        if (null == json) {
            json = new JSONObject();
        }
        try {
            json = addBasicJSONParams(json);
            // For "query" the five location keys are stripped after being added, so these requests
            // never carry a location, and a caller key with any of these names is lost too.
            if ("query".equals(method)) {
                json.remove("mType");
                json.remove("mLatitude");
                json.remove("mLongitude");
                json.remove("adcode");
                json.remove("address");
            }
            String jsonStr = json.toString();
            String token = Account.getToken();
            String userid = Account.getUserId();
            if (null == token) {
                token = "";// 如果token为null，则赋值“”
            }
            if (null == userid) {
                userid = "0";// 如果userId为null，则赋值“0”
            }
            map.put("json", jsonStr);
            map.put("token", token);
            map.put("userid", userid);
            map.put("hash", MD5.getMD5Sign(jsonStr, token).toUpperCase());//注意hash字段统一用大写字母
        } catch (Exception e) {
            // Failures are only printed; the returned map then holds "method" plus whatever was
            // put before the exception, and callers cannot tell it from a complete one.
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Writes into json and returns the same object; a null argument throws here instead of being
     * replaced, as getRequestParams does before calling.
     */
    public static JSONObject addBasicJSONParams(JSONObject json) throws JSONException {
        if (json == null) {
            throw new NullPointerException("json is null");
        }
        // 包名
        json.put("appid", MobileInfos.getPackageName(ExpressApplication.getAppContext())); // appid
        // 版本号：versionCode
        json.put("versionCode", MobileInfos.getAppVersionCode(ExpressApplication.getAppContext()));
        // 操作系统版本
        json.put("os_version", MobileInfos.getOSInfo());
        // 设备型号
        json.put("os_name", MobileInfos.getDeviceModel());
        // 时间戳
        json.put("t", String.valueOf(System.currentTimeMillis()));
        // 设备识别码
        json.put("tra", MobileInfos.getTra(ExpressApplication.getAppContext()));
        // app发布市场
        json.put("uchannel",  ReqParamsHelper.getAppChannel());
        // 网络类型
        json.put("nt", NetworkUtils.getCurrentNetType(ExpressApplication.getAppContext()));

        // 城市编码和经纬度（如果已经开启定位的情况下才去填充城市编码和经纬度）
        if (AppProfileData.mMapLocation != null) {
            // All five location keys are written together, so a body has either all of them or
            // none.
            json.put("mType", "mars");//目前只提供国测局坐标 mars
            json.put("mLatitude", AppProfileData.mMapLocation.getLatitude());
            json.put("mLongitude", AppProfileData.mMapLocation.getLongitude());
            json.put("adcode", AppProfileData.mMapLocation.getAdCode()); // 城市编码
            json.put("address", AppProfileData.mMapLocation.getAddress());
        }
        //api版本号
        json.put("apiversion", Constants.APIVERSION);
        return json;
    }

    /**
     * Builds the same common fields into a new map for callers that need a Map; unlike the JSON
     * overload it declares no JSONException.
     */
    public static Map<String,Object> addBasicJSONParams(){
        Map<String,Object> map = new HashMap<>();
        // 包名
        map.put("appid", MobileInfos.getPackageName(ExpressApplication.getAppContext())); // appid
        // 版本号：versionCode
        map.put("versionCode", MobileInfos.getAppVersionCode(ExpressApplication.getAppContext()));
        // 操作系统版本
        map.put("os_version", MobileInfos.getOSInfo());
        // 设备型号
        map.put("os_name", MobileInfos.getDeviceModel());
        // 时间戳
        map.put("t", String.valueOf(System.currentTimeMillis()));
        // 设备识别码
        map.put("tra", MobileInfos.getTra(ExpressApplication.getAppContext()));
        // app发布市场
        map.put("uchannel",  ReqParamsHelper.getAppChannel());
        // 网络类型
        map.put("nt", NetworkUtils.getCurrentNetType(ExpressApplication.getAppContext()));
        // 城市编码和经纬度
        if (AppProfileData.mMapLocation != null) {
            map.put("mType", "mars");//目前只提供国测局坐标 mars
            map.put("mLatitude", AppProfileData.mMapLocation.getLatitude());
            map.put("mLongitude", AppProfileData.mMapLocation.getLongitude());
            map.put("adcode", AppProfileData.mMapLocation.getAdCode()); // 城市编码
            map.put("address", AppProfileData.mMapLocation.getAddress());
        }
        //api版本号
        map.put("apiversion", Constants.APIVERSION);
        return map;
    }

}
