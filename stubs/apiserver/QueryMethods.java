// The API servers' stand-in (see ApiServer): the query side's calls — companies recognised for one number or many
// at once, scan-to-login on the web, delivery time and price between two places, and query by phone number.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.PatternSyntaxException;

/**
 * Records: "parcels" (their com and nu, and the "phone" a parcel was sent to), "companies" (a company whose optional
 * "numberPattern" regex matches a number is one of its candidates), "loginQrs" {uri, expireTime ms; the server marks
 * the "confirmedBy" phone}, "timePrices" {kuaidiCom, name, logo, from, to, first (price of the first kg), extra
 * (price of each further kg), hours, label, orderType, subType, sign, tips, route [{place, hours after sending}];
 * a record without from/to serves every place}, "phoneBindings" {owner, phone, status 1 authorised}.
 */
final class QueryMethods {

    private QueryMethods() {
    }

    static void register(ApiServer server) {
        server.method("comauto", QueryMethods::companiesForNumbers);
        server.path("/autonumber/auto", QueryMethods::companiesForNumber);
        server.method("scan2login", QueryMethods::scanToLogin);
        server.method("queryTimeAndPrice", QueryMethods::timeAndPrice);
        server.method("queryTimeAndPriceDetail", QueryMethods::timeAndPriceDetail);
        server.path("/mai-express/phone/auth/list", QueryMethods::boundPhones);
        server.path("/mai-express/phone/auth/sms/verify", QueryMethods::sendPhoneCode);
        server.path("/mai-express/phone/auth/bind", QueryMethods::bindPhone);
        server.path("/mai-express/phone/auth/unbind", QueryMethods::unbindPhone);
        server.path("/mai-express/phone/auth/grant", QueryMethods::grant);
    }

    // ---- company recognition ----------------------------------------------------------------------

    /** The candidate companies of a number: those of the parcels with it, then the companies whose pattern fits. */
    static JsonArray candidates(Store store, String num) {
        Set<String> codes = new LinkedHashSet<>();
        for (JsonObject p : store.list("parcels")) {
            if (!num.isEmpty() && num.equalsIgnoreCase(Call.text(p, "nu"))) {
                codes.add(Call.text(p, "com"));
            }
        }
        for (JsonObject c : store.list("companies")) {
            String pattern = Call.text(c, "numberPattern");
            try {
                if (!pattern.isEmpty() && num.matches(pattern)) {
                    codes.add(Call.text(c, "number"));
                }
            } catch (PatternSyntaxException ignored) {
                // a broken pattern recognises nothing
            }
        }
        JsonArray auto = new JsonArray();
        for (String code : codes) {
            JsonObject item = new JsonObject();
            item.addProperty("comCode", code);
            auto.add(item);
        }
        return auto;
    }

    /** comauto: {result: {number: {auto: [{comCode}]}}} for each number of "list" that has candidates. */
    private static JsonObject companiesForNumbers(Call call, Store store) {
        JsonElement list = call.params.get("list");
        if (list != null && list.isJsonPrimitive()) {
            try {
                list = JsonParser.parseString(list.getAsString());
            } catch (RuntimeException e) {
                list = null;
            }
        }
        if (list == null || !list.isJsonArray()) {
            return Call.status("400", "list missing");
        }
        JsonObject result = new JsonObject();
        for (JsonElement e : list.getAsJsonArray()) {
            String num = e.isJsonPrimitive() ? e.getAsString().trim() : "";
            JsonArray auto = candidates(store, num);
            if (auto.size() > 0) {
                JsonObject one = new JsonObject();
                one.add("auto", auto);
                result.add(num, one);
            }
        }
        JsonObject fields = new JsonObject();
        fields.add("result", result);
        return Call.flat(fields);
    }

    /** autonumber/auto: the bare array [{comCode}] of the candidates of one number ("num"), empty when none. */
    private static JsonArray companiesForNumber(Call call, Store store) {
        return candidates(store, call.str("num").trim());
    }

    // ---- scan to login ----------------------------------------------------------------------------

    /** The web page's login code (uri) is confirmed once by the signed-in account; "10003" when unknown, used or expired. */
    private static JsonObject scanToLogin(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        String uri = call.str("uri");
        for (JsonObject qr : store.list("loginQrs")) {
            if (!uri.isEmpty() && uri.equals(Call.text(qr, "uri"))) {
                long expires = Call.number(qr, "expireTime", Long.MAX_VALUE);
                if (!qr.has("confirmedBy") && System.currentTimeMillis() < expires) {
                    qr.addProperty("confirmedBy", Call.text(call.user, "telephone"));
                    return Call.ok(null);
                }
            }
        }
        return Call.status("10003", "login code invalid");
    }

    // ---- delivery time and price --------------------------------------------------------------------

