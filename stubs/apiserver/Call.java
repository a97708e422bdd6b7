// The API servers' stand-in (see ApiServer): one request as the app sent it, and the reply forms its parsers read.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A request with all its arguments in one object: the query string, a form body or a JSON body, and the
 * members of the signed "json" form field the app's mobile APIs wrap their arguments in.
 */
final class Call {

    final String path;
    final String verb;
    final JsonObject params = new JsonObject();
    private final Headers headers;
    /** The signed-in account the request's token belongs to, or null. Set by ApiServer. */
    JsonObject user;
    /** The request body as it came (files of a multipart body, a JSON array). Set by ApiServer. */
    byte[] raw = new byte[0];

    Call(String verb, String path, String query, String body, Headers headers) {
        this.verb = verb;
        this.path = path;
        this.headers = headers;
        addForm(query);
        String text = body == null ? "" : body.trim();
        if (text.startsWith("{")) {
            addJson(text);
        } else {
            addForm(text);
        }
        JsonElement json = params.get("json");
        if (json != null && json.isJsonPrimitive() && json.getAsString().trim().startsWith("{")) {
            addJson(json.getAsString());
        }
    }

    private void addForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!key.isEmpty() && !params.has(key)) {
                params.addProperty(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private void addJson(String text) {
        try {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                if (!params.has(e.getKey())) {
                    params.add(e.getKey(), e.getValue());
                }
            }
        } catch (RuntimeException ignored) {
            // a body that is not a JSON object carries no arguments
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** The `method` argument; the REST paths have none and are routed by path. */
    String method() {
        return str("method");
    }

    String header(String name) {
        String value = headers.getFirst(name);
        return value == null ? "" : decode(value);
    }

    String str(String key) {
        return text(params, key);
    }

    long num(String key, long fallback) {
        return number(params, key, fallback);
    }

    double real(String key) {
        try {
            return Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    // ---- reading records -------------------------------------------------------------------------

    static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long number(JsonObject o, String key, long fallback) {
        try {
            return Long.parseLong(text(o, key).trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(text(o, key).trim());
            } catch (NumberFormatException e2) {
                return fallback;
            }
        }
    }

    // ---- replies: status is a string ("200" ok, "403" token invalid, "404" not found, "400" refused) --------

    /** The BaseDataResult form: status, message, data. */
    static JsonObject ok(JsonElement data) {
        JsonObject reply = status("200", "ok");
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    /** The flat form the JSONObject-reading callers use: status and message beside the fields. */
    static JsonObject flat(JsonObject fields) {
        JsonObject reply = status("200", "ok");
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            reply.add(e.getKey(), e.getValue());
        }
        return reply;
    }

    static JsonObject status(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    static JsonObject notFound(Call call) {
        return status("404", "not found: " + call.path + (call.method().isEmpty() ? "" : " method=" + call.method()));
    }

    static JsonObject signInNeeded() {
        return status("403", "token invalid, please sign in");
    }

    static JsonArray array(Iterable<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject r : records) {
            array.add(r.deepCopy());
        }
        return array;
    }

    static byte[] bytes(JsonElement reply) {
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }
}
