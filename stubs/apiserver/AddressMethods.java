// The API servers' stand-in (see ApiServer): the address book calls (sync, plaintext of one address, region check,
// international and same-city addresses).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The account's address book ("addressBooks"): saveaddressbook stores the entries by guid and gives each a server
 * id and a new version ("lastModify"); pullAddressBook hands back the entries changed after the version the app
 * sends ("ut"), a page at a time. International addresses ("globalAddressBooks") and same-city addresses
 * ("citySendAddresses") are listed and saved (optType 1 new, 0 change, 2 delete). "regions" records
 * {province, city, district, code} answer the region check of an address; "intCities" records
 * {country, postcode, city, ...} the city lookup by post code; the single record "countries" {hot, data}
 * the country list. "sent" with method2 infosplit parses a pasted address with the help of "regions"; the POI search
 * (no method, keywords) answers from "pois".
 */
final class AddressMethods {

    private static final int PULL_PAGE = 100;

    private AddressMethods() {
    }

    static void register(ApiServer server) {
        server.method("saveaddressbook", AddressMethods::saveAddressBook);
        server.path("/baseaddress/pullAddressBook", AddressMethods::pullAddressBook);
        server.path("/baseaddress/querySingleAddressBook", (call, store) -> plaintext(call, store, "addressBooks"));
        server.path("/intaddress/querySingleAddressBook", (call, store) -> plaintext(call, store, "globalAddressBooks"));
        server.path("/cityaddress/querySingleAddressBook", (call, store) -> plaintext(call, store, "citySendAddresses"));
        server.path("/baseaddress/checkMultiAddress", AddressMethods::checkAddress);
        server.method("intAddrList", (call, store) -> list(call, store, "globalAddressBooks"));
        server.method("saveIntAddr", AddressMethods::saveIntAddress);
        server.method("findIntCity", AddressMethods::findIntCity);
        server.method("countrylist", (call, store) -> Call.flat(store.single("countries").deepCopy()));
        server.method("citySentAddrList", (call, store) -> list(call, store, "citySendAddresses"));
        server.method("saveCitySentAddr", AddressMethods::saveCityAddress);
        server.method("sent", AddressMethods::sent);
        server.method("parsepic", AddressMethods::parsePicture);
        // PoiSearchService posts its keywords to /apicenter/order.dox without a method argument
        server.method("", AddressMethods::withoutMethod);
    }

    /**
     * The address photo recognition (vaddcenter/xcx.do?method=parsepic, a multipart upload of the cropped photo):
     * the recognition engine is absent here, so a photo that arrived is read as holding no address (data []).
     */
    static JsonObject parsePicture(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        if (!call.header("Content-Type").startsWith("multipart/form-data")) {
            return Call.status("400", "no picture");
        }
        return Call.ok(new JsonArray());
    }

    /** Calls with no method argument and no path of their own: the POI search when it has keywords, the batch price, the upload token. */
    private static JsonObject withoutMethod(Call call, Store store) {
        if (call.params.has("keywords")) {
            return searchPois(call, store);
        }
        if (call.params.has("expids")) {
            return BatchMethods.priceInfo(call, store);
        }
        if (call.path.endsWith("/mobile/mobileapi.do")) {
            // the send forms ask for the goods photo's upload token (MainApiService.qiNiuToken) with an empty method
            return ReportMethods.uploadToken(call, store);
        }
        return Call.notFound(call);
    }

