// The API servers' stand-in (see ApiServer): the account's own settings and records (avatar, push settings, red
// dots, shared number lists, tracking subscriptions, notices, invoice mail), its SMS notices and their count left,
// the one-click and third-party sign-in (not available here: refused), and binding the order-import shops.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Account: saveavatar keeps the picture on the account record as its "avatar" (a data: address of the JPEG, which
 * user info answers too) and answers it. pushstatus keeps {allunpush, unpush} and pushtimelimit {timelimit}
 * on the account; setRedDotReadFlag {redDotType} marks that red dot read on the account ("redDotsRead"). numshare
 * keeps the shared numbers in "numShares" {owner, id, numList} and answers the list's id; rss keeps each number sent
 * in "rssSubscriptions" {owner, num, com, recaddr, recmob, pushopen}, one per number and company, and answers the
 * page size ("maxList"). /advertisement/notice/list answers the "notices" {position, content} of the position asked;
 * resendmail sends one of the account's "invoices" (by its email) again and keeps it in "invoiceMails".
 * SMS notices: the account holds "monthfreeleft" and "normalleft" messages; a message costs one per 70 characters.
 * sendsmsbytemplate2 {templateId, phones: [{phone, num, remark, comCode, comName, seq}], signature} sends the account's
 * "smsTemplates" text to each phone at once (kept in "smsHistory", success 0) and counts it off; sendquartzsms
 * (with sendtime) keeps them pending (success -1) until their time, counted as "willsendleft" by smsleft, which
 * then sends the ones due; resendsmsbyids {ids} sends the account's failed ones (success 1) again.
 * getsharedsmstemplate {keywords} answers the "sharedSmsTemplates" {sms, ...} holding the keywords.
 * The one-click and third-party sign-in paths answer status "500" (the sign-in service is not available here).
 * Order import: bind {platform_id, platform_user_name, orders} keeps the account's "boundPlatforms" record, adds the
 * orders sent (a JSON array) to "importedOrders" and answers the platform's imported orders; unbind removes the
 * binding; order/delete and order/remark remove or remark one imported order; feedback/platform/add keeps the shop
 * asked for in "platformFeedback" {owner, platform}. Everything but rss, notices and sign-in needs a sign-in.
 */
final class AccountSmsMethods {

    private static final int RSS_PAGE = 30;
    private static final String DATA_JPEG = "data:image/jpeg;base64,";
    private static final String[] SIGN_IN_PATHS = {"/app_web/mobile_login/is_bind_login",
            "/app_web/mobile_login/jiguang_bind_login", "/app_web/mobile_login/jiguang_login",
            "/app_web/mobile_login/login_by_third", "/app_web/mobile_userinfo/bind_after_login",
            "/app_web/mobile_userinfo/unbind_third"};

    private AccountSmsMethods() {
    }

    static void register(ApiServer server) {
        server.method("saveavatar", AccountSmsMethods::saveAvatar);
        server.method("pushstatus", (call, store) -> keep(call, "allunpush", "unpush"));
        server.method("pushtimelimit", (call, store) -> keep(call, "timelimit"));
        server.method("setRedDotReadFlag", AccountSmsMethods::redDotRead);
        server.method("numshare", AccountSmsMethods::numShare);
        server.method("rss", AccountSmsMethods::subscribe);
        server.path("/advertisement/notice/list", AccountSmsMethods::notices);
        server.method("resendmail", AccountSmsMethods::resendInvoiceMail);
        server.method("smsleft", AccountSmsMethods::smsLeft);
        server.method("sendsmsbytemplate2", (call, store) -> sendSms(call, store, 0));
        server.method("sendquartzsms", (call, store) -> sendSms(call, store, call.num("sendtime", 0)));
        server.method("resendsmsbyids", AccountSmsMethods::resendSms);
        server.method("getsharedsmstemplate", AccountSmsMethods::sharedTemplates);
        for (String path : SIGN_IN_PATHS) {
            server.path(path, (call, store) -> Call.status("500", "第三方登录暂不可用，请用手机验证码登录"));
        }
        server.path("/order_proxy/platform/bind", AccountSmsMethods::bindPlatform);
        server.path("/order_proxy/platform/unbind",
                (call, store) -> removeOwned(call, store, "boundPlatforms", "platform_id"));
        server.path("/order_proxy/order/delete",
                (call, store) -> removeOwned(call, store, "importedOrders", "order_id"));
        server.path("/order_proxy/order/remark", AccountSmsMethods::remarkOrder);
        server.path("/order_proxy/feedback/platform/add", AccountSmsMethods::platformFeedback);
    }

