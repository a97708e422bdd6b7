// The API servers' stand-in (see ApiServer): changing the company of an order of the signed-in account whose courier
// did not come — the price of the change and the change itself.
package apiserver;

import com.google.gson.JsonObject;

/**
 * queryChangePrice {expid, orderType}: ChangePriceInfoBean of the account's order: the change keeps the order's price
 * (priceOld = priceNew = its "price"), with no discount, coupon or cut. customerChangeOrder {expid, orderType}: the
 * order is cancelled by the system (tabId "4", "CANCEL" where its tabs are named) and a copy with a new expid and the
 * orderType asked for takes its place (placed anew, tabId "0", fromExpId the old expid); answers
 * {newExpid, oldExpid, orderType, sign}. Refused (403) without a sign-in, (404) for an order the account does not
 * hold, (400) for one that is cancelled. The new order is unpaid like the old one was.
 */
final class OfficialOrderMethods {

    private OfficialOrderMethods() {
    }

    static void register(ApiServer server) {
        server.method("queryChangePrice", OfficialOrderMethods::changePrice);
        server.method("customerChangeOrder", OfficialOrderMethods::changeOrder);
    }

    private static JsonObject order(Call call, Store store) {
        for (JsonObject o : store.owned("orders", call.user)) {
            if (!call.str("expid").isEmpty() && call.str("expid").equals(Call.text(o, "expid"))) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject refusal(Call call, JsonObject order) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        if (order == null) {
            return Call.status("404", "订单不存在");
        }
        return TabMethods.isCancelled(order) ? Call.status("400", "订单已取消") : null;
    }

    private static JsonObject changePrice(Call call, Store store) {
        JsonObject order = order(call, store);
        JsonObject refused = refusal(call, order);
        if (refused != null) {
            return refused;
        }
        JsonObject data = new JsonObject();
        data.addProperty("priceOld", Call.text(order, "price"));
        data.addProperty("priceNew", Call.text(order, "price"));
        data.addProperty("subtract", "0");
        data.addProperty("costPrice", "0");
        data.addProperty("discountsAmount", "0");
        return Call.ok(data);
    }

    private static JsonObject changeOrder(Call call, Store store) {
        JsonObject order = order(call, store);
        JsonObject refused = refusal(call, order);
        if (refused != null) {
            return refused;
        }
        JsonObject changed = order.deepCopy();
        changed.addProperty("expid", store.nextId());
        if (!call.str("orderType").isEmpty()) {
            changed.addProperty("orderType", call.str("orderType"));
        }
        OrderMethods.placed(changed, (int) Call.number(changed, "orderType", Call.number(order, "type", 2)), "0", "待接单");
        changed.addProperty("fromExpId", Call.text(order, "expid"));
        order.addProperty("tabId", TabMethods.cancelledTab(order, "4"));
        store.add("orders", changed);
        JsonObject fields = new JsonObject();
        fields.addProperty("newExpid", Call.text(changed, "expid"));
        fields.addProperty("oldExpid", Call.text(order, "expid"));
        fields.addProperty("orderType", Call.text(changed, "orderType"));
        fields.addProperty("sign", Call.text(changed, "sign"));
        return Call.flat(fields);
    }
}
