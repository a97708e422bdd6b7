// The API servers' stand-in (see ApiServer): a points-mall goods' detail and its exchange for the signed-in account's
// points.
package apiserver;

import com.google.gson.JsonObject;

/**
 * Goods are the "mallGoods" records {itemId, title, credits, quantity, goodsType, isFree, ...} (see PayMethods); the
 * account's points are its "points" records. Detail (GoodDetailBean): the record with status "2" while it is in stock
 * and the account has the points it costs, "1" when it is sold out, "0" when the points do not reach. Exchange
 * (ExchangeGoodBean): spends the goods' credits (a "points" record, addorcut 2), takes one off its quantity and keeps
 * the exchange in "mallExchanges" {owner, itemId, recordId, cdkey, createTime}; 400 with the reason when it is sold
 * out or the points do not reach. Both are refused (403) without a sign-in, 404 for goods the store does not hold.
 */
final class MallMethods {

    private MallMethods() {
    }

    static void register(ApiServer server) {
        server.path("/pservice/pointsx/queryPointsGoodsInfo", MallMethods::detail);
        server.path("/pservice/pointsx/exchange", MallMethods::exchange);
    }

    private static JsonObject goods(Call call, Store store) {
        for (JsonObject g : store.visible("mallGoods", call.user)) {
            if (!call.str("itemId").isEmpty() && call.str("itemId").equals(Call.text(g, "itemId"))) {
                return g;
            }
        }
        return null;
    }

    static String state(JsonObject goods, JsonObject user, Store store) {
        if (Call.number(goods, "quantity", 0) <= 0) {
            return "1";
        }
        return PayMethods.usablePoints(user, store) >= Call.number(goods, "credits", 0) ? "2" : "0";
    }

    private static JsonObject detail(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject goods = goods(call, store);
        if (goods == null) {
            return Call.status("404", "商品不存在");
        }
        JsonObject data = goods.deepCopy();
        data.remove("owner");
        data.addProperty("status", state(goods, call.user, store));
        return Call.ok(data);
    }

    private static JsonObject exchange(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject goods = goods(call, store);
        if (goods == null) {
            return Call.status("404", "商品不存在");
        }
        String state = state(goods, call.user, store);
        if (!"2".equals(state)) {
            return Call.status("400", "1".equals(state) ? "商品已兑完" : "积分不足");
        }
        String owner = Call.text(call.user, "telephone");
        JsonObject spent = new JsonObject();
        spent.addProperty("owner", owner);
        spent.addProperty("credits", Call.number(goods, "credits", 0));
        spent.addProperty("addorcut", 2);
        spent.addProperty("description", "兑换" + Call.text(goods, "title"));
        spent.addProperty("createTime", System.currentTimeMillis());
        store.add("points", spent);
        goods.addProperty("quantity", Call.number(goods, "quantity", 0) - 1);
        JsonObject record = new JsonObject();
        record.addProperty("owner", owner);
        record.addProperty("itemId", Call.text(goods, "itemId"));
        record.addProperty("recordId", store.nextId());
        record.addProperty("cdkey", Long.toString(store.nextId() * 7919L, 36).toUpperCase());
        record.addProperty("createTime", System.currentTimeMillis());
        store.add("mallExchanges", record);
        JsonObject fields = new JsonObject();
        fields.addProperty("goodsType", Call.text(goods, "goodsType").isEmpty() ? "1" : Call.text(goods, "goodsType"));
        fields.addProperty("isFree", Call.text(goods, "isFree").isEmpty() ? "1" : Call.text(goods, "isFree"));
        fields.addProperty("cdkey", Call.text(record, "cdkey"));
        fields.addProperty("recordId", Call.text(record, "recordId"));
        return Call.flat(fields);
    }
}
