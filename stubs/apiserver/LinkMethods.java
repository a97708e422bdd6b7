// The API servers' stand-in (see ApiServer): what the app's links (kuaidi100://ilovegirl/...) ask the server.
package apiserver;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The courier a link names by phone number: the nearby courier ("couriers" record) whose "courierTel" it is; and the
 * short-link service that share texts use.
 */
final class LinkMethods {

    private LinkMethods() {
    }

    static void register(ApiServer server) {
        server.method("courierinfobyphone", LinkMethods::courierByPhone);
    }

    /** {phone} -> the courier's guid beside the status, or "not found" when no courier has that number. */
    private static JsonObject courierByPhone(Call call, Store store) {
        for (JsonObject c : store.visible("couriers", call.user)) {
            if (!call.str("phone").isEmpty() && call.str("phone").equals(Call.text(c, "courierTel"))) {
                JsonObject fields = new JsonObject();
                fields.addProperty("guid", Call.text(c, "guid"));
                return Call.flat(fields);
            }
        }
        return Call.notFound(call);
    }

    /** m=build with a url: a short link of this server that stands for it, as plain text (kept in "shortLinks"). */
    static String shortLink(Call call, Store store, String base) {
        if (!call.path.endsWith("/buildshortlink") || !"build".equals(call.str("m")) || call.str("url").isEmpty()) {
            return null;
        }
        List<JsonObject> links = store.list("shortLinks");
        for (JsonObject l : links) {
            if (call.str("url").equals(Call.text(l, "url"))) {
                return Call.text(l, "link");
            }
        }
        JsonObject l = new JsonObject();
        l.addProperty("url", call.str("url"));
        l.addProperty("link", base + "s/" + (links.size() + 1));
        links.add(l);
        return Call.text(l, "link");
    }
}
