// The API servers' stand-in (see ApiServer): what the send tab's courier and locker screens call.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Couriers to order from ("couriers" nearby, "markets" = courier cards; a market with "exclusive": 1 is one the
 * account keeps as its own courier, listed by "mycourier") and parcel lockers ("lockers"), each record placed by
 * "lat"/"lon" and seen within its "range" in km (else NEAR_KM) of the place the app sends.
 */
final class SendMethods {

    private static final double NEAR_KM = 5;

    private SendMethods() {
    }

    static void register(ApiServer server) {
        server.method("queryMyMkt", SendMethods::queryMyMkt);
        server.method("findnearzng", SendMethods::nearLockers);
        server.method("mycourier", SendMethods::myCouriers);
        server.method("courierdetail", SendMethods::courierDetail);
        server.method("courierfollower", SendMethods::courierFollowers);
    }

    /** Who follows a courier: "followers" records whose "courierTel" is the "couriertel" sent, "limit" rows from "start". */
    private static JsonObject courierFollowers(Call call, Store store) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject f : store.visible("followers", call.user)) {
            if (!call.str("couriertel").isEmpty() && call.str("couriertel").equals(Call.text(f, "courierTel"))) {
                all.add(f);
            }
        }
        int from = (int) Math.min(all.size(), Math.max(0, call.num("start", 0)));
        int to = (int) Math.min(all.size(), from + Math.max(0, call.num("limit", all.size())));
        JsonObject fields = new JsonObject();
        fields.add("users", Call.array(all.subList(from, to)));
        fields.addProperty("maxinlist", all.size());
        return Call.flat(fields);
    }

    /** One nearby courier ("couriers" record) by the "guid" the app sends, as the flat "courier" field. */
    private static JsonObject courierDetail(Call call, Store store) {
        for (JsonObject c : store.visible("couriers", call.user)) {
            if (!call.str("guid").isEmpty() && call.str("guid").equals(Call.text(c, "guid"))) {
                JsonObject fields = new JsonObject();
                fields.add("courier", c.deepCopy());
                return Call.flat(fields);
            }
        }
        return Call.notFound(call);
    }

    /** The account's own courier cards (markets with "exclusive": 1), a page of "limit" rows from "offset". */
    private static JsonObject myCouriers(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject m : store.visible("markets", call.user)) {
            if (Call.number(m, "exclusive", 0) == 1) {
                own.add(m);
            }
        }
        int from = (int) Math.min(own.size(), Math.max(0, call.num("offset", 0)));
        int to = (int) Math.min(own.size(), from + Math.max(0, call.num("limit", own.size())));
        return Call.ok(Call.array(own.subList(from, to)));
    }

    /** QueryMktBean: couriers (coList) and courier cards (data) near the place, nearest first; often=Y: only the account's own cards. */
    private static JsonObject queryMyMkt(Call call, Store store) {
        double lat = call.real("latitude");
        double lng = call.real("longitude");
        List<JsonObject> markets = new ArrayList<>();
        for (JsonObject m : store.visible("markets", call.user)) {
            if (!"Y".equals(call.str("often")) || Call.number(m, "exclusive", 0) == 1) {
                markets.add(m);
            }
        }
        JsonObject fields = new JsonObject();
        fields.add("coList", Call.array(near(store.visible("couriers", call.user), lat, lng, null)));
        fields.add("data", Call.array(near(markets, lat, lng, null)));
        return Call.flat(fields);
    }

    /** The lockers near the place, nearest first, each with its "distance" in metres. */
    private static JsonObject nearLockers(Call call, Store store) {
        Map<JsonObject, Double> km = new HashMap<>();
        JsonArray out = new JsonArray();
        for (JsonObject locker : near(store.visible("lockers", call.user), call.real("latitude"), call.real("longitude"), km)) {
            JsonObject copy = locker.deepCopy();
            copy.addProperty("distance", Math.round(km.get(locker) * 1000));
            out.add(copy);
        }
        return Call.ok(out);
    }

    private static List<JsonObject> near(List<JsonObject> records, double lat, double lng, Map<JsonObject, Double> km) {
        Map<JsonObject, Double> distance = km != null ? km : new HashMap<>();
        List<JsonObject> in = new ArrayList<>();
        for (JsonObject r : records) {
            double rLat = coordinate(r, "lat", "latitude");
            double rLng = coordinate(r, "lon", "longitude");
            double d = Double.isNaN(lat) || Double.isNaN(lng) || Double.isNaN(rLat) || Double.isNaN(rLng)
                    ? 0 : distanceKm(lat, lng, rLat, rLng);
            double range = coordinate(r, "range");
            if (d <= (range > 0 ? range : NEAR_KM)) {
                in.add(r);
                distance.put(r, d);
            }
        }
        in.sort(Comparator.comparingDouble(distance::get));
        return in;
    }

    private static double coordinate(JsonObject r, String... names) {
        for (String name : names) {
            try {
                return Double.parseDouble(Call.text(r, name));
            } catch (NumberFormatException ignored) {
                // try the next name
            }
        }
        return Double.NaN;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
