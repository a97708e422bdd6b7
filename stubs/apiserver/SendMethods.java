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
        server.method("courierorders", SendMethods::courierOrders);
        server.method("courieraround", SendMethods::couriersAtLandMark);
        server.method("getconfig", SendMethods::config);
        server.method("postorder", SendMethods::bookCourier);
        server.method("availableCom", SendMethods::lockerCompanies);
        server.method("createSend", SendMethods::lockerOrder);
        server.method("courierlabellist", SendMethods::courierLabels);
        server.method("commentorder", SendMethods::commentOrder);
    }

    /** The impressions one can leave on a courier ("courierLabels": id, label). */
    private static JsonObject courierLabels(Call call, Store store) {
        JsonObject fields = new JsonObject();
        fields.add("list", Call.array(store.visible("courierLabels", call.user)));
        return Call.flat(fields);
    }

    /** The account's rating of an order's courier (speed, attitude, remark, label ids), kept in "orderComments". */
    private static JsonObject commentOrder(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("owner", Call.text(call.user, "telephone"));
        for (String key : new String[]{"orderid", "speed", "attitude", "remark", "labels", "createtime"}) {
            comment.addProperty(key, call.str(key));
        }
        store.add("orderComments", comment);
        return Call.flat(new JsonObject());
    }

    /**
     * The companies taking parcels from a locker ("lockerCompanies", CabinetAvailibleCom records) between the regions
     * sent (sendxzq, recxzq): those whose "serves" regions hold the start of both, or that name none.
     */
    private static JsonObject lockerCompanies(Call call, Store store) {
        if (!call.str("sign").isEmpty()) {
            return MarketCompanyMethods.companies(call, store);
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : store.visible("lockerCompanies", call.user)) {
            if (serves(c, call.str("sendxzq")) && serves(c, call.str("recxzq"))) {
                JsonObject copy = c.deepCopy();
                copy.remove("serves");
                out.add(copy);
            }
        }
        return Call.ok(out);
    }

    private static boolean serves(JsonObject company, String region) {
        if (!company.has("serves") || !company.get("serves").isJsonArray()) {
            return true;
        }
        for (int i = 0; i < company.getAsJsonArray("serves").size(); i++) {
            String served = company.getAsJsonArray("serves").get(i).getAsString();
            if (!served.isEmpty() && region.replace(",", "").replace("#", "").startsWith(served)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A parcel-locker order of the signed-in account: an "orders" record (orderType "CABINET") with the sender,
     * receiver, cargo and the company (expressCompanyId = a lockerCompanies "code") sent; answered with data.expid.
     */
    private static JsonObject lockerOrder(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject company = null;
        for (JsonObject c : store.visible("lockerCompanies", call.user)) {
            if (!call.str("expressCompanyId").isEmpty() && call.str("expressCompanyId").equals(Call.text(c, "code"))) {
                company = c;
            }
        }
        if (company == null) {
            return Call.status("400", "请选择快递公司");
        }
        for (String key : new String[]{"sendName", "sendMobile", "sendAddr", "recName", "recMobile", "recAddr", "cargo"}) {
            if (call.str(key).trim().isEmpty()) {
                return Call.status("400", "缺少" + key);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("owner", Call.text(call.user, "telephone"));
        o.addProperty("expid", store.nextId());
        o.addProperty("orderType", "CABINET");
        o.addProperty("kuaidiCom", Call.text(company, "com"));
        o.addProperty("kuaidiComName", Call.text(company, "name"));
        OrderMethods.placed(o, 1, "0", "待投递");
        o.addProperty("sendName", call.str("sendName"));
        o.addProperty("sendmobile", call.str("sendMobile"));
        // the regions alone go under keys the app leaves blank; the full addresses (region and street) carry them
        o.addProperty("sendxzq", "");
        o.addProperty("recxzq", "");
        o.addProperty("sendaddr", call.str("sendAddr"));
        o.addProperty("recName", call.str("recName"));
        o.addProperty("recmobile", call.str("recMobile"));
        o.addProperty("recaddr", call.str("recAddr"));
        for (String key : new String[]{"cargo", "payment", "sentunit", "valins"}) {
            if (!call.str(key).isEmpty()) {
                o.addProperty(key, call.str(key));
            }
        }
        store.add("orders", o);
        JsonObject data = new JsonObject();
        data.addProperty("expid", Call.text(o, "expid"));
        return Call.ok(data);
    }

    /** A message booking a courier ("courierBookings" record: what the app sent, an id and the time), answered with orderId, createTime. */
    private static JsonObject bookCourier(Call call, Store store) {
        if (call.str("courierguid").isEmpty() || call.str("sendtel").isEmpty()) {
            return Call.status("400", "courierguid and sendtel are needed");
        }
        JsonObject booking = call.params.deepCopy();
        booking.remove("method");
        booking.addProperty("orderId", store.nextId());
        booking.addProperty("createTime", System.currentTimeMillis());
        if (call.user != null) {
            booking.addProperty("owner", Call.text(call.user, "telephone"));
        }
        store.add("courierBookings", booking);
        JsonObject fields = new JsonObject();
        fields.add("orderId", booking.get("orderId"));
        fields.add("createTime", booking.get("createTime"));
        return Call.flat(fields);
    }

    /** A courier's orders: "courierOrders" records whose "courierId" is the "courierid" sent, "limit" rows from "start". */
    private static JsonObject courierOrders(Call call, Store store) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : store.visible("courierOrders", call.user)) {
            if (!call.str("courierid").isEmpty() && call.str("courierid").equals(Call.text(o, "courierId"))) {
                all.add(o);
            }
        }
        int from = (int) Math.min(all.size(), Math.max(0, call.num("start", 0)));
        int to = (int) Math.min(all.size(), from + Math.max(0, call.num("limit", all.size())));
        JsonObject fields = new JsonObject();
        fields.add("list", Call.array(all.subList(from, to)));
        fields.addProperty("maxinlist", all.size());
        return Call.flat(fields);
    }

    /** The couriers ("couriers") whose "landMarkList" holds the landmark of the "landMarkId" sent, as coList, with that landMark. */
    private static JsonObject couriersAtLandMark(Call call, Store store) {
        String id = call.str("landMarkId");
        JsonArray couriers = new JsonArray();
        JsonObject fields = new JsonObject();
        for (JsonObject c : store.visible("couriers", call.user)) {
            JsonArray marks = c.has("landMarkList") && c.get("landMarkList").isJsonArray()
                    ? c.getAsJsonArray("landMarkList") : new JsonArray();
            for (int i = 0; i < marks.size(); i++) {
                JsonObject mark = marks.get(i).getAsJsonObject();
                if (!id.isEmpty() && id.equals(Call.text(mark, "id"))) {
                    couriers.add(c.deepCopy());
                    fields.add("landMark", mark.deepCopy());
                    break;
                }
            }
        }
        fields.add("coList", couriers);
        return Call.flat(fields);
    }

    /** A config entry ("configs" record) by the "key" sent, its fields flat beside the status. */
    private static JsonObject config(Call call, Store store) {
        for (JsonObject c : store.visible("configs", call.user)) {
            if (!call.str("key").isEmpty() && call.str("key").equals(Call.text(c, "key"))) {
                return Call.flat(c.deepCopy());
            }
        }
        return Call.notFound(call);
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

    static List<JsonObject> near(List<JsonObject> records, double lat, double lng, Map<JsonObject, Double> km) {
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
