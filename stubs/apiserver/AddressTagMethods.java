// The API servers' stand-in (see ApiServer): the address tags of the signed-in account (the add-tag page).
package apiserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * "addressTags" records {owner, tag}: getaddresstag answers the account's tags joined by commas, saveaddresstag
 * keeps a new one ("tag") for the account.
 */
final class AddressTagMethods {

    private AddressTagMethods() {
    }

    static void register(ApiServer server) {
        server.method("getaddresstag", AddressTagMethods::tags);
        server.method("saveaddresstag", AddressTagMethods::save);
    }

    private static JsonObject tags(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        Set<String> tags = new LinkedHashSet<>();
        for (JsonObject r : store.owned("addressTags", call.user)) {
            tags.add(Call.text(r, "tag"));
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("tags", String.join(",", tags));
        return Call.flat(fields);
    }

    private static JsonObject save(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        String tag = call.str("tag").trim();
        if (tag.isEmpty() || tag.contains(",")) {
            return Call.status("400", "tag is empty or holds a comma");
        }
        for (JsonObject r : store.owned("addressTags", call.user)) {
            if (tag.equals(Call.text(r, "tag"))) {
                return Call.ok(null);
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("owner", Call.text(call.user, "telephone"));
        record.addProperty("tag", tag);
        store.add("addressTags", record);
        return Call.ok(null);
    }
}
