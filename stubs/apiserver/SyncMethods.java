// The API servers' stand-in (see ApiServer): the background syncs of the signed-in account (saved couriers, old
// orders, favourite companies) and the message centre's delete.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Every call here needs a sign-in (403 without). The syncs keep the account's records in "savedCouriers"
 * {owner, _id, name, phone, com, remark, ut}, "syncOrders" {owner, id, ..., lastModify} and the SMS notice templates
 * "smsTemplates" {owner, id, userId, title, sms, type, ..., lastModify}: a save upserts each
 * sent record by its id and stamps it with a new version ("ut" resp. "lastModify", the clock in ms), a record sent with isDelete
 * set is removed; a pull {ut} answers the account's records with a version above ut, oldest first, a page of
 * {@value #PAGE} with "maxinlist" the page size. Favourite companies: "favCompanies" {owner, list: [...]} holds the
 * account's last saved list. removeMessage takes one of the account's own "messages" away; a message that belongs
 * to no one is not the account's to remove.
 * Order import: "importPlatforms" {id, name, logo, login_url, import_js, pop_msg} are the e-shops one can import
 * from, "boundPlatforms" {owner, platform_id, platform_user_name, state (1 valid), bind_time} the account's bound
 * shop accounts and "importedOrders" {owner, id, platform_id, title, waybill_id, kuaidi_com, shipper_name,
 * create_time, remark, last_track {status, context}, state (1 on the way, 2 signed)} the orders imported from them.
 */
final class SyncMethods {

    static final int PAGE = 50;

    private SyncMethods() {
    }

    static void register(ApiServer server) {
        server.method("savecourier", (call, store) -> save(call, store, "savedCouriers", "_id", "ut"));
        server.method("getcourier", (call, store) -> pull(call, store, "savedCouriers", "ut"));
        server.method("saveorder", (call, store) -> save(call, store, "syncOrders", "id", "lastModify"));
        server.method("getorder", (call, store) -> pull(call, store, "syncOrders", "lastModify"));
        server.method("savesmstemplate", SyncMethods::saveSmsTemplates);
        server.method("getsmstemplate", (call, store) -> pull(call, store, "smsTemplates", "lastModify"));
        server.method("savealwayscoms", SyncMethods::saveFavCompanies);
        server.method("getalwayscoms", SyncMethods::favCompanies);
        server.method("removeMessage", SyncMethods::removeMessage);
        server.path("/order_proxy/platform/supported", SyncMethods::importPlatforms);
        server.path("/order_proxy/platform/binded", (call, store) -> call.user == null ? Call.signInNeeded()
                : Call.ok(withCounts(store.owned("boundPlatforms", call.user), call, store)));
        server.path("/order_proxy/order/list", SyncMethods::importedOrders);
    }

    /** {list: [{idKey, ..., isDelete}]}: upserts the account's records by idKey, removes the deleted ones. */
    private static JsonObject save(Call call, Store store, String name, String idKey, String versionKey) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonElement list = call.params.get("list");
        if (list == null || !list.isJsonArray()) {
            return Call.status("400", "list is missing");
        }
        for (JsonElement e : list.getAsJsonArray()) {
            if (!e.isJsonObject() || Call.text(e.getAsJsonObject(), idKey).isEmpty()) {
                continue;
            }
            JsonObject sent = e.getAsJsonObject();
            String id = Call.text(sent, idKey);
            JsonObject record = null;
            for (JsonObject r : store.owned(name, call.user)) {
                if (id.equals(Call.text(r, idKey))) {
                    record = r;
                }
            }
            if (Call.number(sent, "isDelete", 0) != 0 || "true".equals(Call.text(sent, "isDelete"))) {
                store.list(name).remove(record);
                continue;
            }
            if (record == null) {
                record = new JsonObject();
                record.addProperty("owner", Call.text(call.user, "telephone"));
                store.add(name, record);
            }
            for (String key : sent.keySet()) {
                if (!"owner".equals(key) && !"userid".equals(key)) {
                    record.add(key, sent.get(key).deepCopy());
                }
            }
            record.addProperty(versionKey, version(store, name, versionKey));
        }
        return Call.ok(null);
    }

    /** A new version: the clock in ms, as the app stamps its own changes and asks for newer ones; above every held one. */
    private static long version(Store store, String name, String versionKey) {
        long version = System.currentTimeMillis();
        for (JsonObject r : store.list(name)) {
            version = Math.max(version, Call.number(r, versionKey, 0) + 1);
        }
        return version;
    }

    /** As save; a template sent without an id is a new one and gets an id; answers {list: the saved templates}. */
    private static JsonObject saveSmsTemplates(Call call, Store store) {
        JsonElement list = call.params.get("list");
        if (call.user != null && list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (e.isJsonObject() && Call.text(e.getAsJsonObject(), "id").isEmpty()) {
                    e.getAsJsonObject().addProperty("id", store.nextId());
                    e.getAsJsonObject().addProperty("userId", Call.text(call.user, "telephone"));
                }
            }
        }
        JsonObject answer = save(call, store, "smsTemplates", "id", "lastModify");
        if (!"200".equals(Call.text(answer, "status"))) {
            return answer;
        }
        JsonArray saved = new JsonArray();
        for (JsonElement e : list.getAsJsonArray()) {
            for (JsonObject r : store.owned("smsTemplates", call.user)) {
                if (e.isJsonObject() && Call.text(r, "id").equals(Call.text(e.getAsJsonObject(), "id"))) {
                    JsonObject copy = r.deepCopy();
                    copy.remove("owner");
                    saved.add(copy);
                }
            }
        }
        JsonObject fields = new JsonObject();
        fields.add("list", saved);
        return Call.flat(fields);
    }

    /** {ut}: the account's records with a version above ut, oldest first, one page. */
    private static JsonObject pull(Call call, Store store, String name, String versionKey) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        long since = call.num("ut", 0);
        List<JsonObject> changed = new ArrayList<>();
        for (JsonObject r : store.owned(name, call.user)) {
            if (Call.number(r, versionKey, 0) > since) {
                changed.add(r);
            }
        }
        changed.sort(Comparator.comparingLong(r -> Call.number(r, versionKey, 0)));
        JsonArray page = Call.array(changed.subList(0, Math.min(PAGE, changed.size())));
        for (JsonElement r : page) {
            r.getAsJsonObject().remove("owner");
        }
        JsonObject fields = new JsonObject();
        fields.add("list", page);
        fields.addProperty("maxinlist", PAGE);
        return Call.flat(fields);
    }

    private static JsonObject favRecord(Call call, Store store) {
        List<JsonObject> mine = store.owned("favCompanies", call.user);
        return mine.isEmpty() ? null : mine.get(0);
    }

    /** {list: [...]}: the account's favourite companies, replacing the list saved before. */
    private static JsonObject saveFavCompanies(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonElement list = call.params.get("list");
        if (list == null || !list.isJsonArray()) {
            return Call.status("400", "list is missing");
        }
        JsonObject record = favRecord(call, store);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("owner", Call.text(call.user, "telephone"));
            store.add("favCompanies", record);
        }
        record.add("list", list.deepCopy());
        return Call.ok(null);
    }

    /** {list: the account's saved favourite companies}, empty when it saved none. */
    private static JsonObject favCompanies(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject record = favRecord(call, store);
        JsonObject fields = new JsonObject();
        fields.add("list", record == null ? new JsonArray() : record.get("list").deepCopy());
        return Call.flat(fields);
    }

    /** {messageId}: removes the account's own message with that id. */
    private static JsonObject removeMessage(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        String id = call.str("messageId");
        for (Iterator<JsonObject> it = store.list("messages").iterator(); it.hasNext(); ) {
            JsonObject m = it.next();
            if (!id.isEmpty() && id.equals(Call.text(m, "id"))) {
                if (!Store.ownedBy(m, call.user)) {
                    return Call.status("400", "不能删除该消息");
                }
                it.remove();
                return Call.ok(null);
            }
        }
        return Call.status("404", "消息不存在");
    }

    // ---- order import ------------------------------------------------------------------------------

    /** The e-shops, each with binded 1 and the count of its imported orders when the account has bound it. */
    private static JsonObject importPlatforms(Call call, Store store) {
        JsonArray out = new JsonArray();
        for (JsonObject p : store.visible("importPlatforms", call.user)) {
            JsonObject item = p.deepCopy();
            boolean bound = false;
            for (JsonObject b : store.owned("boundPlatforms", call.user)) {
                bound |= Call.text(p, "id").equals(Call.text(b, "platform_id"));
            }
            item.addProperty("binded", bound ? 1 : 0);
            item.addProperty("count", bound ? ordersOf(store, call.user, Call.text(p, "id"), 0).size() : 0);
            out.add(item);
        }
        return Call.ok(out);
    }

    /** The account's imported orders of a platform in a state (0: all). */
    static List<JsonObject> ordersOf(Store store, JsonObject user, String platformId, long state) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.owned("importedOrders", user)) {
            if (platformId.equals(Call.text(o, "platform_id"))
                    && (state == 0 || state == Math.max(1, Call.number(o, "state", 1)))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Bound platforms with their imported, on-the-way and signed order counts. */
    private static JsonArray withCounts(List<JsonObject> bound, Call call, Store store) {
        JsonArray out = new JsonArray();
        for (JsonObject b : bound) {
            JsonObject item = b.deepCopy();
            item.remove("owner");
            String platform = Call.text(b, "platform_id");
            item.addProperty("user_id", Call.text(call.user, "userid"));
            item.addProperty("imported_order_count", ordersOf(store, call.user, platform, 0).size());
            item.addProperty("on_way_order_count", ordersOf(store, call.user, platform, 1).size());
            item.addProperty("signed_order_count", ordersOf(store, call.user, platform, 2).size());
            out.add(item);
        }
        return out;
    }

    /** {platform_id, state, page_index (offset), page_size} -> data {page_data}, and the bound platform with counts. */
    private static JsonObject importedOrders(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        String platform = call.str("platform_id");
        List<JsonObject> bound = new ArrayList<>();
        for (JsonObject b : store.owned("boundPlatforms", call.user)) {
            if (platform.equals(Call.text(b, "platform_id"))) {
                bound.add(b);
            }
        }
        if (bound.isEmpty()) {
            return Call.status("404", "未绑定该平台");
        }
        List<JsonObject> orders = ordersOf(store, call.user, platform, call.num("state", 0));
        int from = (int) Math.min(orders.size(), Math.max(0, call.num("page_index", 0)));
        int size = (int) Math.max(1, call.num("page_size", 20));
        JsonArray page = Call.array(orders.subList(from, Math.min(orders.size(), from + size)));
        for (JsonElement o : page) {
            o.getAsJsonObject().remove("owner");
        }
        JsonObject data = new JsonObject();
        data.add("page_data", page);
        JsonObject fields = new JsonObject();
        fields.add("data", data);
        fields.add("platform", withCounts(bound, call, store).get(0));
        return Call.flat(fields);
    }
}
