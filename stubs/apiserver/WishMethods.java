// The API servers' stand-in (see ApiServer): the bill of a wish-send order of the signed-in account.
package apiserver;

import com.google.gson.JsonObject;

/**
 * querypriceinfo: the fee parts of the account's order (by expid) are its "priceDetail" (e.g. {firstprice, overprice,
 * valinspay, pickprice, otherprice}); totalprice is the order's price; couponlist holds the account's unused coupons
 * (see PayMethods) whose least_cost the price reaches, each with the price left after its discount (totalprice).
 * Refused (403) without a sign-in, 404 for an order the account does not hold. Nothing here pays.
 */
final class WishMethods {

    private WishMethods() {
    }

    static void register(ApiServer server) {
        server.method("querypriceinfo", WishMethods::priceInfo);
    }

    private static JsonObject priceInfo(Call call, Store store) {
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
        JsonObject fees = order.has("priceDetail") && order.get("priceDetail").isJsonObject()
                ? order.getAsJsonObject("priceDetail") : new JsonObject();
        double price = DispatchMethods.real(order, "price");
        JsonObject data = fees.deepCopy();
        data.addProperty("totalprice", price);
        data.add("couponlist", MarketMethods.usableCoupons(call, store, price));
        return Call.ok(data);
    }
}
