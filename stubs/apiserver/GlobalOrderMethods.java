// The API servers' stand-in (see ApiServer): the customs declaration of an international order and the exchange rate it is priced at.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * "exchangeRate": the single record {rate} (yuan to one US dollar). "orders": the account's orders; a declaration
 * (goodslist of {name, count, price}) is kept on the order as "declaration" with its total, and sets declareInfo 1.
 */
final class GlobalOrderMethods {

    private GlobalOrderMethods() {
    }

    static void register(ApiServer server) {
        server.method("queryExchangeRate", GlobalOrderMethods::exchangeRate);
        server.method("submitDeclareInfo", GlobalOrderMethods::declare);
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
        JsonArray goods;
        try {
            goods = JsonParser.parseString(call.str("goodslist")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Call.status("400", "申报物品有误");
        }
        double total = 0;
        for (JsonElement g : goods) {
            JsonObject item = g.getAsJsonObject();
            total += Call.number(item, "count", 0) * item.get("price").getAsDouble();
        }
        if (goods.size() == 0 || total <= 0) {
            return Call.status("400", "申报物品有误");
        }
        order.add("declaration", goods);
        order.addProperty("declareTotal", total);
        order.addProperty("declareInfo", 1);
        return Call.ok(null);
    }
}
