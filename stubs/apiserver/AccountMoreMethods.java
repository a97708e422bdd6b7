// The API servers' stand-in (see ApiServer): more account calls — a forgotten password and the account's
// profile fields.
package apiserver;

import com.google.gson.JsonObject;

/**
 * Account calls of AccountApi (JSON bodies to /app_web/...) beside {@link AccountMethods}: forget_pwd sets a new
 * password for an existing account with the code sent to its phone (sendsms_pwd); change_userinfo sets one of the
 * profile fields (region, gender, birth) of the signed-in account. Passwords stay in the "passwords" list, apart
 * from the account record. queryUserCardInfo (order.dox) answers the real-name card kept on the account record
 * (id_card, realname, cardType).
 */
final class AccountMoreMethods {

    private static final String[] PROFILE_KEYS = {"region", "gender", "birth"};

    private AccountMoreMethods() {
    }

    static void register(ApiServer server) {
        server.path("/app_web/mobile_userinfo/forget_pwd", AccountMoreMethods::forgetPassword);
        server.path("/app_web/mobile_userinfo/change_userinfo", AccountMoreMethods::changeUserInfo);
        server.method("queryUserCardInfo", AccountMoreMethods::cardInfo);
    }

    /** ForgetPwdReq {name, password, dpassword} -> BaseDataResult<Object>: only an account that exists. */
    private static JsonObject forgetPassword(Call call, Store store) {
        String phone = call.str("name").trim();
        String password = call.str("password");
        if (store.userByPhone(phone) == null) {
            return Call.status("400", "账号不存在");
        }
        if (password.length() < 6) {
            return Call.status("400", "密码长度不能小于6位");
        }
        if (!store.takeCode(phone, call.str("dpassword").trim())) {
            return Call.status("400", "验证码错误或已过期");
        }
        JsonObject entry = null;
        for (JsonObject p : store.list("passwords")) {
            if (phone.equals(Call.text(p, "telephone"))) {
                entry = p;
            }
        }
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("telephone", phone);
            store.add("passwords", entry);
        }
        entry.addProperty("password", password);
        return Call.ok(null);
    }

    /** ModifyUserInfoReq {key, val} -> BaseDataResult<Object>: sets that profile field of the signed-in account. */
    private static JsonObject changeUserInfo(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        String key = call.str("key").trim();
        for (String known : PROFILE_KEYS) {
            if (known.equals(key)) {
                call.user.addProperty(key, call.str("val"));
                return Call.ok(null);
            }
        }
        return Call.status("400", "unknown field: " + key);
    }

    /** queryUserCardInfo -> BaseDataResult<IdCardBean> {cardType, cardno, realname}: the signed-in account's card, if any. */
    private static JsonObject cardInfo(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        String cardNo = Call.text(call.user, "id_card");
        if (cardNo.isEmpty()) {
            return Call.status("400", "未实名");
        }
        JsonObject card = new JsonObject();
        card.addProperty("cardType", call.user.has("cardType") ? call.user.get("cardType").getAsInt() : 0);
        card.addProperty("cardno", cardNo);
        card.addProperty("realname", Call.text(call.user, "realname"));
        return Call.ok(card);
    }
}
