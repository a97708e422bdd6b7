// The API servers' stand-in (see ApiServer): paying several orders of the signed-in account at once — the price
// detail of the orders chosen.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Batch price detail {expids "a,b,..."} (the app sends it without a method name; AddressMethods hands calls without
 * one that carry expids here): BatchPriceBean {expCount, totalPrice, data: [{expid, price, firstFreight, overPrice,
 * valinsPrice, baggingPrice, otherPrice, sendCity, recCity, cargo, weight}]} of the account's orders among them; the
 * fee parts are the order's "priceDetail" {firstprice, overprice, valinspay, baggingfee, otherfee}. Refused (403)
 * without a sign-in. Nothing here pays.
 */
final class BatchMethods {

    private BatchMethods() {
    }

    static void register(ApiServer server) {
        server.method("priceinfo4Batch", BatchMethods::priceInfo);
    }

    static JsonObject priceInfo(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonArray data = new JsonArray();
        double total = 0;
        for (String expid : call.str("expids").split(",")) {
            for (JsonObject o : store.owned("orders", call.user)) {
                if (!expid.trim().isEmpty() && expid.trim().equals(Call.text(o, "expid"))) {
                    JsonObject fees = o.has("priceDetail") && o.get("priceDetail").isJsonObject()
                            ? o.getAsJsonObject("priceDetail") : new JsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("expid", Call.number(o, "expid", 0));
                    row.addProperty("price", real(o, "price"));
                    row.addProperty("firstFreight", real(fees, "firstprice"));
                    row.addProperty("overPrice", real(fees, "overprice"));
                    row.addProperty("valinsPrice", real(fees, "valinspay"));
                    row.addProperty("baggingPrice", real(fees, "baggingfee"));
                    row.addProperty("otherPrice", real(fees, "otherfee"));
                    for (String key : new String[]{"sendCity", "recCity", "cargo", "weight"}) {
                        row.addProperty(key, Call.text(o, key).isEmpty() ? Call.text(o, key.toLowerCase()) : Call.text(o, key));
                    }
                    total += real(o, "price");
                    data.add(row);
                }
            }
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("expCount", data.size());
        fields.addProperty("totalPrice", Math.round(total * 100) / 100.0);
        fields.add("data", data);
        return Call.flat(fields);
    }

    private static double real(JsonObject o, String key) {
        try {
            return Double.parseDouble(Call.text(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
