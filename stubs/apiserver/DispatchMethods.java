// The API servers' stand-in (see ApiServer): placing an order — the companies that carry a parcel from the sender's
// to the receiver's region and their price, the first company's terms, pick-up times, the price, the order itself.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Prices come from "tariffs" records {com, name, from, to, first, over, kdbest "Y"/"N", dispatchid, mktid, sign,
 * payment "SHIPPER"/"CONSIGNEE", paymentAIYUE ("CONSIGNEE": the receiver may pay), payway, totalAvg}: a tariff
 * serves a parcel when the sender's region (xzq, "#"-joined)
 * starts with its "from" and the receiver's with its "to" (an empty one serves every region). The price of a parcel is
 * first + over for every kilogram above the first (the weight rounded up). A company's sign is its tariff's "sign",
 * else its code. A company's price takes off the account's coupon (see coupon). Pick-up times are two-hour slots from
 * 09:00 to 19:00 that start at least an hour from now.
 * submitOrder keeps the order in "orders" (owner, a new expid, waiting for pick-up, the goods as sent: cargo,
 * cargodesc, weight, valinspay, picurl) and answers [{expId, sign,
 * orderType}]: 6 (a dispatched order) for a kdbest company, 2 (an official order) otherwise.
 * address2geo places an address by the "pois" records (see AddressMethods).
 */
final class DispatchMethods {

    private static final int FIRST_SLOT = 9;
    private static final int LAST_SLOT = 19;

    private DispatchMethods() {
    }

    static void register(ApiServer server) {
        server.method("availableCom4Brand", DispatchMethods::companies);
        server.method("expressBrandServiceList", DispatchMethods::services);
        server.method("queryFirstKuaidCom", DispatchMethods::firstCompany);
        server.method("queryDoorTimeList", DispatchMethods::doorTimes);
        server.method("pfprice", DispatchMethods::price);
        server.method("kdbestcoupon", DispatchMethods::coupons);
        server.method("submitOrder", DispatchMethods::submit);
        server.method("address2geo", DispatchMethods::geocode);
    }

    /**
     * Address2GeoResp {status, message, data "lng,lat", level}: the location of the "pois" record whose address (or
     * name) the address holds, in its city; level 9 (a point); 404 when no place is known there.
     */
    static JsonObject geocode(Call call, Store store) {
        String address = call.str("address");
        for (JsonObject poi : store.list("pois")) {
            String place = Call.text(poi, "address").isEmpty() ? Call.text(poi, "name") : Call.text(poi, "address");
            if (!place.isEmpty() && address.contains(place) && address.contains(Call.text(poi, "cityname"))
                    && !Call.text(poi, "location").isEmpty()) {
                JsonObject fields = new JsonObject();
                fields.addProperty("data", Call.text(poi, "location"));
                fields.addProperty("level", 9);
                return Call.flat(fields);
            }
        }
        return Call.status("404", "地址解析出错了");
    }

    // ---- companies and prices ---------------------------------------------------------------------

    static boolean serves(JsonObject tariff, String sendXzq, String recXzq) {
        return sendXzq.startsWith(Call.text(tariff, "from")) && recXzq.startsWith(Call.text(tariff, "to"));
    }

    static String sign(JsonObject tariff) {
        return Call.text(tariff, "sign").isEmpty() ? Call.text(tariff, "com") : Call.text(tariff, "sign");
    }

