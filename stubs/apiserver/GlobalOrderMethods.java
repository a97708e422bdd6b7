// The API servers' stand-in (see ApiServer): the international send form's brands and fees, the customs declaration
// of an international order and the exchange rate it is priced at.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * "exchangeRate": the single record {rate} (yuan to one US dollar). "orders": the account's orders; a declaration
 * (goodslist of {name, count, price}) is kept on the order as "declaration" with its total, and sets declareInfo 1.
 * <p>
 * The international send form: availableCom4Int answers the "brands" of kind global (see SendsMethods) that serve the
 * receiver's country (the brand's "to", none = every country), each priced for the weight sent; intPfpriceV2 the fee
 * lines of the brand of the "com" sent (first weight, the kilograms over it); addDeclareInfo keeps a declaration made
 * before the order in "declarations" {owner, id, goods, totalprice} and answers its id, which the order then names.
 */
final class GlobalOrderMethods {

    private GlobalOrderMethods() {
    }

    static void register(ApiServer server) {
        server.method("queryExchangeRate", GlobalOrderMethods::exchangeRate);
        server.method("submitDeclareInfo", GlobalOrderMethods::declare);
        server.method("availableCom4Int", GlobalOrderMethods::companies);
        server.method("intPfpriceV2", GlobalOrderMethods::feeLines);
        server.method("addDeclareInfo", GlobalOrderMethods::declareBeforeOrder);
    }

    /** The international brands that serve the country sent, in load order. */
    private static List<JsonObject> brands(Call call, Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : store.list("brands")) {
            if ("global".equals(Call.text(b, "kind"))
                    && (Call.text(b, "to").isEmpty() || Call.text(b, "to").equals(call.str("countryEn")))) {
                out.add(b);
            }
        }
        return out;
    }

    private static double weight(Call call) {
        double weight = call.real("weight");
        return Double.isNaN(weight) ? 0 : Math.max(0, weight);
    }

    /** GlobalCompanyBean list: the brands serving the receiver's country, with their price for the weight sent. */
    private static JsonObject companies(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonArray out = new JsonArray();
        for (JsonObject b : brands(call, store)) {
            double price = SendsMethods.price(b, weight(call), 0);
            JsonObject c = new JsonObject();
            c.addProperty("com", Call.text(b, "com"));
            c.addProperty("kuaidicom", Call.text(b, "com"));
            c.addProperty("name", Call.text(b, "name"));
            c.addProperty("logo", Call.text(b, "logo"));
            c.addProperty("arrivalDay", Call.text(b, "arrivalDay"));
            c.addProperty("firstprice", DispatchMethods.real(b, "firstPrice"));
            c.addProperty("overprice", DispatchMethods.real(b, "overPrice"));
            c.addProperty("price", price);
            c.addProperty("originPrice", price);
            out.add(c);
        }
        return Call.ok(out);
    }

    /** GlobalFeedDetailBean: data, the first-weight and over-weight fee lines of the brand of the "com" sent, and their total. */
    private static JsonObject feeLines(Call call, Store store) {
        JsonObject brand = null;
        for (JsonObject b : brands(call, store)) {
            if (brand == null && Call.text(b, "com").equals(call.str("com"))) {
                brand = b;
            }
        }
        if (brand == null) {
            return Call.status("400", "该线路暂不支持寄件");
        }
        double first = SendsMethods.price(brand, 0, 0);
        JsonArray lines = new JsonArray();
        lines.add(feeLine("首重运费", first, Call.number(brand, "firstWeight", 1) + "kg"));
        lines.add(feeLine("续重运费", SendsMethods.price(brand, weight(call), 0) - first,
                Call.text(brand, "overPrice") + "元/kg"));
        JsonObject fields = new JsonObject();
        fields.add("data", lines);
        fields.addProperty("originalprice", SendsMethods.price(brand, weight(call), 0));
        fields.addProperty("actualWeight", weight(call));
        fields.addProperty("feeWeight", weight(call));
        return Call.flat(fields);
    }

    private static JsonObject feeLine(String label, double price, String desc) {
        JsonObject line = new JsonObject();
        line.addProperty("label", label);
        line.addProperty("desc", desc);
        line.addProperty("price", Math.round(price * 100) / 100.0);
        line.addProperty("type", "normal");
        return line;
    }

    /** Keeps the goods declared before the order is placed; answers the declaration's id as data. */
    private static JsonObject declareBeforeOrder(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonArray goods = goods(call);
        if (goods == null) {
            return Call.status("400", "申报物品有误");
        }
        JsonObject declaration = new JsonObject();
        declaration.addProperty("owner", Call.text(call.user, "telephone"));
        declaration.addProperty("id", String.valueOf(store.nextId()));
        declaration.add("goods", goods);
        declaration.addProperty("totalprice", total(goods));
        store.add("declarations", declaration);
        return Call.ok(declaration.get("id"));
    }

    /** The goodslist sent, null when it is not a list of goods with a positive total. */
    private static JsonArray goods(Call call) {
        try {
            JsonArray goods = JsonParser.parseString(call.str("goodslist")).getAsJsonArray();
            return goods.size() == 0 || total(goods) <= 0 ? null : goods;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double total(JsonArray goods) {
        double total = 0;
        for (JsonElement g : goods) {
            JsonObject item = g.getAsJsonObject();
            total += Call.number(item, "count", 0) * item.get("price").getAsDouble();
        }
        return total;
    }

    private static JsonObject exchangeRate(Call call, Store store) {
        JsonObject rate = store.single("exchangeRate");
        if (!rate.has("rate")) {
            return Call.status("404", "暂无汇率");
        }
        JsonObject data = new JsonObject();
        data.add("rate", rate.get("rate"));
        return Call.ok(data);
    }

    /** Keeps the goods on the account's order of that expid, once; the total is worked out from the goods. */
    private static JsonObject declare(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject order = null;
        for (JsonObject o : store.owned("orders", call.user)) {
            if (!call.str("expid").isEmpty() && call.str("expid").equals(Call.text(o, "expid"))) {
                order = o;
            }
        }
        if (order == null) {
            return Call.status("404", "订单不存在");
        }
        if (Call.number(order, "declareInfo", 0) == 1) {
            return Call.status("400", "已申报，不可修改");
        }
        JsonArray goods = goods(call);
        if (goods == null) {
            return Call.status("400", "申报物品有误");
        }
        order.add("declaration", goods);
        order.addProperty("declareTotal", total(goods));
        order.addProperty("declareInfo", 1);
        return Call.ok(null);
    }
}
