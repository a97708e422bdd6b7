// The API servers' stand-in (see ApiServer): changing an account's phone number (with the old phone at hand, or by
// proving the account some other way when it is lost), the SSO code for a new number, and the real-name check.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * With the old phone (AccountApi, signed in): step 1 checks the code sent to the account's phone, step 2 the code
 * sent to the new number. Without it (MainApiService `method` calls): the old number is proved by a tracking number
 * of its account's parcels ("bills") or orders, or by picking its own addresses ("addressBooks") from a list mixed
 * with other accounts' (masked) ones; then resetPasswordAndPhoneAPP takes the code sent to the new number.
 * When the new number already has an account, the answer is "503" with a ticket, and step 3 (or newBindphonestep3App)
 * with that ticket moves the number; the other account loses it. Proofs and tickets are kept in "phoneChecks".
 * On a move the account's records are held by its id, its sessions end, and its password goes with it.
 */
final class PhoneMethods {

    private PhoneMethods() {
    }

    static void register(ApiServer server) {
        server.method("sendcode", PhoneMethods::sendCode);
        server.method("checkPermissionApp", PhoneMethods::checkPermission);
        server.method("checkExistQueryApp", PhoneMethods::checkTrackingNumber);
        server.method("checkAddressNumApp", PhoneMethods::checkAddressCount);
        server.method("getUserAppAddressList", PhoneMethods::addressChoices);
        server.method("checkAddressApp", PhoneMethods::checkAddresses);
        server.method("resetPasswordAndPhoneAPP", PhoneMethods::resetPhone);
        server.method("newBindphonestep3App", (call, store) -> moveByTicket(store, call.str("newUseridToken"),
                call.str("oldphone"), call.str("newphone"), call.str("newPassword")));
        server.path("/app_web/mobile_userinfo/change_phone_step1", PhoneMethods::step1);
        server.path("/app_web/mobile_userinfo/change_phone_step2", PhoneMethods::step2);
        server.path("/app_web/mobile_userinfo/change_phone_step3", (call, store) -> moveByTicket(store,
                call.str("new_user_token"), call.str("old_phone"), call.str("new_phone"), call.str("new_password")));
        server.path("/app_web/mobile_userinfo/real_name_auth", PhoneMethods::realNameAuth);
        server.path("/app_web/mobile_userinfo/bind_phone", PhoneMethods::bindPhone);
    }

    /** BindPhoneReq {name, dpassword}: the signed-in account takes the number its code was sent to, when no other has it. */
    private static JsonObject bindPhone(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        String phone = call.str("name").trim();
        if (!store.takeCode(phone, call.str("dpassword").trim())) {
            return Call.status("400", "验证码错误或已过期");
        }
        JsonObject other = store.userByPhone(phone);
        if (other != null && other != call.user) {
            return Call.status("400", "该手机号已绑定其他账号");
        }
        move(store, call.user, phone, "");
        return Call.ok(null);
    }

    /** SSO sendcode {name}: a code for that number (written to the SMS log). */
    private static JsonObject sendCode(Call call, Store store) {
        String phone = call.str("name").trim();
        if (!phone.matches("1\\d{10}")) {
            return Call.status("400", "手机号码格式不正确");
        }
        store.sendCode(phone);
        return Call.ok(null);
    }

