package com.Dornemex.Express.api.http;

import com.Dornemex.Express.api.config.ApiBase;
import com.Dornemex.Express.api.config.AppUrlConfigs;
import com.Dornemex.Express.api.config.HostAndPathConstant;
import com.Dornemex.Express.api.volley.CommonHttpParams;
import com.jalravex.httplib.http.HttpGetAndPost;

import java.util.Map;

import org.json.JSONObject;

/**
 * Blocking calls to the app's form APIs and the checks of their replies. A reply carries
 * "status" as text: "200" ok, "403" token invalid (signed out / kicked out), "500" and up
 * server error. Run the calls off the main thread; they never return null: a failed call comes
 * back as a reply with status 500 and the error in "msg".
 */
public final class KuaidiApi {

    public static final String STATUS_OK = "200";
    public static final String STATUS_FORBIDDEN = "403";
    public static final String STATUS_SERVER_ERROR = "500";

    private KuaidiApi() {
    }

    public static boolean isSuccess(JSONObject result) {
        return result != null && STATUS_OK.equals(result.optString("status"));
    }

    public static boolean isResponseOk(JSONObject result) {
        return isSuccess(result);
    }

    public static boolean isHttpOk(JSONObject result) {
        return isSuccess(result);
    }

    /**
     * The token was refused: the user has to sign in again.
     */
    public static boolean isForbidden(JSONObject result) {
        return result != null && STATUS_FORBIDDEN.equals(result.optString("status"));
    }

    public static boolean isUnauthorized(JSONObject result) {
        return isForbidden(result);
    }

    public static boolean isKickout(JSONObject result) {
        return isForbidden(result);
    }

    /**
     * True when the call went through for a signed-in user (status 200).
     */
    public static boolean checkLoginStatus(JSONObject result) {
        return isSuccess(result);
    }

    public static boolean isServerError(JSONObject result) {
        return result != null && result.optInt("status", 0) >= 500;
    }

    /**
     * Posts method and json, signed with the shared fields, token and hash, as a form to url.
     */
    public static JSONObject postApi(String url, String method, JSONObject json) {
        Map<String, String> params = CommonHttpParams.getRequestParams(method, json);
        return new HttpGetAndPost().doPost(ApiBase.resolve(url), new JSONObject(params));
    }

    public static JSONObject doSignedPost(String url, String method, JSONObject json) {
        return postApi(url, method, json);
    }

    public static JSONObject callApi(String url, String method, JSONObject json) {
        return postApi(url, method, json);
    }

    public static JSONObject postAddParams(String url, String method, JSONObject json) {
        return postApi(url, method, json);
    }

    /**
     * Same as postApi, to the mobile API (/mobile/mobileapi.do on the P host).
     */
    public static JSONObject postMobileApi(String method, JSONObject json) {
        return postApi(mobileApiUrl(), method, json);
    }

    public static JSONObject callApi(String method, JSONObject json) {
        return postMobileApi(method, json);
    }

    private static String mobileApiUrl() {
        String base = AppUrlConfigs.P.getBaseUrl();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + HostAndPathConstant.PATH_MOBILE_API_DO;
    }
}
