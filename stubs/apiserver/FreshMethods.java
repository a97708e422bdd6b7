// The API servers' stand-in (see ApiServer): the fresh (cold-chain) send's goods form configuration.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * freshCargoConfig answers the goods names ("cargos" [{name, sort, tempRange}]), the temperature layers ("tempRanges"
 * [{code, zhName}]) and the insured-value fee rules ("valinsPayConfigs" [{range "min-max", type "2" rate / else fee,
 * value}]) that the "brands" record of the sign sent (kind fresh) holds; valueAddedService answers its value-added
 * services ("addServices" [{type "1" packing / "2" delivery to the door / "3" signed receipt back, price}]). A sign of
 * no fresh brand is refused.
 * queryCouponByType lists the account's usable coupons; with a sign, those its brand takes ("use_all_com" true, or its
 * com among the coupon's "card2comp" [{code}]; neither = every brand). pfprice of a fresh brand adds to SendsMethods'
 * freight the insured-value fee of the "valinspay" sent (valinspayPrice, by the brand's valinsPayConfigs as the goods
 * form computes it; the last rule reached counts) and takes off the coupon of the "couponid" sent (couponId,
 * couponPrice: its "discount", when the account may use it with the brand and the price reaches its "least_cost");
 * couponid 0 applies none.
 */
final class FreshMethods {

    private FreshMethods() {
    }

    static void register(ApiServer server) {
        server.method("freshCargoConfig", FreshMethods::cargoConfig);
        server.method("valueAddedService", FreshMethods::addServices);
        server.method("queryCouponByType", FreshMethods::coupons);
        ApiServer.Handler freight = server.handler("pfprice");
        server.method("pfprice", (call, store) -> price(freight.answer(call, store), call, store));
    }

    private static JsonObject cargoConfig(Call call, Store store) {
        JsonObject brand = SendsMethods.brandBySign(store, call.str("sign"));
        if (brand == null || !"fresh".equals(Call.text(brand, "kind"))) {
            return Call.status("400", "该品牌暂不支持生鲜寄件");
        }
        JsonObject config = new JsonObject();
        for (String key : new String[]{"cargos", "tempRanges", "valinsPayConfigs"}) {
            config.add(key, brand.has(key) ? brand.get(key).deepCopy() : new JsonArray());
        }
        return Call.ok(config);
    }

    private static JsonObject addServices(Call call, Store store) {
        JsonObject brand = SendsMethods.brandBySign(store, call.str("sign"));
        if (brand == null || !"fresh".equals(Call.text(brand, "kind"))) {
            return Call.status("400", "该品牌暂不支持增值服务");
        }
        return Call.ok(brand.has("addServices") ? brand.get("addServices").deepCopy() : new JsonArray());
    }

    private static JsonObject coupons(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject brand = SendsMethods.brandBySign(store, call.str("sign"));
        List<JsonObject> rows = new ArrayList<>();
        if (call.str("sign").isEmpty() || brand != null) {
            for (JsonObject c : store.owned("coupons", call.user)) {
                if (PayMethods.couponState(c) == 0 && (brand == null || takes(c, brand))) {
                    rows.add(c);
                }
            }
        }
        return Call.ok(Call.array(rows));
    }

    private static boolean takes(JsonObject coupon, JsonObject brand) {
        if (!coupon.has("card2comp") || "true".equals(Call.text(coupon, "use_all_com"))) {
            return true;
        }
        for (JsonElement comp : coupon.getAsJsonArray("card2comp")) {
            if (Call.text(brand, "com").equals(Call.text(comp.getAsJsonObject(), "code"))) {
                return true;
            }
        }
        return false;
    }

    /** FreshPreFeedRsp of a fresh brand: the freight answered, with the insured-value fee added and the coupon taken off. */
    private static JsonElement price(JsonElement freight, Call call, Store store) {
        JsonObject brand = SendsMethods.brandBySign(store, call.str("sign"));
        if (brand == null || !"fresh".equals(Call.text(brand, "kind")) || !freight.getAsJsonObject().has("data")) {
            return freight;
        }
        JsonObject data = freight.getAsJsonObject().getAsJsonObject("data");
        double insured = insuredFee(brand, Math.max(0, call.num("valinspay", 0)));
        double total = data.get("totalprice").getAsDouble() + insured;
        long wanted = call.num("couponid", 0);
        JsonObject coupon = null;
        for (JsonObject c : store.owned("coupons", call.user)) {
            if (wanted != 0 && wanted == Call.number(c, "id", 0) && PayMethods.couponState(c) == 0 && takes(c, brand)
                    && total >= Call.number(c, "least_cost", 0)) {
                coupon = c;
            }
        }
        double off = coupon == null ? 0 : Math.min(total, Call.number(coupon, "discount", 0));
        data.addProperty("valinspayPrice", insured);
        data.addProperty("totalprice", total);
        data.addProperty("couponId", coupon == null ? 0 : Call.number(coupon, "id", 0));
        data.addProperty("couponPrice", off);
        data.addProperty("costTotalPrice", total - off);
        return freight;
    }

    /** The fee of an insured value by the brand's rules {range "min-max" or "min", type "2" rate (rounded up) / else fee, value}. */
    private static double insuredFee(JsonObject brand, long value) {
        double fee = 0;
        if (value > 0 && brand.has("valinsPayConfigs")) {
            for (JsonElement rule : brand.getAsJsonArray("valinsPayConfigs")) {
                String[] range = Call.text(rule.getAsJsonObject(), "range").split("-");
                String rate = Call.text(rule.getAsJsonObject(), "value");
                if (value > Double.parseDouble(range[0]) && (range.length < 2 || value <= Double.parseDouble(range[1]))) {
                    fee = "2".equals(Call.text(rule.getAsJsonObject(), "type"))
                            ? new BigDecimal(value).multiply(new BigDecimal(rate)).setScale(0, RoundingMode.UP).doubleValue()
                            : Double.parseDouble(rate);
                }
            }
        }
        return fee;
    }
}