    /**
     * {keywords, cityname[, pname, adname]} -> data {pois: [...]}: the "pois" records {name, location "lng,lat",
     * pname, cityname, adname, address} whose name or address holds the keywords, in the city (and province and
     * district) given.
     */
    private static JsonObject searchPois(Call call, Store store) {
        String keywords = call.str("keywords").trim();
        JsonArray pois = new JsonArray();
        if (!keywords.isEmpty()) {
            for (JsonObject poi : store.list("pois")) {
                boolean named = Call.text(poi, "name").contains(keywords) || Call.text(poi, "address").contains(keywords);
                if (named && sameOrAny(call.str("cityname"), Call.text(poi, "cityname"))
                        && sameOrAny(call.str("pname"), Call.text(poi, "pname"))
                        && sameOrAny(call.str("adname"), Call.text(poi, "adname"))) {
                    pois.add(poi.deepCopy());
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("pois", pois);
        return Call.ok(data);
    }

    /** An empty wanted value matches anything; otherwise one name holds the other ("深圳" and "深圳市"). */
    private static boolean sameOrAny(String wanted, String value) {
        return wanted.isEmpty() || value.contains(wanted) || !value.isEmpty() && wanted.contains(value);
    }

    // ---- parsing a pasted address ----------------------------------------------------------------------

    /** The "sent" calls by their method2; only infosplit (parse a pasted address) is known here. */
    private static JsonObject sent(Call call, Store store) {
        if ("infosplit".equals(call.str("method2"))) {
            return splitInfo(call, store);
        }
        return Call.notFound(call);
    }

    /**
     * {content: "张三 13800000000 广东省深圳市南山区科技园1号"} -> data [{content, name, mobile: [...], xzq: {fullName,
     * code, subarea}}]: phone numbers are the mobiles (11 digits from 1) and landlines (area code - number); the
     * piece naming a "regions" record holds the address, whose part after the region's name is the subarea;
     * the first other piece is the name. Pieces are split at blanks and punctuation, and around a phone number
     * inside the text ("张三13800000000广东省…").
     */
    private static JsonObject splitInfo(Call call, Store store) {
        String content = call.str("content").trim();
        if (content.isEmpty()) {
            return Call.status("400", "content is empty");
        }
        JsonArray data = new JsonArray();
        data.add(split(content, store));
        return Call.ok(data);
    }

    /** One pasted address split into {content, name, mobile, xzq} (see splitInfo). */
    static JsonObject split(String content, Store store) {
        JsonArray mobiles = new JsonArray();
        JsonObject xzq = null;
        String name = "";
        String phone = "\\+?(86)?1\\d{10}|0\\d{2,3}-?\\d{7,8}";
        for (String piece : content.replaceAll("(?<![\\d+])(" + phone + ")(?!\\d)", " $1 ").split("[\\s,，;；:：]+")) {
            if (piece.isEmpty()) {
                continue;
            }
            if (piece.matches(phone)) {
                mobiles.add(piece.replaceFirst("^\\+?86(?=1\\d{10}$)", ""));
                continue;
            }
            JsonObject region = xzq == null ? regionNamedIn(piece, store) : null;
            if (region != null) {
                String regionName = regionName(region);
                xzq = new JsonObject();
                xzq.addProperty("fullName", String.join(",", Call.text(region, "province"), Call.text(region, "city"),
                        Call.text(region, "district")).replaceAll(",+$", ""));
                xzq.addProperty("code", Call.text(region, "code"));
                xzq.addProperty("subarea", piece.substring(piece.indexOf(regionName) + regionName.length()));
            } else if (name.isEmpty()) {
                name = piece;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("content", content);
        info.addProperty("name", name);
        info.add("mobile", mobiles);
        if (xzq != null) {
            info.add("xzq", xzq);
        }
        return info;
    }

    static JsonObject regionNamedIn(String text, Store store) {
        for (JsonObject region : store.list("regions")) {
            String name = regionName(region);
            if (!name.isEmpty() && text.contains(name)) {
                return region;
            }
        }
        return null;
    }

    /** A region is named by its district, or by its city when it has no district. */
    private static String regionName(JsonObject region) {
        return Call.text(region, "district").isEmpty() ? Call.text(region, "city") : Call.text(region, "district");
    }

    // ---- domestic address book: sync ---------------------------------------------------------------

    /** {list: [{guid, name, phone, fixedPhone, xzqName, address, isDelete, ...}]} -> data [{guid, id}]. */
    private static JsonObject saveAddressBook(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonElement list = call.params.get("list");
        if (list == null || !list.isJsonArray()) {
            return Call.status("400", "list is missing");
        }
        JsonArray saved = new JsonArray();
        for (JsonElement e : list.getAsJsonArray()) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject entry = e.getAsJsonObject();
            String guid = Call.text(entry, "guid");
            if (guid.isEmpty()) {
                continue;
            }
            JsonObject record = byField(store.owned("addressBooks", call.user), "guid", guid);
            if (record == null) {
                record = new JsonObject();
                record.addProperty("userid", Call.text(call.user, "userid"));
                record.addProperty("id", store.nextId());
                store.add("addressBooks", record);
            }
            for (String key : entry.keySet()) {
                if (!"id".equals(key)) {
                    record.add(key, entry.get(key).deepCopy());
                }
            }
            // the version the app pulls from
            record.addProperty("lastModify", store.nextId());
            JsonObject pair = new JsonObject();
            pair.addProperty("guid", guid);
            pair.addProperty("id", Call.text(record, "id"));
            saved.add(pair);
        }
        return Call.ok(saved);
    }

    /** {ut: version} -> {list: entries changed after ut, oldest first, maxinlist: page size}. */
    private static JsonObject pullAddressBook(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        long since = call.num("ut", 0);
        List<JsonObject> changed = new ArrayList<>();
        for (JsonObject r : store.owned("addressBooks", call.user)) {
            if (Call.number(r, "lastModify", 0) > since) {
                changed.add(r);
            }
        }
        changed.sort(Comparator.comparingLong(r -> Call.number(r, "lastModify", 0)));
        JsonObject fields = new JsonObject();
        fields.add("list", Call.array(changed.subList(0, Math.min(PULL_PAGE, changed.size()))));
        fields.addProperty("maxinlist", PULL_PAGE);
        return Call.flat(fields);
    }

    /** {addrId} -> data {phone, fixedPhone, ...}: the entry of the account with that server id, unmasked. */
    private static JsonObject plaintext(Call call, Store store, String list) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject record = byField(store.owned(list, call.user), "id", call.str("addrId"));
        if (record == null) {
            return Call.status("404", "no such address");
        }
        return Call.ok(record.deepCopy());
    }

    // ---- region check --------------------------------------------------------------------------------

    /**
     * {address} -> data {province, city, district, code, realSubArea, xzqDocs}: the regions whose district (or
     * city when it has none) the address names; the first one found is the answer, the others come in xzqDocs.
     * realSubArea is the address after the region's name. No data when no region is named.
     */
    private static JsonObject checkAddress(Call call, Store store) {
        String address = call.str("address");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject region : store.list("regions")) {
            String name = regionName(region);
            if (!name.isEmpty() && address.contains(name)) {
                found.add(region);
            }
        }
        if (found.isEmpty()) {
            return Call.ok(null);
        }
        JsonObject first = found.get(0).deepCopy();
        String name = regionName(first);
        first.addProperty("realSubArea", address.substring(address.indexOf(name) + name.length()));
        first.add("xzqDocs", Call.array(found.subList(1, found.size())));
        return Call.ok(first);
    }

    // ---- international and same-city addresses -------------------------------------------------------

    /** {offset, limit} -> data: the account's addresses of the list, newest first. */
    private static JsonObject list(Call call, Store store, String list) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        List<JsonObject> own = store.owned(list, call.user);
        own.sort(Comparator.comparingLong((JsonObject r) -> Call.number(r, "id", 0)).reversed());
        int offset = (int) Math.max(0, call.num("offset", 0));
        int limit = (int) Math.max(0, call.num("limit", own.size()));
        int from = Math.min(offset, own.size());
        return Call.ok(Call.array(own.subList(from, Math.min(own.size(), from + limit))));
    }

    /** The international address form (intcountry, intaddress, ..., optType, id) -> data [the saved address]. */
    private static JsonObject saveIntAddress(Call call, Store store) {
        JsonObject fields = new JsonObject();
        String[][] names = {{"intcountry", "country"}, {"intaddress", "address"}, {"intprovince", "province"},
                {"intcity", "city"}, {"intcounty", "county"}, {"intpostcode", "postcode"}, {"intcommunity", "community"},
                {"phone", "phone"}, {"name", "name"}, {"company", "company"}, {"email", "email"},
                {"comTaxNumber", "comTaxNumber"}, {"recordId", "recordId"}};
        for (String[] n : names) {
            if (call.params.has(n[0])) {
                fields.addProperty(n[1], call.str(n[0]));
            }
        }
        return save(call, store, "globalAddressBooks", fields);
    }

    /** The same-city address form (name, phone, building, house, latitude, ..., optType, id) -> data [it]. */
    private static JsonObject saveCityAddress(Call call, Store store) {
        JsonObject fields = new JsonObject();
        for (String n : new String[]{"xzqName", "phone", "name", "house", "latitude", "longitude", "ext",
                "fixedPhone", "building"}) {
            if (call.params.has(n)) {
                fields.add(n, call.params.get(n).deepCopy());
            }
        }
        if (call.params.has("detailAddress")) {
            fields.addProperty("detailaddress", call.str("detailAddress"));
        }
        return save(call, store, "citySendAddresses", fields);
    }

    private static JsonObject save(Call call, Store store, String list, JsonObject fields) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        long optType = call.num("optType", 1);
        JsonObject record = byField(store.owned(list, call.user), "id", call.str("id"));
        if (optType == 2) {
            if (record == null) {
                return Call.status("404", "no such address");
            }
            store.list(list).remove(record);
            return Call.ok(new JsonArray());
        }
        if (optType == 0 && record == null) {
            return Call.status("404", "no such address");
        }
        if (record == null) {
            if (Call.text(fields, "name").trim().isEmpty()) {
                return Call.status("400", "请输入姓名");
            }
            record = new JsonObject();
            record.addProperty("userid", Call.text(call.user, "userid"));
            record.addProperty("id", store.nextId());
            store.add(list, record);
        }
        for (String key : fields.keySet()) {
            record.add(key, fields.get(key).deepCopy());
        }
        JsonArray data = new JsonArray();
        data.add(record.deepCopy());
        return Call.ok(data);
    }

    /** {intcountry, postcode} -> data: the cities of that country with that post code. */
    private static JsonObject findIntCity(Call call, Store store) {
        List<JsonObject> cities = new ArrayList<>();
        for (JsonObject c : store.list("intCities")) {
            if (Call.text(c, "country").equalsIgnoreCase(call.str("intcountry"))
                    && Call.text(c, "postcode").equalsIgnoreCase(call.str("postcode").trim())) {
                cities.add(c);
            }
        }
        return Call.ok(Call.array(cities));
    }

    private static JsonObject byField(List<JsonObject> records, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject r : records) {
            if (value.equals(Call.text(r, key))) {
                return r;
            }
        }
        return null;
    }
}