    /** TimeListBean list: the companies serving startxzq to toxzq, cheapest first, priced for the weight (whole kg up). */
    private static JsonObject timeAndPrice(Call call, Store store) {
        String from = call.str("startxzq");
        String to = call.str("toxzq");
        double weight = call.real("weight");
        int kilos = (int) Math.ceil(Double.isNaN(weight) || weight < 1 ? 1 : weight);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : store.list("timePrices")) {
            if (serves(Call.text(r, "from"), from) && serves(Call.text(r, "to"), to)) {
                double total = price(r, "first") + (kilos - 1) * price(r, "extra");
                JsonObject item = new JsonObject();
                for (String key : new String[]{"kuaidiCom", "name", "logo", "sign", "orderType", "subType", "tips"}) {
                    item.addProperty(key, Call.text(r, key));
                }
                if (r.has("label")) {
                    item.add("label", r.get("label").deepCopy());
                }
                item.addProperty("totalprice", String.format("%.2f", total));
                item.addProperty("totalAvg", Call.text(r, "hours").isEmpty() ? "" : Call.text(r, "hours") + "h");
                item.addProperty("totalWeight", String.valueOf(kilos));
                found.add(item);
            }
        }
        found.sort(Comparator.comparingDouble(i -> price(i, "totalprice")));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return Call.ok(out);
    }

    /**
     * TimeDetailBean of the company (kuaidiCom) serving startxzq to toxzq: its prices and the stations of its
     * "route" [{place, hours}], each reached that many hours after the sending time (sendtime).
     */
    private static JsonObject timeAndPriceDetail(Call call, Store store) {
        for (JsonObject r : store.list("timePrices")) {
            if (call.str("kuaidiCom").equals(Call.text(r, "kuaidiCom"))
                    && serves(Call.text(r, "from"), call.str("startxzq")) && serves(Call.text(r, "to"), call.str("toxzq"))) {
                JsonObject detail = new JsonObject();
                for (String key : new String[]{"kuaidiCom", "name", "logo", "sign", "orderType", "subType", "tips"}) {
                    detail.addProperty(key, Call.text(r, key));
                }
                detail.addProperty("firstWeight", "1");
                detail.addProperty("firstPrice", Call.text(r, "first"));
                detail.addProperty("overprice", Call.text(r, "extra"));
                JsonArray path = new JsonArray();
                long sent = sendTime(call.str("sendtime"));
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                JsonElement route = r.get("route");
                for (int i = 0; route != null && route.isJsonArray() && i < route.getAsJsonArray().size(); i++) {
                    JsonObject station = route.getAsJsonArray().get(i).getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.addProperty("arrivalAddress", Call.text(station, "place"));
                    item.addProperty("arrivalTime", format.format(new Date(sent + Call.number(station, "hours", 0) * 3600_000L)));
                    path.add(item);
                }
                detail.addProperty("networkcount", path.size());
                detail.add("timePathList", path);
                return Call.ok(detail);
            }
        }
        return Call.status("404", "no such company between these places");
    }

    private static long sendTime(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    static boolean serves(String place, String asked) {
        return place.isEmpty() || !asked.isEmpty() && (asked.contains(place) || place.contains(asked));
    }

    private static double price(JsonObject r, String key) {
        try {
            return Double.parseDouble(Call.text(r, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- query by phone -----------------------------------------------------------------------------

    /** BindPhoneBean list: the account's bound phones with the number of parcels sent to each. */
    private static JsonObject boundPhones(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonArray out = new JsonArray();
        for (JsonObject b : store.owned("phoneBindings", call.user)) {
            String phone = Call.text(b, "phone");
            long count = 0;
            for (JsonObject p : store.list("parcels")) {
                count += phone.equals(Call.text(p, "phone")) ? 1 : 0;
            }
            JsonObject item = new JsonObject();
            item.addProperty("phone", phone);
            item.addProperty("expressCount", count);
            item.addProperty("status", Call.number(b, "status", 0));
            item.addProperty("userId", Call.text(call.user, "userid"));
            out.add(item);
        }
        return Call.ok(out);
    }

    /** Sends a code to the phone to be bound (logged as an SMS). */
    private static JsonObject sendPhoneCode(Call call, Store store) {
        String phone = call.str("phone");
        if (phone.length() < 11) {
            return Call.status("400", "phone wrong");
        }
        store.sendCode(phone);
        return Call.ok(null);
    }

    /** Binds the phone to the account with the last code sent to it; the binding is authorised (status 1). */
    private static JsonObject bindPhone(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        String phone = call.str("phone");
        if (!store.takeCode(phone, call.str("code"))) {
            return Call.status("400", "code wrong");
        }
        JsonObject binding = binding(store, call.user, phone);
        if (binding == null) {
            binding = new JsonObject();
            binding.addProperty("owner", Call.text(call.user, "telephone"));
            binding.addProperty("phone", phone);
            store.list("phoneBindings").add(binding);
        }
        binding.addProperty("status", 1);
        return Call.ok(null);
    }

    private static JsonObject unbindPhone(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject binding = binding(store, call.user, call.str("phone"));
        if (binding == null) {
            return Call.status("404", "phone not bound");
        }
        store.list("phoneBindings").remove(binding);
        return Call.ok(null);
    }

    /** GrantReq: sets the status (1 authorised) of one of the account's bindings. */
    private static JsonObject grant(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject binding = binding(store, call.user, call.str("phone"));
        if (binding == null) {
            return Call.status("404", "phone not bound");
        }
        binding.addProperty("status", call.num("status", 0));
        return Call.ok(null);
    }

    private static JsonObject binding(Store store, JsonObject user, String phone) {
        for (JsonObject b : store.owned("phoneBindings", user)) {
            if (!phone.isEmpty() && phone.equals(Call.text(b, "phone"))) {
                return b;
            }
        }
        return null;
    }
}
