// The API servers' stand-in (see ApiServer): the bill of a wish-send order of the signed-in account.
package apiserver;

import com.google.gson.JsonArray;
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
        double price = real(order, "price");
        JsonObject data = fees.deepCopy();
        data.addProperty("totalprice", price);
        JsonArray coupons = new JsonArray();
        for (JsonObject c : store.owned("coupons", call.user)) {
            if (PayMethods.couponState(c) == 0 && price >= real(c, "least_cost")) {
                JsonObject coupon = c.deepCopy();
                coupon.remove("owner");
                coupon.addProperty("totalprice", Math.max(0, price - real(c, "discount")));
                coupons.add(coupon);
            }
        }
        data.add("couponlist", coupons);
        return Call.ok(data);
    }

    private static double real(JsonObject o, String key) {
        try {
            return Double.parseDouble(Call.text(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
