// The API servers' stand-in (see ApiServer): the account calls of the signed-in user and the password sign-in.
package apiserver;

import com.google.gson.JsonObject;

import java.util.Iterator;

/**
 * Account calls of AccountApi / AccountApiService (JSON bodies to /app_web/...): a password is set with a code
 * sent to the phone (sendsms_pwd, change_pwd) and then signs the phone in (pwd_login); the nickname is changed;
 * an account is closed in two steps, the first checking the phone's code, the second removing the account.
 * Passwords are kept apart from the account record, so user info never carries them.
 */
final class AccountMethods {

    private static final long TOKEN_LIFETIME_S = 30L * 24 * 3600;

    private AccountMethods() {
    }

    static void register(ApiServer server) {
        server.path("/app_web/appsms/sendsms_pwd", AccountMethods::sendPwdCode);
        server.path("/app_web/mobile_userinfo/change_pwd", AccountMethods::changePassword);
        server.path("/app_web/mobile_login/pwd_login", AccountMethods::passwordLogin);
        server.path("/app_web/mobile_login/cloud_login", AccountMethods::passwordLogin);
        server.path("/app_web/mobile_userinfo/change_nickname", AccountMethods::changeNickname);
        server.path("/app_web/mobile_userinfo/cancel_account_step1", AccountMethods::cancelStep1);
        server.path("/app_web/mobile_userinfo/cancel_account_step2", AccountMethods::cancelStep2);
    }

    /** SendSmsReq {phone, ...} -> BaseDataResult<Object>: a code for setting the password of that phone. */
    private static JsonObject sendPwdCode(Call call, Store store) {
        String phone = call.str("phone").trim();
        if (!phone.matches("1\\d{10}")) {
            return Call.status("400", "手机号码格式不正确");
        }
        store.sendCode(phone);
        return Call.ok(null);
    }

    /** ResetPwdReq {name, password, dpassword} -> BaseDataResult<Object>: sets the password with the code sent. */
    private static JsonObject changePassword(Call call, Store store) {
        String phone = call.str("name").trim();
        String password = call.str("password");
        if (password.length() < 6) {
            return Call.status("400", "密码长度不能小于6位");
        }
        if (!store.takeCode(phone, call.str("dpassword").trim())) {
            return Call.status("400", "验证码错误或已过期");
        }
        store.signUp(phone);
        JsonObject entry = passwordOf(store, phone);
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("telephone", phone);
            store.add("passwords", entry);
        }
        entry.addProperty("password", password);
        return Call.ok(null);
    }

    /** PswLoginReq / CloudLoginReq {account, password, refer_source} -> BaseDataResult<TokenBeanRsp>. */
    private static JsonObject passwordLogin(Call call, Store store) {
        String account = call.str("account").trim();
        JsonObject entry = passwordOf(store, account);
        JsonObject user = store.userByPhone(account);
        if (entry == null || user == null || !Call.text(entry, "password").equals(call.str("password"))) {
            return Call.status("400", "账号或密码错误");
        }
        String token = store.openSession(user);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", token);
        data.addProperty("token", token);
        data.addProperty("refresh_token", store.openSession(user));
        data.addProperty("at_expirein", String.valueOf(TOKEN_LIFETIME_S));
        data.addProperty("rt_expirein", String.valueOf(TOKEN_LIFETIME_S));
        return Call.ok(data);
    }

    /** SaveNickNameReq {nickname} -> BaseDataResult<Object>, for the signed-in account. */
    private static JsonObject changeNickname(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        String nickname = call.str("nickname").trim();
        if (nickname.isEmpty()) {
            return Call.status("400", "昵称不能为空");
        }
        call.user.addProperty("nickname", nickname);
        return Call.ok(null);
    }

    /** CancelAccountStep1Req {name, dpassword}: checks the code sent to the signed-in account's phone. */
    private static JsonObject cancelStep1(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        String phone = call.str("name").trim();
        if (!phone.equals(Call.text(call.user, "telephone"))) {
            return Call.status("400", "手机号与当前账号不一致");
        }
        String code = call.str("dpassword").trim();
        if (!store.takeCode(phone, code)) {
            return Call.status("400", "验证码错误或已过期");
        }
        JsonObject pending = new JsonObject();
        pending.addProperty("telephone", phone);
        pending.addProperty("dpassword", code);
        store.add("cancellations", pending);
        return Call.ok(null);
    }

    /** CancelAccountStep2Req {name, dpassword, code}: removes the account whose step 1 passed with that code. */
    private static JsonObject cancelStep2(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        String phone = call.str("name").trim();
        String code = call.str("dpassword").trim();
        boolean confirmed = false;
        for (Iterator<JsonObject> it = store.list("cancellations").iterator(); it.hasNext(); ) {
            JsonObject pending = it.next();
            if (phone.equals(Call.text(pending, "telephone")) && code.equals(Call.text(pending, "dpassword"))) {
                it.remove();
                confirmed = true;
            }
        }
        if (!confirmed || !phone.equals(Call.text(call.user, "telephone"))) {
            return Call.status("400", "请先验证手机号");
        }
        store.list("users").remove(call.user);
        store.list("passwords").removeIf(p -> phone.equals(Call.text(p, "telephone")));
        return Call.ok(null);
    }

    private static JsonObject passwordOf(Store store, String phone) {
        for (JsonObject p : store.list("passwords")) {
            if (phone.equals(Call.text(p, "telephone"))) {
                return p;
            }
        }
        return null;
    }
}