    /** Whole kilograms charged: the weight rounded up, at least 1. */
    static long chargedKg(String weight) {
        try {
            return Math.max(1, (long) Math.ceil(Double.parseDouble(weight.trim())));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    static double price(JsonObject tariff, String weight) {
        return real(tariff, "first") + real(tariff, "over") * (chargedKg(weight) - 1);
    }

    static double real(JsonObject o, String key) {
        try {
            return Double.parseDouble(Call.text(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double amount) {
        return String.format("%.2f", amount);
    }

    static String companyName(Store store, JsonObject tariff) {
        for (JsonObject c : store.list("companies")) {
            if (Call.text(tariff, "com").equals(Call.text(c, "number"))) {
                return Call.text(c, "name");
            }
        }
        return Call.text(tariff, "name");
    }

    /**
     * The tariffs that serve the call's route, in the order they were loaded. A call that puts both regions under a
     * blank key brings only the one put last (the receiver's): then only the receiver's region is checked. The price
     * query (pfprice) puts the sender's region under "sentxzq".
     */
    private static List<JsonObject> tariffs(Call call, Store store) {
        boolean blankKey = !call.params.has("sendxzq") && !call.params.has("recxzq") && call.params.has("");
        String sendXzq = call.params.has("sendxzq") ? call.str("sendxzq") : call.str("sentxzq");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.list("tariffs")) {
            if (blankKey ? call.str("").startsWith(Call.text(t, "to")) : serves(t, sendXzq, call.str("recxzq"))) {
                out.add(t);
            }
        }
        return out;
    }

    /** The tariff of the company a call names by sign, else by the first entry of its comlist, on its route. */
    private static JsonObject chosen(Call call, Store store) {
        String sign = call.str("sign");
        String com = "";
        JsonArray comlist = comlist(call);
        if (comlist.size() > 0 && comlist.get(0).isJsonObject()) {
            com = Call.text(comlist.get(0).getAsJsonObject(), "com");
            if (sign.isEmpty()) {
                sign = Call.text(comlist.get(0).getAsJsonObject(), "sign");
            }
        }
        for (JsonObject t : tariffs(call, store)) {
            if (!sign.isEmpty() ? sign.equals(sign(t)) : com.equals(Call.text(t, "com"))) {
                return t;
            }
        }
        return null;
    }

    private static JsonArray comlist(Call call) {
        return list(call.params.get("comlist"));
    }

    /** A list the app sends as an array or as its JSON text; anything else reads as empty. */
    static JsonArray list(JsonElement e) {
        try {
            if (e != null && e.isJsonArray()) {
                return e.getAsJsonArray();
            }
            if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) {
                return JsonParser.parseString(e.getAsString()).getAsJsonArray();
            }
        } catch (RuntimeException ignored) {
            // not a list
        }
        return new JsonArray();
    }

    /**
     * AllCompanyBean list: without a sender or receiver region, every company that has a tariff (the brands shown);
     * with both, the companies whose tariff serves the route, each with its price for the weight sent (none for a
     * tariff without a "first" price: that company prices the parcel at pick-up).
     */
    private static JsonObject companies(Call call, Store store) {
        boolean route = !call.str("sendxzq").isEmpty() && !call.str("recxzq").isEmpty();
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject t : route ? tariffs(call, store) : store.list("tariffs")) {
            String com = Call.text(t, "com");
            if (seen.contains(com)) {
                continue;
            }
            seen.add(com);
            JsonObject c = new JsonObject();
            c.addProperty("com", com);
            c.addProperty("kuaidiCom", com);
            c.addProperty("name", companyName(store, t));
            c.addProperty("logo", Call.text(t, "logo"));
            c.addProperty("sign", sign(t));
            c.addProperty("useable", "Y");
            c.addProperty("status", 1);
            c.addProperty("kdbest", "Y".equals(Call.text(t, "kdbest")) ? "Y" : "N");
            c.addProperty("dispatchid", Call.number(t, "dispatchid", 0));
            c.addProperty("mktid", Call.text(t, "mktid"));
            c.addProperty("totalAvg", Call.text(t, "totalAvg"));
            c.addProperty("payment", Call.text(t, "payment").isEmpty() ? "SHIPPER" : Call.text(t, "payment"));
            c.addProperty("payway", Call.number(t, "payway", 0));
            c.addProperty("paymentAIYUE", Call.text(t, "paymentAIYUE"));
            if (route && t.has("first")) {
                String total = money(price(t, call.str("weight")));
                c.addProperty("firstWeightPrice", money(real(t, "first")));
                c.addProperty("overWeightPrice", money(real(t, "over")));
                c.addProperty("totalprice", total);
                c.addProperty("costTotalPrice", total);
                c.addProperty("couponPrice", 0);
            }
            double price = t.has("first") ? price(t, call.str("weight")) : Double.NaN;
            JsonObject coupon = route ? coupon(call, store, price) : null;
            if (coupon != null) {
                double off = Double.isNaN(price) ? real(coupon, "discount") : Math.min(price, real(coupon, "discount"));
                c.addProperty("couponId", Call.number(coupon, "id", 0));
                c.addProperty("couponPrice", off);
                if (!Double.isNaN(price)) {
                    c.addProperty("costTotalPrice", money(price - off));
                }
            }
            out.add(c);
        }
        return Call.ok(out);
    }

    /** DispatchServiceOption list: the "services" {serviceType, serviceTypeName} of the company's tariff on the route. */
    static JsonObject services(Call call, Store store) {
        JsonArray out = new JsonArray();
        JsonObject t = chosen(call, store);
        JsonElement services = t == null ? null : t.get("services");
        if (services != null && services.isJsonArray()) {
            for (JsonElement s : services.getAsJsonArray()) {
                JsonObject option = s.getAsJsonObject().deepCopy();
                option.addProperty("priceText", money(price(t, call.str("weight"))));
                out.add(option);
            }
        }
        return Call.ok(out);
    }

    /** QueryFirstKuaidiComBean list: the terms of the first company of the comlist that has a tariff. */
    private static JsonObject firstCompany(Call call, Store store) {
        JsonArray out = new JsonArray();
        for (JsonElement e : comlist(call)) {
            if (!e.isJsonObject()) {
                continue;
            }
            String com = Call.text(e.getAsJsonObject(), "com");
            for (JsonObject t : store.list("tariffs")) {
                if (com.equals(Call.text(t, "com"))) {
                    JsonObject first = new JsonObject();
                    first.addProperty("kuaidiCom", com);
                    first.addProperty("kuaidiComName", companyName(store, t));
                    first.addProperty("sign", sign(t));
                    first.addProperty("kdbest", "Y".equals(Call.text(t, "kdbest")) ? "Y" : "N");
                    first.addProperty("payment", Call.text(t, "payment").isEmpty() ? "SHIPPER" : Call.text(t, "payment"));
                    first.addProperty("payway", Call.number(t, "payway", 0));
                    first.addProperty("serviceTime", Call.text(t, "totalAvg"));
                    first.addProperty("valinsable", "N");
                    out.add(first);
                    return Call.ok(out);
                }
            }
        }
        return Call.ok(out);
    }

    /** DispatchGotTimeBean: today's two-hour slots that start an hour from now or later, and all of the next two days. */
    private static JsonObject doorTimes(Call call, Store store) {
        Calendar now = Calendar.getInstance();
        int earliest = now.get(Calendar.HOUR_OF_DAY) + (now.get(Calendar.MINUTE) > 0 ? 2 : 1);
        JsonObject data = new JsonObject();
        data.add("today", slots(earliest));
        data.add("tomorrow", slots(FIRST_SLOT));
        data.add("aftertomorrow", slots(FIRST_SLOT));
        return Call.ok(data);
    }

    private static JsonArray slots(int earliest) {
        JsonArray out = new JsonArray();
        for (int h = FIRST_SLOT; h + 2 <= LAST_SLOT; h += 2) {
            if (h >= earliest) {
                JsonObject slot = new JsonObject();
                slot.addProperty("itemName", "1");
                slot.addProperty("itemValue", String.format("%02d:00-%02d:00", h, h + 2));
                slot.addProperty("sortOrder", h);
                out.add(slot);
            }
        }
        return out;
    }

    /** PriceDetailBean2 of the chosen company on the route for the weight sent; 400 when no tariff serves it. */
    static JsonObject price(Call call, Store store) {
        JsonObject t = chosen(call, store);
        if (t == null) {
            return Call.status("400", "该线路暂不支持寄件");
        }
        double total = price(t, call.str("weight"));
        JsonObject data = new JsonObject();
        data.addProperty("firstWeightPrice", real(t, "first"));
        data.addProperty("overWeightPrice", real(t, "over"));
        data.addProperty("overWeight", chargedKg(call.str("weight")) - 1);
        data.addProperty("totalprice", total);
        data.addProperty("costTotalPrice", total);
        data.addProperty("overTotalPrice", real(t, "over") * (chargedKg(call.str("weight")) - 1));
        data.addProperty("couponPrice", 0);
        data.addProperty("couponId", 0);
        return Call.ok(data);
    }

    /**
     * The coupon a price list takes off (none when "useCoupon" is "N"): the account's coupon "couponid" names, or with
     * none named the one that takes off most; only one whose "minPrice" the price reaches (a company that prices at
     * pick-up, price NaN, takes it up to its discount).
     */
    private static JsonObject coupon(Call call, Store store, double price) {
        JsonObject best = null;
        if (call.user == null || "N".equals(call.str("useCoupon"))) {
            return null;
        }
        for (JsonObject c : store.owned("coupons", call.user)) {
            boolean named = call.num("couponid", 0) <= 0 || Call.number(c, "id", 0) == call.num("couponid", 0);
            if (named && (Double.isNaN(price) || price >= real(c, "minPrice")) && (best == null || real(c, "discount") > real(best, "discount"))) {
                best = c;
            }
        }
        return best;
    }

    /** BillingDetailBean list: the account's coupons that have not expired ("expireTime" in ms, none = no end). */
    private static JsonObject coupons(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        List<JsonObject> valid = new ArrayList<>();
        for (JsonObject c : store.owned("coupons", call.user)) {
            long expires = Call.number(c, "expireTime", 0);
            if (expires == 0 || expires > System.currentTimeMillis()) {
                valid.add(c);
            }
        }
        return Call.ok(Call.array(valid));
    }

    // ---- the order --------------------------------------------------------------------------------

    /** Checks the sender, receiver and company; keeps the order for the account and answers [{expId, sign, orderType}]. */
    static JsonObject submit(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        for (String side : new String[]{"send", "rec"}) {
            boolean phone = !call.str(side + "Mobile").trim().isEmpty() || !call.str(side + "Tel").trim().isEmpty();
            if (call.str(side + "Name").trim().isEmpty() || !phone || call.str(side + "xzq").trim().isEmpty()
                    || call.str(side + "Addr").trim().isEmpty()) {
                return Call.status("400", "send".equals(side) ? "请填写完整的寄件人信息" : "请填写完整的收件人信息");
            }
        }
        JsonObject t = chosen(call, store);
        if (t == null) {
            return Call.status("400", "请选择可寄送的快递公司");
        }
        boolean dispatched = "Y".equals(Call.text(t, "kdbest"));
        JsonObject o = new JsonObject();
        o.addProperty("owner", Call.text(call.user, "telephone"));
        o.addProperty("expid", store.nextId());
        if (call.num("dispatchid", 0) > 0) {
            o.addProperty("dispatchId", call.num("dispatchid", 0));
        }
        o.addProperty("sign", sign(t));
        o.addProperty("orderType", dispatched ? 6 : 2);
        o.addProperty("kuaidiCom", Call.text(t, "com"));
        o.addProperty("kuaidiComName", companyName(store, t));
        OrderMethods.placed(o, dispatched ? 6 : 2, dispatched ? "1" : "0", "待接单");
        o.addProperty("price", money(price(t, call.str("weight"))));
        for (String side : new String[]{"send", "rec"}) {
            o.addProperty(side + "Name", call.str(side + "Name"));
            o.addProperty(side + "mobile", call.str(side + "Mobile").isEmpty() ? call.str(side + "Tel") : call.str(side + "Mobile"));
            o.addProperty(side + "xzq", call.str(side + "xzq"));
            o.addProperty(side + "addr", call.str(side + "Addr"));
            String[] xzq = call.str(side + "xzq").split("[#,]");
            o.addProperty(side + "province", xzq[0]);
            o.addProperty(side + "city", xzq.length > 1 ? xzq[1] : xzq[0]);
        }
        for (String key : new String[]{"cargo", "cargodesc", "weight", "valinspay", "picurl", "comment", "doortime", "payment", "orderSource"}) {
            if (!call.str(key).isEmpty()) {
                o.addProperty(key, call.str(key));
            }
        }
        store.add("orders", o);
        JsonObject placed = new JsonObject();
        placed.addProperty("expId", Call.number(o, "expid", 0));
        placed.addProperty("sign", sign(t));
        placed.addProperty("orderType", dispatched ? 6 : 2);
        JsonArray data = new JsonArray();
        data.add(placed);
        return Call.ok(data);
    }
}