    /** The proof record of a phone number, made on first use. */
    private static JsonObject check(Store store, String phone) {
        for (JsonObject c : store.list("phoneChecks")) {
            if (phone.equals(Call.text(c, "telephone"))) {
                return c;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("telephone", phone);
        return store.add("phoneChecks", c);
    }

    private static JsonObject noAccount() {
        return Call.status("501", "该手机号未注册");
    }

    /** {phone}: the number may be proved when it has an account. */
    private static JsonObject checkPermission(Call call, Store store) {
        return store.userByPhone(call.str("phone").trim()) == null ? noAccount() : Call.ok(null);
    }

    /** {phone, kuaidinum}: proved when the account's parcels or orders hold the tracking number. */
    private static JsonObject checkTrackingNumber(Call call, Store store) {
        String phone = call.str("phone").trim();
        JsonObject user = store.userByPhone(phone);
        if (user == null) {
            return noAccount();
        }
        String number = call.str("kuaidinum").trim();
        List<JsonObject> records = store.owned("bills", user);
        records.addAll(store.owned("orders", user));
        for (JsonObject r : records) {
            if (!number.isEmpty() && (number.equals(Call.text(r, "kuaidiNum")) || number.equals(Call.text(r, "kuaidinum")))) {
                check(store, phone).addProperty("passed", true);
                return Call.ok(null);
            }
        }
        return Call.status("503", "运单号验证失败");
    }

    private static List<JsonObject> addresses(Store store, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.owned("addressBooks", user)) {
            if (!"1".equals(Call.text(a, "isDelete")) && !"true".equals(Call.text(a, "isDelete"))) {
                out.add(a);
            }
        }
        return out;
    }

    /** {phone}: the address proof needs at least one saved address. */
    private static JsonObject checkAddressCount(Call call, Store store) {
        JsonObject user = store.userByPhone(call.str("phone").trim());
        if (user == null) {
            return noAccount();
        }
        return addresses(store, user).isEmpty() ? Call.status("501", "该账号没有保存过地址，请换一种方式验证") : Call.ok(null);
    }

    /** AdressData: the account's addresses and as many of other accounts' (masked), by token (id); a new valicode. */
    private static JsonObject addressChoices(Call call, Store store) {
        String phone = call.str("phone").trim();
        JsonObject user = store.userByPhone(phone);
        if (user == null) {
            return noAccount();
        }
        List<JsonObject> own = addresses(store, user);
        List<JsonObject> shown = new ArrayList<>(own);
        for (JsonObject a : store.list("addressBooks")) {
            if (shown.size() < 2 * own.size() && !own.contains(a) && !"1".equals(Call.text(a, "isDelete"))) {
                shown.add(a);
            }
        }
        shown.sort((a, b) -> Call.text(a, "guid").compareTo(Call.text(b, "guid")));
        JsonArray list = new JsonArray();
        for (JsonObject a : shown) {
            boolean mine = own.contains(a);
            String name = Call.text(a, "name");
            String mobile = Call.text(a, "phone");
            JsonObject item = new JsonObject();
            item.addProperty("name", mine || name.isEmpty() ? name : name.charAt(0) + "**");
            item.addProperty("phone", mine || mobile.length() != 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7));
            item.addProperty("address", (Call.text(a, "xzqName") + " " + Call.text(a, "address")).trim());
            item.addProperty("token", Call.text(a, "id"));
            list.add(item);
        }
        String valicode = String.valueOf(store.nextId());
        check(store, phone).addProperty("valicode", valicode);
        JsonObject data = new JsonObject();
        data.add("addresslist", list);
        data.addProperty("valicode", valicode);
        return Call.ok(data);
    }

    /** {phone, tokenList, valicode}: proved when exactly the account's own addresses were picked. */
    private static JsonObject checkAddresses(Call call, Store store) {
        String phone = call.str("phone").trim();
        JsonObject user = store.userByPhone(phone);
        if (user == null) {
            return noAccount();
        }
        JsonObject check = check(store, phone);
        String valicode = Call.text(check, "valicode");
        if (valicode.isEmpty() || !valicode.equals(call.str("valicode"))) {
            return Call.status("400", "请重新获取地址列表");
        }
        check.remove("valicode");
        Set<String> own = new HashSet<>();
        for (JsonObject a : addresses(store, user)) {
            own.add(Call.text(a, "id"));
        }
        Set<String> picked = new HashSet<>();
        JsonElement tokens = call.params.get("tokenList");
        if (tokens != null && tokens.isJsonArray()) {
            tokens.getAsJsonArray().forEach(t -> picked.add(t.getAsString()));
        }
        if (!picked.equals(own)) {
            return Call.status("503", "地址验证失败");
        }
        check.addProperty("passed", true);
        return Call.ok(null);
    }

    /** ResetPasswordBean: {newphone, dpassword (its code), password, oldphone} after the old number is proved. */
    private static JsonObject resetPhone(Call call, Store store) {
        String oldPhone = call.str("oldphone").trim();
        String newPhone = call.str("newphone").trim();
        JsonObject user = store.userByPhone(oldPhone);
        if (user == null || !"true".equals(Call.text(check(store, oldPhone), "passed"))) {
            return Call.status("400", "请先验证原手机号");
        }
        if (!store.takeCode(newPhone, call.str("dpassword").trim())) {
            return Call.status("400", "验证码错误或已过期");
        }
        JsonObject taken = newNumberTaken(store, user, oldPhone, newPhone);
        if (taken != null) {
            taken.addProperty("newUserToken", Call.text(check(store, oldPhone), "ticket"));
            return taken;
        }
        move(store, user, newPhone, call.str("password"));
        return Call.ok(null);
    }

    /** Null when the new number is free; else "503" and a ticket (kept for the old number) that step 3 takes. */
    private static JsonObject newNumberTaken(Store store, JsonObject user, String oldPhone, String newPhone) {
        JsonObject other = store.userByPhone(newPhone);
        if (other == null || other == user) {
            return null;
        }
        JsonObject check = check(store, oldPhone);
        check.addProperty("ticket", Long.toHexString(store.nextId() * 7919L) + Long.toHexString(System.nanoTime()));
        check.addProperty("newphone", newPhone);
        return Call.status("503", "该手机号已注册其他账号，请确认");
    }

