// The API servers' stand-in (see ApiServer): reports and logs the app sends, dictionary lookups, file uploads (kept
// and served back), and lookups of menus, regions, delivery times and the query page's bottom links.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reports (courier call logs and events, company call events, message statistics, front-end monitor logs, the splash
 * ad's monitor addresses named by the "ads" record's ...MonitorUrl fields, log file uploads) are kept in "reports"
 * and answered with success. "dicts" records {code, val, name, descr}: a lookup by code and val answers the name
 * (text, list or object as the record holds it), a lookup by code the items. An uploaded file is kept in "files"
 * {id, owner, name, type, data base64} and served at the address the answer gives (GET /files/id/name); the upload
 * token is handed out and kept in "uploadTokens". "menus" {platform, isTest, title, logo, url, ...}, "bottomLinks"
 * {logo, url, appId, pagePath, aspectRatio}; a region name is looked up in "regions", a delivery time in
 * "timePrices" (its hours, as whole days). A photo of an address is read as holding none (no recognition engine).
 */
final class ReportMethods {

    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)");

    private ReportMethods() {
    }

    static void register(ApiServer server) {
        for (String report : new String[]{"addlog", "comcallevent", "couriercallevent", "messageStatistics"}) {
            server.method(report, StartMethods::report);
        }
        server.path("/data-report/data/report/frontend/monitor", ReportMethods::monitorLogs);
        server.method("uploadUserTagLog", ReportMethods::logFiles);
        server.method("dictItemNameByCodeAndVal", (call, store) -> dictName(call, store, "dictCode", "dictVal"));
        server.method("getDictNameByVal", (call, store) -> dictName(call, store, "code", "val"));
        server.method("queryDictNameByVal", (call, store) -> dictName(call, store, "dictCode", "dictVal"));
        server.method("dictItemsByCode", ReportMethods::dictItems);
        server.method("upload", (call, store) -> upload(call, store, false));
        server.method("imageUpload", (call, store) -> upload(call, store, true));
        server.method("qiNiuToken", ReportMethods::uploadToken);
        server.method("innerParsePicAddress", AddressMethods::parsePicture);
        server.method("moreMenu", (call, store) -> Call.ok(StartMethods.forPlatform(call, store, "menus")));
        server.method("traceDetailBottomLinks", (call, store) -> Call.ok(Call.array(store.visible("bottomLinks", call.user))));
        server.method("searchxzq", ReportMethods::searchRegion);
        server.method("timeobject", ReportMethods::deliveryDays);
    }

    // ---- reports -----------------------------------------------------------------------------------

    /** The front-end monitor posts a JSON array of log entries: each is kept as a report. */
    private static JsonObject monitorLogs(Call call, Store store) {
        try {
            for (JsonElement entry : JsonParser.parseString(new String(call.raw, StandardCharsets.UTF_8)).getAsJsonArray()) {
                call.params.add("entry", entry);
                StartMethods.report(call, store);
            }
        } catch (RuntimeException e) {
            return Call.status("400", "no log entries");
        }
        return Call.ok(null);
    }

    /** Log files (multipart): each is kept as a file and the upload as a report naming them. */
    private static JsonObject logFiles(Call call, Store store) {
        JsonArray ids = new JsonArray();
        for (JsonObject file : files(call)) {
            ids.add(keep(call, store, file));
        }
        if (ids.size() == 0) {
            return Call.status("400", "no file");
        }
        call.params.add("files", ids);
        return StartMethods.report(call, store);
    }

    /** A GET of an address the "ads" record gives as a ...MonitorUrl is kept as a report. */
    static boolean adMonitor(Call call, Store store) {
        return "GET".equals(call.verb) && names(store.single("ads"), call.path);
    }

    private static boolean names(JsonElement e, String path) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (names(item, path)) {
                    return true;
                }
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (m.getKey().endsWith("MonitorUrl") && m.getValue().isJsonPrimitive()
                        ? path.equals(pathOf(m.getValue().getAsString())) : names(m.getValue(), path)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String pathOf(String url) {
        try {
            return URI.create(url.trim()).getPath();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // ---- dictionaries ------------------------------------------------------------------------------

    /** The name of the "dicts" record of the code and val sent (any code when none is sent). */
    private static JsonObject dictName(Call call, Store store, String codeKey, String valKey) {
        String code = call.str(codeKey);
        for (JsonObject d : store.list("dicts")) {
            if (call.str(valKey).equals(Call.text(d, "val")) && (code.isEmpty() || code.equals(Call.text(d, "code")))) {
                return Call.ok(d.has("name") ? d.get("name").deepCopy() : null);
            }
        }
        return Call.status("404", "no dictionary item " + code + " " + call.str(valKey));
    }

    /** DictItem list: the "dicts" records of the code sent. */
    private static JsonObject dictItems(Call call, Store store) {
        JsonArray items = new JsonArray();
        for (JsonObject d : store.list("dicts")) {
            if (call.str("dictCode").equals(Call.text(d, "code"))) {
                JsonObject item = new JsonObject();
                item.addProperty("dictCode", Call.text(d, "code"));
                item.addProperty("itemValue", Call.text(d, "val"));
                item.addProperty("itemName", Call.text(d, "name"));
                item.addProperty("descr", Call.text(d, "descr"));
                item.addProperty("sortOrder", items.size());
                items.add(item);
            }
        }
        return Call.ok(items);
    }

    // ---- uploads -----------------------------------------------------------------------------------

    /** FileDataResult {data {url}}, or for the appeal picture the flat {url}: the address the file is served at. */
    private static JsonObject upload(Call call, Store store, boolean flat) {
        List<JsonObject> files = files(call);
        if (files.isEmpty()) {
            return Call.status("400", "no file");
        }
        String id = keep(call, store, files.get(0));
        JsonObject address = new JsonObject();
        address.addProperty("url", "http://" + call.header("Host") + "/files/" + id + "/" + Call.text(files.get(0), "name"));
        return flat ? Call.flat(address) : Call.ok(address);
    }

    private static String keep(Call call, Store store, JsonObject file) {
        String id = String.valueOf(store.nextId());
        file.addProperty("id", id);
        if (call.user != null) {
            file.addProperty("owner", Call.text(call.user, "telephone"));
        }
        store.add("files", file);
        return id;
    }

    /** The kept file a GET of /files/id/... asks for, or null. */
    static JsonObject file(Call call, Store store) {
        String[] parts = call.path.split("/");
        if (!"GET".equals(call.verb) || parts.length < 3 || !"files".equals(parts[1])) {
            return null;
        }
        for (JsonObject f : store.list("files")) {
            if (parts[2].equals(Call.text(f, "id"))) {
                return f;
            }
        }
        return null;
    }

    static byte[] data(JsonObject file) {
        return Base64.getDecoder().decode(Call.text(file, "data"));
    }

    /** The file parts of a multipart body: {name, type, data base64}. */
    private static List<JsonObject> files(Call call) {
        List<JsonObject> out = new ArrayList<>();
        String type = call.header("Content-Type");
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0) {
            return out;
        }
        String body = new String(call.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + type.substring(at + 9).replace("\"", "").trim()))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = FILENAME.matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find() && part.endsWith("\r\n")) {
                Matcher partType = TYPE.matcher(part.substring(0, head));
                JsonObject file = new JsonObject();
                file.addProperty("name", name.group(1));
                file.addProperty("type", partType.find() ? partType.group(1).trim() : "application/octet-stream");
                byte[] data = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                file.addProperty("data", Base64.getEncoder().encodeToString(data));
                out.add(file);
            }
        }
        return out;
    }

    /** UploadTokenResult {qiNiuToken}: a new token, kept for the signed-in account. */
    static JsonObject uploadToken(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject token = new JsonObject();
        token.addProperty("owner", Call.text(call.user, "telephone"));
        token.addProperty("qiNiuToken", UUID.randomUUID().toString());
        store.add("uploadTokens", token);
        JsonObject fields = new JsonObject();
        fields.addProperty("qiNiuToken", Call.text(token, "qiNiuToken"));
        return Call.flat(fields);
    }

    // ---- lookups -----------------------------------------------------------------------------------

    /** {address} -> {xzq {number, fullName "province,city,district"}}: the region the address names. */
    private static JsonObject searchRegion(Call call, Store store) {
        JsonObject region = AddressMethods.regionNamedIn(call.str("address"), store);
        if (region == null) {
            return Call.status("404", "no region for " + call.str("address"));
        }
        JsonObject xzq = new JsonObject();
        xzq.addProperty("number", Call.text(region, "code"));
        xzq.addProperty("fullName", String.join(",", placeParts(region)));
        JsonObject fields = new JsonObject();
        fields.add("xzq", xzq);
        return Call.flat(fields);
    }

    /** {from, to (region codes), com} -> {object {daynum [days]}}: the "timePrices" of the company serving them. */
    private static JsonObject deliveryDays(Call call, Store store) {
        String from = place(call.str("from"), store);
        String to = place(call.str("to"), store);
        JsonArray days = new JsonArray();
        for (JsonObject r : store.list("timePrices")) {
            if (call.str("com").equals(Call.text(r, "kuaidiCom")) && !Call.text(r, "hours").isEmpty()
                    && QueryMethods.serves(Call.text(r, "from"), from) && QueryMethods.serves(Call.text(r, "to"), to)) {
                days.add((Call.number(r, "hours", 0) + 23) / 24);
            }
        }
        if (days.size() == 0) {
            return Call.status("404", "暂无时效");
        }
        JsonObject object = new JsonObject();
        object.add("daynum", days);
        JsonObject fields = new JsonObject();
        fields.add("object", object);
        return Call.flat(fields);
    }

    /** The full name of the region of this code, or the code itself. */
    private static String place(String code, Store store) {
        for (JsonObject region : store.list("regions")) {
            if (!code.isEmpty() && code.equals(Call.text(region, "code"))) {
                return String.join("", placeParts(region));
            }
        }
        return code;
    }

    private static List<String> placeParts(JsonObject region) {
        List<String> parts = new ArrayList<>();
        for (String key : new String[]{"province", "city", "district"}) {
            if (!Call.text(region, key).isEmpty()) {
                parts.add(Call.text(region, key));
            }
        }
        return parts;
    }
}
