// The API servers' stand-in (see ApiServer): the AI send-parcel assistant's chat (compose/ai, ExpressChatApi).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The signed-in account's chat ("aiMessages" records, kept in the order sent), the assistant's replies ("aiReplies":
 * keyword, content, reply_code, buttons: the first whose keyword the sent text contains answers it), the quick answers
 * ("aiQuickAnswers": type, content) and the brands priced by weight ("aiBrands": com, name, firstPrice, addPrice).
 */
final class AiMethods {

    private AiMethods() {
    }

    static void register(ApiServer server) {
        server.method("sendMsg", AiMethods::send);
        server.method("msgList", AiMethods::list);
        server.method("quickAnswers", AiMethods::quickAnswers);
        server.method("queryPrice", AiMethods::queryPrice);
    }

    /** {msgid, msgtype, body{content, eventKey}} -> the assistant's reply message; both are kept in the chat. */
    private static JsonObject send(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject body = call.params.has("body") && call.params.get("body").isJsonObject()
                ? call.params.getAsJsonObject("body") : new JsonObject();
        String text = Call.text(body, "content");
        if (text.trim().isEmpty()) {
            return Call.status("400", "empty message");
        }
        store.add("aiMessages", message(call, call.str("msgid"), "user", body.deepCopy()));
        JsonObject reply = new JsonObject();
        JsonObject rule = null;
        for (JsonObject r : store.list("aiReplies")) {
            if (!Call.text(r, "keyword").isEmpty() && text.contains(Call.text(r, "keyword"))) {
                rule = r;
                break;
            }
        }
        reply.addProperty("content", rule == null ? text : Call.text(rule, "content"));
        reply.addProperty("reply_code", rule == null ? "unknown" : Call.text(rule, "reply_code"));
        if (rule != null && rule.has("buttons")) {
            JsonObject prompt = new JsonObject();
            prompt.add("buttons", rule.get("buttons").deepCopy());
            reply.add("promptBody", prompt);
        }
        JsonObject answer = message(call, "r" + store.nextId(), "assistant", reply);
        store.add("aiMessages", answer);
        return Call.ok(answer.deepCopy());
    }

    /** {msgid: cursor or ""} -> a page of the chat, newest first, older than the cursor. */
    private static JsonObject list(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        List<JsonObject> mine = store.owned("aiMessages", call.user);
        int end = mine.size();
        for (int i = 0; i < mine.size(); i++) {
            if (!call.str("msgid").isEmpty() && call.str("msgid").equals(Call.text(mine.get(i), "msgid"))) {
                end = i;
            }
        }
        List<JsonObject> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < 20; i--) {
            page.add(mine.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("page_data", Call.array(page));
        return Call.ok(data);
    }

    /** {type} -> the quick answers of that type. */
    private static JsonObject quickAnswers(Call call, Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.list("aiQuickAnswers")) {
            if (call.str("type").equals(Call.text(a, "type"))) {
                out.add(a);
            }
        }
        return Call.ok(Call.array(out));
    }

    /** {weight} -> every brand with its price for that weight: firstPrice for the first kg, addPrice per further kg. */
    private static JsonObject queryPrice(Call call, Store store) {
        double weight = call.real("weight");
        if (Double.isNaN(weight) || weight <= 0) {
            return Call.status("400", "weight needed");
        }
        JsonArray out = new JsonArray();
        for (JsonObject b : store.list("aiBrands")) {
            JsonObject brand = b.deepCopy();
            double first = Call.number(b, "firstPrice", 0);
            double add = Call.number(b, "addPrice", 0);
            brand.addProperty("totalprice", first + Math.max(0, Math.ceil(weight) - 1) * add);
            out.add(brand);
        }
        return Call.ok(out);
    }

    private static JsonObject message(Call call, String msgid, String role, JsonObject body) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        body.addProperty("sendtime", now);
        JsonObject m = new JsonObject();
        m.addProperty("msgid", msgid);
        m.addProperty("msgtype", "text");
        m.addProperty("role", role);
        m.addProperty("sendtime", now);
        m.addProperty("owner", Call.text(call.user, "telephone"));
        m.add("body", body);
        return m;
    }
}
