// The API servers' stand-in (see ApiServer): the couriers the account once kept as its own (mine tab, my couriers, history).
package apiserver;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

/**
 * mycourierhis: the account's former own couriers, i.e. the courier cards ("markets") it owns that are no longer
 * its own ("exclusive" not 1), a page of "limit" rows from "offset".
 */
final class CourierHistoryMethods {

    private CourierHistoryMethods() {
    }

    static void register(ApiServer server) {
        server.method("mycourierhis", CourierHistoryMethods::history);
    }

    private static JsonObject history(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        List<JsonObject> former = new ArrayList<>();
        for (JsonObject m : store.owned("markets", call.user)) {
            if (Call.number(m, "exclusive", 0) != 1) {
                former.add(m);
            }
        }
        int from = (int) Math.min(former.size(), Math.max(0, call.num("offset", 0)));
        int to = (int) Math.min(former.size(), from + Math.max(0, call.num("limit", former.size())));
        return Call.ok(Call.array(former.subList(from, to)));
    }
}
