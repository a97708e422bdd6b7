// The API servers' stand-in (see ApiServer): the send status of the account's group SMS notices; push device binding.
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
 * pushbind2 {device_token, third_type, isOpenNotice} keeps the phone's push token in "pushDevices" {owner (the
 * signed-in account's phone, "" when none), device_token, third_type, isOpenNotice}, one record per token;
 * pushclickqs {pushContent} records an opened push in "pushClicks" {owner, pushContent}.
 */
final class MessageMethods {

    private MessageMethods() {
    }

    static void register(ApiServer server) {
        server.method("smshistorystatus", MessageMethods::smsHistoryStatus);
        server.method("pushbind2", MessageMethods::bindPushDevice);
        server.method("pushclickqs", MessageMethods::pushClicked);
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

    private static JsonObject bindPushDevice(Call call, Store store) {
        String token = call.str("device_token");
        if (token.isEmpty()) {
            return Call.status("400", "device_token is missing");
        }
        JsonObject device = null;
        for (JsonObject d : store.list("pushDevices")) {
            if (token.equals(Call.text(d, "device_token"))) {
                device = d;
            }
        }
        if (device == null) {
            device = new JsonObject();
            device.addProperty("device_token", token);
            store.add("pushDevices", device);
        }
        device.addProperty("owner", call.user == null ? "" : Call.text(call.user, "telephone"));
        device.addProperty("third_type", call.str("third_type"));
        device.addProperty("isOpenNotice", call.num("isOpenNotice", 1));
        return Call.ok(null);
    }

    private static JsonObject pushClicked(Call call, Store store) {
        JsonObject click = new JsonObject();
        click.addProperty("owner", call.user == null ? "" : Call.text(call.user, "telephone"));
        click.addProperty("pushContent", call.str("pushContent"));
        store.add("pushClicks", click);
        return Call.ok(null);
    }
}
