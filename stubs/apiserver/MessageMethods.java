// The API servers' stand-in (see ApiServer): the send status of the account's group SMS notices.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * "smsHistory" {owner, id, groupId, userId, sms, phone, success, ...} are the SMS notices the account sent, one
 * record per message. smshistorystatus {groupIds: [...]} answers {list: the account's messages of those groups}
 * as they stand now (the app stores each by id). Needs a sign-in.
 */
final class MessageMethods {

    private MessageMethods() {
    }

    static void register(ApiServer server) {
        server.method("smshistorystatus", MessageMethods::smsHistoryStatus);
    }

    private static JsonObject smsHistoryStatus(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonElement ids = call.params.get("groupIds");
        if (ids == null || !ids.isJsonArray()) {
            return Call.status("400", "groupIds is missing");
        }
        Set<Long> groups = new HashSet<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            groups.add(id.getAsLong());
        }
        List<JsonObject> sent = new ArrayList<>();
        for (JsonObject r : store.owned("smsHistory", call.user)) {
            if (groups.contains(Call.number(r, "groupId", 0))) {
                JsonObject copy = r.deepCopy();
                copy.remove("owner");
                sent.add(copy);
            }
        }
        JsonObject fields = new JsonObject();
        fields.add("list", Call.array(sent));
        return Call.flat(fields);
    }
}
