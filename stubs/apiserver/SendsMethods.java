// The API servers' stand-in (see ApiServer): the special sends — big parcels, same-city, fresh (cold chain) and
// international — their brand price lists, order submission and coupons.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Brands: "brands" records {kind: big | city | fresh | global, com, name, firstWeight (kg), firstPrice, overPrice (per
 * started kg over firstWeight), kmPrice (same-city: per started km of the straight distance sender-receiver),
 * useable}. The price lists answer each brand of the kind with its price computed for the weight sent and the parts
 * that make it up (chargesDetail: first weight, over weight, distance); the brand's sign is "kind_com", and an order
 * names its brand by that sign ("sign", or the first "comlist" entry's). pfprice answers a brand's price for the weight
 * sent (other signs: DispatchMethods).
 * submitOrder keeps the order in "orders" for the signed-in account (expid, sign, kind, orderType, kuaidiCom, the fields the
 * app sent, price computed again here, paystatus WAITPAY, tabId 0); big and fresh orders answer a list of one
 * {expId, sign}, same-city and international orders the object; an order naming no such brand is placed by
 * DispatchMethods (registered before this). Nothing here marks an order paid.
 * Coupons: the account's "coupons" records {id, discount, minPrice} answer the coupon lists; the coupon a price list is
 * asked with ("couponid") comes off each brand's price that reaches it (couponId, couponPrice, costTotalPrice).
 * Same-city goods: the single record "citySend" {goods: [names], maxWeight (kg)}; the goods names of a business (big
 * parcels: BIG_ITEMS) are "goods" records {bussType, name, type, data (sub-items)}; the cities same-city sends serve are "citySendCities"
 * records {proName, cityName, enName}. An international
 * order names the market by its sign and the brand by "com": it is placed with the global brand of that com.
 */
final class SendsMethods {

    private SendsMethods() {
    }

    static void register(ApiServer server) {
        server.method("largeExpressBrand", (call, store) -> brands(call, store, "big", true));
        server.method("expressBrand", (call, store) -> brands(call, store, "city", false));
        server.method("freshExpressBrand", (call, store) -> brands(call, store, "fresh", false));
        server.method("intraCityItemList", SendsMethods::cityGoods);
        server.method("citySentCityList", (call, store) -> Call.ok(Call.array(store.list("citySendCities"))));
        server.method("goodsList", SendsMethods::goods);
        server.method("submitOrder", SendsMethods::submit);
        server.method("pfprice", SendsMethods::prePrice);
        server.method("bulkycoupon", SendsMethods::coupons);
    }

    // ---- brands and prices ------------------------------------------------------------------------

    /** The brand a sign "kind_com" names, or null. */
    static JsonObject brandBySign(Store store, String sign) {
        for (JsonObject b : store.list("brands")) {
            if (!sign.isEmpty() && sign.equals(sign(b))) {
                return b;
            }
        }
        return null;
    }

    private static String sign(JsonObject brand) {
        return Call.text(brand, "kind") + "_" + Call.text(brand, "com");
    }

    /** The price of a brand for a weight (kg) and a distance (km). */
    static double price(JsonObject brand, double weight, double km) {
        double first = Call.number(brand, "firstWeight", 1);
        double price = real(Call.text(brand, "firstPrice"));
        if (weight > first) {
            price += Math.ceil(weight - first) * real(Call.text(brand, "overPrice"));
        }
        if (km > 0) {
            price += Math.ceil(km) * real(Call.text(brand, "kmPrice"));
        }
        return Math.round(price * 100) / 100.0;
    }

    /** ChargeDetail rows {name, value, tips}: the first-weight, over-weight and distance parts that make up price(). */
    private static JsonArray chargesDetail(JsonObject brand, double weight, double km) {
        JsonArray parts = new JsonArray();
        double first = Call.number(brand, "firstWeight", 1);
        parts.add(part("首重运费", real(Call.text(brand, "firstPrice")), "首重" + amount(first) + "kg"));
        if (weight > first) {
            double over = Math.ceil(weight - first);
            parts.add(part("续重运费", over * real(Call.text(brand, "overPrice")),
                    amount(over) + "kg × " + Call.text(brand, "overPrice") + "元/kg"));
        }
        if (km > 0) {
            parts.add(part("里程费", Math.ceil(km) * real(Call.text(brand, "kmPrice")),
                    amount(Math.ceil(km)) + "km × " + Call.text(brand, "kmPrice") + "元/km"));
        }
        return parts;
    }

    private static JsonObject part(String name, double value, String tips) {
        JsonObject part = new JsonObject();
        part.addProperty("name", name);
        part.addProperty("value", amount(value));
        part.addProperty("tips", tips);
        return part;
    }

    /** A sum of money or a quantity as the app shows it: 60, 1.5. */
    private static String amount(double value) {
        return java.math.BigDecimal.valueOf(Math.round(value * 100) / 100.0).stripTrailingZeros().toPlainString();
    }

    /** The straight distance in km between the sender's and the receiver's coordinates, 0 when one is missing. */
    static double km(Call call) {
        double lat1 = call.real("latitude"), lng1 = call.real("longitude");
        double lat2 = call.real("recLatitude"), lng2 = call.real("recLongitude");
        if (Double.isNaN(lat1) || Double.isNaN(lng1) || Double.isNaN(lat2) || Double.isNaN(lng2)) {
            return 0;
        }
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The brands of a kind with their price for the weight sent (data); big parcels answer in the flat form. */
    private static JsonObject brands(Call call, Store store, String kind, boolean flat) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        double weight = Math.max(0, call.real("weight"));
        double km = "city".equals(kind) ? km(call) : 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : store.list("brands")) {
            if (!kind.equals(Call.text(b, "kind"))) {
                continue;
            }
            JsonObject row = b.deepCopy();
            row.remove("kind");
            row.addProperty("sign", sign(b));
            row.addProperty("firstWeightPrice", Call.text(b, "firstPrice"));
            row.addProperty("overWeightPrice", Call.text(b, "overPrice"));
            double price = price(b, Double.isNaN(weight) ? 0 : weight, km);
            row.addProperty("price", price);
            row.addProperty("totalprice", price);
            row.addProperty("costTotalPrice", String.valueOf(price));
            row.addProperty("deliveryDistanceMeter", Math.round(km * 1000));
            row.add("chargesDetail", chargesDetail(b, Double.isNaN(weight) ? 0 : weight, km));
            JsonObject coupon = couponSent(call, store, price);
            if (coupon != null) {
                double off = Math.min(price, real(Call.text(coupon, "discount")));
                row.addProperty("couponId", Call.number(coupon, "id", 0));
                row.addProperty("couponPrice", off);
                row.addProperty("costTotalPrice", String.valueOf(Math.round((price - off) * 100) / 100.0));
            }
            rows.add(row);
        }
        if (flat) {
            JsonObject fields = new JsonObject();
            fields.add("data", Call.array(rows));
            return Call.flat(fields);
        }
        return Call.ok(Call.array(rows));
    }

    /** CitySendGoodList: the goods names same-city couriers carry and the greatest weight, flat. */
    private static JsonObject cityGoods(Call call, Store store) {
        JsonObject config = store.single("citySend");
        JsonObject fields = new JsonObject();
        fields.add("data", config.has("goods") ? config.get("goods").deepCopy() : new JsonArray());
        fields.addProperty("maxWeight", Call.number(config, "maxWeight", 100));
        return Call.flat(fields);
    }

    /** BigSendGoodList and the send forms' GoodsBean: [{name, type, data}] of the "goods" records of the bussType sent (type and sub-items as a record has them). */
    private static JsonObject goods(Call call, Store store) {
        JsonArray names = new JsonArray();
        for (JsonObject g : store.list("goods")) {
            if (call.str("bussType").equals(Call.text(g, "bussType"))) {
                JsonObject name = new JsonObject();
                name.addProperty("name", Call.text(g, "name"));
                for (String part : new String[] {"type", "data"}) {
                    if (g.has(part)) name.add(part, g.get(part).deepCopy());
                }
                names.add(name);
            }
        }
        return Call.ok(names);
    }

    // ---- orders -----------------------------------------------------------------------------------

    /** Keeps the order of a special send for the account (refused without sender or receiver); other orders go to DispatchMethods. */
    static JsonObject submit(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        String sign = signSent(call);
        JsonObject brand = brandBySign(store, sign);
        if (brand == null && call.params.has("countryEn")) {
            brand = brandBySign(store, sign = "global_" + call.str("com"));
        }
        if (brand == null) {
            return DispatchMethods.submit(call, store);
        }
        String kind = Call.text(brand, "kind");
        for (String key : new String[]{"sendName", "recName"}) {
            if (call.str(key).trim().isEmpty()) {
                return Call.status("400", "请填写完整的寄收件人信息");
            }
        }
        if (call.str("sendMobile").trim().isEmpty() && call.str("sendTel").trim().isEmpty()
                || call.str("recMobile").trim().isEmpty() && call.str("recTel").trim().isEmpty()) {
            return Call.status("400", "请填写寄收件人的联系电话");
        }
        JsonObject order = new JsonObject();
        order.addProperty("owner", Call.text(call.user, "telephone"));
        long expid = store.nextId();
        order.addProperty("expid", expid);
        order.addProperty("sign", sign + "_" + expid);
        order.addProperty("kind", kind);
        order.addProperty("orderType", orderType(kind));
        order.addProperty("kuaidiCom", Call.text(brand, "com"));
        order.addProperty("kuaidiComName", Call.text(brand, "name"));
        for (Map.Entry<String, JsonElement> e : call.params.entrySet()) {
            if (!order.has(e.getKey()) && !isTransport(e.getKey())) {
                order.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        double weight = call.real("weight");
        order.addProperty("price", price(brand, Double.isNaN(weight) ? 0 : weight, "city".equals(kind) ? km(call) : 0));
        order.addProperty("paystatus", "WAITPAY");
        OrderMethods.placed(order, orderType(kind), "0", "待接单");
        store.add("orders", order);

        JsonObject placed = new JsonObject();
        placed.addProperty("expId", expid);
        placed.addProperty("expid", expid);
        placed.addProperty("sign", Call.text(order, "sign"));
        if ("big".equals(kind) || "fresh".equals(kind)) {
            JsonArray list = new JsonArray();
            list.add(placed);
            return Call.ok(list);
        }
        return Call.ok(placed);
    }

    /** The brand sign the app sent: "sign", else the first entry's of "comlist" (fresh sends). */
    private static String signSent(Call call) {
        String sign = call.str("sign");
        if (sign.isEmpty() && call.str("comlist").trim().startsWith("[")) {
            try {
                JsonArray comlist = com.google.gson.JsonParser.parseString(call.str("comlist")).getAsJsonArray();
                if (comlist.size() > 0 && comlist.get(0).isJsonObject()) {
                    sign = Call.text(comlist.get(0).getAsJsonObject(), "sign");
                }
            } catch (RuntimeException ignored) {
                // not a list
            }
        }
        return sign;
    }

    /** FreshPreFeedRsp: the price of the special-send brand the sign names for the weight sent; other signs go to DispatchMethods. */
    private static JsonObject prePrice(Call call, Store store) {
        JsonObject brand = brandBySign(store, call.str("sign"));
        if (brand == null) {
            return DispatchMethods.price(call, store);
        }
        double weight = Math.max(0, call.real("weight"));
        weight = Double.isNaN(weight) ? 0 : weight;
        double first = Call.number(brand, "firstWeight", 1);
        double over = weight > first ? Math.ceil(weight - first) : 0;
        double total = price(brand, weight, 0);
        JsonObject data = new JsonObject();
        data.addProperty("firstWeightPrice", real(Call.text(brand, "firstPrice")));
        data.addProperty("overWeightPrice", real(Call.text(brand, "overPrice")));
        data.addProperty("overWeight", over);
        data.addProperty("overTotalPrice", over * real(Call.text(brand, "overPrice")));
        data.addProperty("freightPrice", total);
        data.addProperty("totalprice", total);
        data.addProperty("costTotalPrice", total);
        data.addProperty("couponPrice", 0);
        data.addProperty("couponId", 0);
        return Call.ok(data);
    }

    /** The app's order type codes (module/ordertype/OrderType): new same-city 12, international 11, big 9, fresh 13. */
    static int orderType(String kind) {
        switch (kind) {
            case "city":
                return 12;
            case "global":
                return 11;
            case "big":
                return 9;
            default:
                return 13;
        }
    }

    private static boolean isTransport(String key) {
        switch (key) {
            case "method": case "json": case "token": case "appid": case "ts": case "hash": case "sign_type":
            case "versionCode": case "platform": case "os_version": case "uchannel": case "nonce":
                return true;
            default:
                return false;
        }
    }

    // ---- coupons ----------------------------------------------------------------------------------

    /** The account's coupon the call names ("couponid", unless "useCoupon" is "N") when the price reaches it, else null. */
    private static JsonObject couponSent(Call call, Store store, double price) {
        long id = call.num("couponid", 0);
        if (id <= 0 || "N".equals(call.str("useCoupon"))) {
            return null;
        }
        for (JsonObject c : store.owned("coupons", call.user)) {
            if (Call.number(c, "id", 0) == id && price >= real(Call.text(c, "minPrice"))) {
                return c;
            }
        }
        return null;
    }

    /** The account's coupons that the price sent reaches ("minPrice" of the coupon, 0 when it has none). */
    private static JsonObject coupons(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        double total = call.real("totalprice");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.owned("coupons", call.user)) {
            if (Double.isNaN(total) || total >= real(Call.text(c, "minPrice"))) {
                rows.add(c);
            }
        }
        return Call.ok(Call.array(rows));
    }

    private static double real(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
