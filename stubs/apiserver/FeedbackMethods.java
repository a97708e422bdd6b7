// The API servers' stand-in (see ApiServer): what users report from the feedback menu (a missing express company,
// an online shop the import lacks).
package apiserver;

import com.google.gson.JsonObject;

/**
 * "feedback" records {kind, owner, ...the fields sent}: saveweibocompany keeps a company name with a tracking
 * number, saveunknowndianshang a shop name with the QQ number to answer; a report missing a field is refused.
 */
final class FeedbackMethods {

    private FeedbackMethods() {
    }

    static void register(ApiServer server) {
        server.method("saveweibocompany", (call, store) -> keep(call, store, "company", "companyname", "trackingnumber"));
        server.method("saveunknowndianshang", (call, store) -> keep(call, store, "shop", "dianshang", "qq"));
    }

    private static JsonObject keep(Call call, Store store, String kind, String... fields) {
        JsonObject record = new JsonObject();
        record.addProperty("kind", kind);
        for (String field : fields) {
            String value = call.str(field).trim();
            if (value.isEmpty()) {
                return Call.status("400", field + " is empty");
            }
            record.addProperty(field, value);
        }
        if (call.user != null) {
            record.addProperty("owner", Call.text(call.user, "telephone"));
        }
        record.addProperty("receivedAt", System.currentTimeMillis());
        store.add("feedback", record);
        return Call.ok(null);
    }
}
