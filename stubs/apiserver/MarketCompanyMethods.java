// The API servers' stand-in (see ApiServer): the companies a courier card serves, listed on the order-to-a-courier
// form's company page (AvailableComFragment).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * availableCom naming a courier card (sign; SendMethods hands these calls here, the locker's own carry no sign):
 * MarketCompanyEntity list of the "comlist" of the "markets" record of that sign (kuaidiCom as com, name, logo,
 * servicetype, payway, wishFlag), each with the first price and time of a "tariffs" record (see DispatchMethods) of
 * that company serving startxzq to toxzq, where there is one. 404 for an unknown sign.
 */
final class MarketCompanyMethods {

    private MarketCompanyMethods() {
    }

    static JsonObject companies(Call call, Store store) {
        String from = call.str("startxzq").replace(",", "").replace("#", "");
        String to = call.str("toxzq").replace(",", "").replace("#", "");
        for (JsonObject m : store.visible("markets", call.user)) {
            if (!call.str("sign").equals(Call.text(m, "sign"))) {
                continue;
            }
            JsonArray out = new JsonArray();
            JsonArray coms = m.has("comlist") && m.get("comlist").isJsonArray() ? m.getAsJsonArray("comlist") : new JsonArray();
            for (int i = 0; i < coms.size(); i++) {
                JsonObject c = coms.get(i).getAsJsonObject();
                JsonObject company = new JsonObject();
                company.addProperty("com", Call.text(c, "kuaidiCom"));
                for (String key : new String[]{"name", "logo", "servicetype", "payway"}) {
                    company.addProperty(key, Call.text(c, key));
                }
                company.addProperty("wishFlag", Call.number(c, "wishFlag", 0));
                for (JsonObject t : store.list("tariffs")) {
                    if (Call.text(c, "kuaidiCom").equals(Call.text(t, "com")) && DispatchMethods.serves(t, from, to)) {
                        company.addProperty("firstprice", Call.number(t, "first", 0));
                        company.addProperty("totalAvg", Call.text(t, "totalAvg"));
                    }
                }
                out.add(company);
            }
            return Call.ok(out);
        }
        return Call.status("404", "快递员不存在");
    }
}