    // ---- account --------------------------------------------------------------------------------

    /** {avatar: base64 JPEG} -> UploadAvatar {avatar: the address of the picture kept}. */
    private static JsonObject saveAvatar(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        String picture = call.str("avatar").trim();
        if (picture.isEmpty()) {
            return Call.status("400", "头像为空");
        }
        call.user.addProperty("avatar", DATA_JPEG + picture);
        JsonObject fields = new JsonObject();
        fields.addProperty("avatar", DATA_JPEG + picture);
        return Call.flat(fields);
    }

    /** Keeps these arguments, as sent, on the account record. */
    private static JsonObject keep(Call call, String... keys) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        for (String key : keys) {
            if (call.params.has(key)) {
                call.user.add(key, call.params.get(key).deepCopy());
            }
        }
        return Call.ok(null);
    }

    private static JsonObject redDotRead(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        if (!call.user.has("redDotsRead")) {
            call.user.add("redDotsRead", new JsonObject());
        }
        call.user.getAsJsonObject("redDotsRead").addProperty(call.str("redDotType"), System.currentTimeMillis());
        return Call.ok(null);
    }

    /** True when the account has marked that red dot read. */
    static boolean dotRead(JsonObject user, String type) {
        return user.has("redDotsRead") && user.getAsJsonObject("redDotsRead").has(type);
    }

    /** {numList: [{num, com, comName}]} -> NumberShareBean {id}. */
    private static JsonObject numShare(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonElement numbers = call.params.get("numList");
        if (numbers == null || !numbers.isJsonArray() || numbers.getAsJsonArray().size() == 0) {
            return Call.status("400", "请选择单号");
        }
        JsonObject share = new JsonObject();
        share.addProperty("owner", Call.text(call.user, "telephone"));
        share.addProperty("id", store.nextId());
        share.add("numList", numbers.deepCopy());
        store.add("numShares", share);
        JsonObject fields = new JsonObject();
        fields.add("id", share.get("id"));
        return Call.flat(fields);
    }

    /** {data: [{num, com, recaddr, recmob, pushopen}], mobile} -> {maxList}. */
    private static JsonObject subscribe(Call call, Store store) {
        JsonElement data = call.params.get("data");
        if (data == null || !data.isJsonArray()) {
            return Call.status("400", "data is missing");
        }
        String owner = call.user == null ? call.str("mobile") : Call.text(call.user, "telephone");
        for (JsonElement e : data.getAsJsonArray()) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject record = null;
            for (JsonObject r : store.list("rssSubscriptions")) {
                if (owner.equals(Call.text(r, "owner")) && Call.text(sent, "num").equals(Call.text(r, "num"))
                        && Call.text(sent, "com").equals(Call.text(r, "com"))) {
                    record = r;
                }
            }
            if (record == null) {
                record = store.add("rssSubscriptions", new JsonObject());
                record.addProperty("owner", owner);
            }
            for (String key : new String[]{"num", "com", "recaddr", "recmob", "pushopen"}) {
                if (sent.has(key)) {
                    record.add(key, sent.get(key).deepCopy());
                }
            }
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("maxList", RSS_PAGE);
        return Call.flat(fields);
    }

    /** ?position= -> NoticeBean {list: the notices of that position}. */
    private static JsonObject notices(Call call, Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : store.visible("notices", call.user)) {
            if (call.str("position").equals(Call.text(n, "position"))) {
                out.add(n);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", Call.array(out));
        return Call.ok(data);
    }

    /** {email, ...} -> BaseData: the account's invoice sent to that email goes there again. */
    private static JsonObject resendInvoiceMail(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        String email = call.str("email").trim();
        for (JsonObject inv : store.owned("invoices", call.user)) {
            if (!email.isEmpty() && email.equals(Call.text(inv, "email"))) {
                JsonObject mail = new JsonObject();
                mail.addProperty("owner", Call.text(call.user, "telephone"));
                mail.add("invoice", inv.get("id"));
                mail.addProperty("email", email);
                mail.addProperty("time", System.currentTimeMillis());
                store.add("invoiceMails", mail);
                return Call.ok(null);
            }
        }
        return Call.status("400", "没有发往该邮箱的发票");
    }

    // ---- SMS notices -----------------------------------------------------------------------------

    /** -> {monthfreeleft, normalleft, willsendleft} of the account, after sending the scheduled messages due. */
    private static JsonObject smsLeft(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("monthfreeleft", Call.number(call.user, "monthfreeleft", 0));
        fields.addProperty("normalleft", Call.number(call.user, "normalleft", 0));
        fields.addProperty("willsendleft", sendDue(store, call.user));
        return Call.flat(fields);
    }

    /** Sends the account's scheduled messages whose time has come; answers what the ones still waiting will cost. */
    private static long sendDue(Store store, JsonObject user) {
        long waiting = 0;
        for (JsonObject sms : store.owned("smsHistory", user)) {
            if (Call.number(sms, "success", 0) == -1) {
                if (Call.number(sms, "sendtime", 0) <= System.currentTimeMillis()) {
                    charge(user, cost(sms));
                    sms.addProperty("success", 0);
                    sms.addProperty("lastModify", System.currentTimeMillis());
                } else {
                    waiting += cost(sms);
                }
            }
        }
        return waiting;
    }

    private static long cost(JsonObject sms) {
        return Math.max(1, (Call.text(sms, "sms").length() + 69) / 70);
    }

    /** Counts messages off the month's free ones first, then off the others. */
    private static void charge(JsonObject user, long n) {
        long free = Call.number(user, "monthfreeleft", 0);
        user.addProperty("monthfreeleft", Math.max(0, free - n));
        user.addProperty("normalleft", Call.number(user, "normalleft", 0) - Math.max(0, n - free));
    }

    private static long left(Store store, JsonObject user) {
        return Call.number(user, "monthfreeleft", 0) + Call.number(user, "normalleft", 0) - sendDue(store, user);
    }

    /** sendTime 0: sent now; else kept until then. Answers {list: the messages}. */
    private static JsonObject sendSms(Call call, Store store, long sendTime) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject template = null;
        for (JsonObject t : store.owned("smsTemplates", call.user)) {
            if (call.str("templateId").equals(Call.text(t, "id"))) {
                template = t;
            }
        }
        JsonElement phones = call.params.get("phones");
        if (template == null || phones == null || !phones.isJsonArray() || phones.getAsJsonArray().size() == 0) {
            return Call.status("400", template == null ? "短信模板不存在" : "请选择收件人");
        }
        String signature = call.str("signature").trim();
        String text = (signature.isEmpty() ? "" : "【" + signature + "】") + Call.text(template, "sms");
        long group = store.nextId();
        JsonArray sent = new JsonArray();
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement e : phones.getAsJsonArray()) {
            JsonObject to = e.getAsJsonObject();
            JsonObject sms = new JsonObject();
            sms.addProperty("id", store.nextId());
            sms.addProperty("groupId", group);
            sms.addProperty("userId", Call.text(call.user, "userid"));
            sms.add("templateId", template.get("id"));
            sms.addProperty("sms", text);
            for (String key : new String[]{"phone", "num", "remark", "comCode", "comName", "seq"}) {
                sms.addProperty(key, Call.text(to, key));
            }
            sms.addProperty("success", sendTime == 0 ? 0 : -1);
            sms.addProperty("sendtime", sendTime);
            sms.addProperty("createTime", System.currentTimeMillis());
            sms.addProperty("lastModify", System.currentTimeMillis());
            messages.add(sms);
        }
        long needed = 0;
        for (JsonObject sms : messages) {
            needed += cost(sms);
        }
        if (needed > left(store, call.user)) {
            return Call.status("400", "短信余额不足");
        }
        for (JsonObject sms : messages) {
            sent.add(sms.deepCopy());
            sms.addProperty("owner", Call.text(call.user, "telephone"));
            store.add("smsHistory", sms);
        }
        if (sendTime == 0) {
            charge(call.user, needed);
        }
        JsonObject fields = new JsonObject();
        fields.add("list", sent);
        return Call.flat(fields);
    }

    /** {ids: [...]} -> {list}: the account's failed messages among them, sent again. */
    private static JsonObject resendSms(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonElement ids = call.params.get("ids");
        List<JsonObject> failed = new ArrayList<>();
        long needed = 0;
        for (JsonObject sms : store.owned("smsHistory", call.user)) {
            if (ids != null && ids.isJsonArray() && ids.getAsJsonArray().contains(sms.get("id"))
                    && Call.number(sms, "success", 0) == 1) {
                failed.add(sms);
                needed += cost(sms);
            }
        }
        if (needed > left(store, call.user)) {
            return Call.status("400", "短信余额不足");
        }
        charge(call.user, needed);
        for (JsonObject sms : failed) {
            sms.addProperty("success", 0);
            sms.addProperty("lastModify", System.currentTimeMillis());
        }
        JsonObject fields = new JsonObject();
        fields.add("list", Call.array(failed));
        for (JsonElement sms : fields.getAsJsonArray("list")) {
            sms.getAsJsonObject().remove("owner");
        }
        return Call.flat(fields);
    }

    /** {keywords} -> {list: the shared templates whose text holds them}. */
    private static JsonObject sharedTemplates(Call call, Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.visible("sharedSmsTemplates", call.user)) {
            if (Call.text(t, "sms").contains(call.str("keywords").trim())) {
                out.add(t);
            }
        }
        JsonObject fields = new JsonObject();
        fields.add("list", Call.array(out));
        return Call.flat(fields);
    }

    // ---- order import ------------------------------------------------------------------------------

    /** BindPlatform {platform_id, platform_user_name, orders} -> BaseDataResult<List<ImportResult>>. */
    private static JsonObject bindPlatform(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        String platform = call.str("platform_id");
        boolean known = false;
        for (JsonObject p : store.visible("importPlatforms", call.user)) {
            known |= platform.equals(Call.text(p, "id"));
        }
        if (!known) {
            return Call.status("400", "不支持该平台");
        }
        JsonObject bound = null;
        for (JsonObject b : store.owned("boundPlatforms", call.user)) {
            if (platform.equals(Call.text(b, "platform_id"))) {
                bound = b;
            }
        }
        if (bound == null) {
            bound = store.add("boundPlatforms", new JsonObject());
            bound.addProperty("owner", Call.text(call.user, "telephone"));
            bound.addProperty("platform_id", platform);
        }
        bound.addProperty("platform_user_name", call.str("platform_user_name"));
        bound.addProperty("state", 1);
        bound.addProperty("bind_time", System.currentTimeMillis());
        String orders = call.str("orders").trim();
        if (orders.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(orders).getAsJsonArray()) {
                JsonObject order = e.getAsJsonObject().deepCopy();
                order.addProperty("owner", Call.text(call.user, "telephone"));
                order.addProperty("platform_id", platform);
                if (!order.has("id")) {
                    order.addProperty("id", store.nextId());
                }
                store.add("importedOrders", order);
            }
        }
        JsonArray imported = Call.array(SyncMethods.ordersOf(store, call.user, platform, 0));
        for (JsonElement o : imported) {
            o.getAsJsonObject().remove("owner");
            o.getAsJsonObject().addProperty("user_id", Call.text(call.user, "userid"));
        }
        return Call.ok(imported);
    }

    /** Removes the account's record of that list whose key (platform_id, order_id -> id) is the one sent. */
    private static JsonObject removeOwned(Call call, Store store, String name, String arg) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject record = importRecord(call, store, name, arg);
        if (record == null) {
            return Call.status("404", "记录不存在");
        }
        store.list(name).remove(record);
        return Call.ok(null);
    }

    private static JsonObject importRecord(Call call, Store store, String name, String arg) {
        String key = "order_id".equals(arg) ? "id" : arg;
        for (JsonObject r : store.owned(name, call.user)) {
            if (!call.str(arg).isEmpty() && call.str(arg).equals(Call.text(r, key))) {
                return r;
            }
        }
        return null;
    }

    /** RemarkOrderReq {order_id, remark}. */
    private static JsonObject remarkOrder(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject order = importRecord(call, store, "importedOrders", "order_id");
        if (order == null) {
            return Call.status("404", "订单不存在");
        }
        order.addProperty("remark", call.str("remark"));
        return Call.ok(null);
    }

    /** MorePlatformBean {platform}: a shop the user would import from. */
    private static JsonObject platformFeedback(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        if (call.str("platform").trim().isEmpty()) {
            return Call.status("400", "请输入平台名称");
        }
        JsonObject wish = new JsonObject();
        wish.addProperty("owner", Call.text(call.user, "telephone"));
        wish.addProperty("platform", call.str("platform").trim());
        store.add("platformFeedback", wish);
        return Call.ok(null);
    }
}