    /** Step 1 {name, dpassword}: the code sent to the signed-in account's own number. */
    private static JsonObject step1(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        String phone = call.str("name").trim();
        if (!phone.equals(Call.text(call.user, "telephone"))) {
            return Call.status("400", "手机号与当前账号不一致");
        }
        if (!store.takeCode(phone, call.str("dpassword").trim())) {
            return Call.status("400", "验证码错误或已过期");
        }
        JsonObject check = check(store, phone);
        check.addProperty("passed", true);
        check.addProperty("code", call.str("dpassword").trim());
        return Call.ok(null);
    }

    /** ChangePhoneStep2Rsp: {name, dpassword} of the new number with step 1's {pre_name, pre_dpassword}. */
    private static JsonObject step2(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        String oldPhone = call.str("pre_name").trim();
        JsonObject check = check(store, oldPhone);
        if (!oldPhone.equals(Call.text(call.user, "telephone")) || !"true".equals(Call.text(check, "passed"))
                || !call.str("pre_dpassword").trim().equals(Call.text(check, "code"))) {
            return Call.status("400", "请先验证原手机号");
        }
        String newPhone = call.str("name").trim();
        if (!store.takeCode(newPhone, call.str("dpassword").trim())) {
            return Call.status("400", "验证码错误或已过期");
        }
        JsonObject taken = newNumberTaken(store, call.user, oldPhone, newPhone);
        if (taken != null) {
            taken.addProperty("new_user_token", Call.text(check, "ticket"));
            return taken;
        }
        move(store, call.user, newPhone, "");
        return Call.ok(null);
    }

    /** Step 3: the ticket of a "503" moves the new number to the old number's account (is_own changes nothing). */
    private static JsonObject moveByTicket(Store store, String ticket, String oldPhone, String newPhone, String password) {
        JsonObject check = check(store, oldPhone.trim());
        JsonObject user = store.userByPhone(oldPhone.trim());
        if (user == null || ticket.isEmpty() || !ticket.equals(Call.text(check, "ticket"))
                || !newPhone.trim().equals(Call.text(check, "newphone"))) {
            return Call.status("400", "验证已失效，请重新验证");
        }
        JsonObject other = store.userByPhone(newPhone.trim());
        if (other != null && other != user) {
            store.ownByUserid(newPhone.trim(), other);
            store.closeSessions(newPhone.trim());
            store.list("passwords").removeIf(p -> newPhone.trim().equals(Call.text(p, "telephone")));
            other.remove("telephone");
        }
        move(store, user, newPhone.trim(), password);
        return Call.ok(null);
    }

    /** Gives the account the new number: its records by id, its sessions ended, its password along (or the new one). */
    private static void move(Store store, JsonObject user, String newPhone, String password) {
        String oldPhone = Call.text(user, "telephone");
        store.ownByUserid(oldPhone, user);
        store.closeSessions(oldPhone);
        store.list("phoneChecks").removeIf(c -> oldPhone.equals(Call.text(c, "telephone")));
        user.addProperty("telephone", newPhone);
        user.addProperty("user_name", newPhone);
        JsonObject entry = null;
        for (JsonObject p : store.list("passwords")) {
            if (oldPhone.equals(Call.text(p, "telephone"))) {
                entry = p;
            }
        }
        if (entry == null && !password.isEmpty()) {
            entry = store.add("passwords", new JsonObject());
        }
        if (entry != null) {
            entry.addProperty("telephone", newPhone);
            if (!password.isEmpty()) {
                entry.addProperty("password", password);
            }
        }
    }

    /** RealNameAuthReq {name, cardno, card_type, gender, nation, birthday, id_address}: kept in "realNames", the card on the account. */
    private static JsonObject realNameAuth(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        String cardno = call.str("cardno").trim();
        if (call.str("name").trim().isEmpty() || cardno.length() < 8) {
            return Call.status("400", "姓名或证件号码不正确");
        }
        store.list("realNames").removeIf(r -> Store.ownedBy(r, call.user));
        JsonObject record = new JsonObject();
        record.addProperty("userid", Call.text(call.user, "userid"));
        for (String key : new String[]{"name", "cardno", "card_type", "gender", "nation", "birthday", "id_address"}) {
            record.addProperty(key, call.str(key).trim());
        }
        store.add("realNames", record);
        call.user.addProperty("id_card", cardno.substring(0, 3) + "****" + cardno.substring(cardno.length() - 4));
        call.user.addProperty("realname", call.str("name").trim());
        call.user.addProperty("cardType", call.num("card_type", 0));
        return Call.ok(null);
    }
}
