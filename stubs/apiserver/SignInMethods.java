// The API servers' stand-in (see ApiServer): sign-in by phone number and SMS code, and the signed-in account.
package apiserver;

import com.google.gson.JsonObject;

/**
 * The sign-in server calls of AccountApi / UserApi (JSON bodies to /app_web/...). A code is sent to a phone
 * (written to the SMS log) and signs in that phone once; the first sign-in of a phone opens its account.
 */
final class SignInMethods {

    private static final long TOKEN_LIFETIME_S = 30L * 24 * 3600;

    private SignInMethods() {
    }

    static void register(ApiServer server) {
        server.path("/app_web/appsms/sendsms_login", SignInMethods::sendCode);
        server.path("/app_web/mobile_login/phone_login", SignInMethods::phoneLogin);
        server.path("/app_web/mobile_userinfo/getuserinfo", SignInMethods::userInfo);
        server.path("/app_web/mobile_logout/logout", SignInMethods::logout);
    }

    /** SendSmsReq {phone, ...} -> BaseDataResult<Object>. */
    private static JsonObject sendCode(Call call, Store store) {
        String phone = call.str("phone").trim();
        if (!phone.matches("1\\d{10}")) {
            return Call.status("400", "手机号码格式不正确");
        }
        store.sendCode(phone);
        return Call.ok(null);
    }

    /** VerifyCodeLoginReq {phone, code, refer_source} -> BaseDataResult<TokenBeanRsp>. */
    private static JsonObject phoneLogin(Call call, Store store) {
        String phone = call.str("phone").trim();
        if (!store.takeCode(phone, call.str("code").trim())) {
            return Call.status("400", "验证码错误或已过期");
        }
        JsonObject user = store.signUp(phone);
        String token = store.openSession(user);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", token);
        data.addProperty("token", token);
        data.addProperty("refresh_token", store.openSession(user));
        data.addProperty("at_expirein", String.valueOf(TOKEN_LIFETIME_S));
        data.addProperty("rt_expirein", String.valueOf(TOKEN_LIFETIME_S));
        return Call.ok(data);
    }

    /** -> BaseDataResult<UserInfoBeanRsp>: the account record of the token (avatar empty when unset), with the server time. */
    private static JsonObject userInfo(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject data = call.user.deepCopy();
        if (!data.has("avatar")) {
            data.addProperty("avatar", "");
        }
        data.addProperty("time", System.currentTimeMillis());
        return Call.ok(data);
    }

    private static JsonObject logout(Call call, Store store) {
        store.closeSession(call.header("access-token"));
        store.closeSession(call.header("token"));
        store.closeSession(call.str("token"));
        return Call.ok(null);
    }
}
