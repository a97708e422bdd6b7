// The API servers' stand-in (see ApiServer): the account's couriers (remark, unbind, rating, invitation, locked ones)
// and what the send forms ask besides prices: companies of a batch send, services, the courier's area, the sender's
// place, former senders and receivers, same-city door times, the dispatch courier near the sender.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Courier cards ("markets", see SendMethods) of the account: addremark keeps the remark on its card of the sign sent;
 * unbundle makes its own card (exclusive 1) a former one (exclusive 0, see CourierHistoryMethods) and removes a former
 * one; both 404 for a sign the account holds no card of. Nearby couriers ("couriers", see SendMethods): couriercomment
 * adds {star, comment, createtime} to the "comments" of the courier of the id sent; courierlock answers, for the guids
 * sent, the "lock" of each known courier; inviteCourierEnter keeps {owner, guid} in "courierInvites". Remarks offered
 * to the courier: "courierMessages" {content}.
 * Send forms: availableBatchCompList answers the companies whose "tariffs" (see DispatchMethods) serve the route, at
 * the price of the weight sent, with the account's batch orders ("batchNo") placed today; checkinner "Y" when the place
 * sent is within the card's range, else "N"; checklocaoff finds the sender's place among the "pois" (see
 * DispatchMethods.geocode); getHisAddressbook lists the senders (tag 1) or receivers (tag 2) of the account's orders;
 * queryCityDoorTime answers from the "cityDoorTimes" record {orderType (none = every type), from, to ("HH:mm"),
 * interval (minutes)}; addUserAddressAndLocation keeps {owner, address, latitude, longitude} in "userLocations";
 * queryKdbestinfo answers a dispatch order's "dispatchinfo", or the nearest card with "kdbest": "Y" to the place sent
 * (else to the account's last kept location); iskdbestuser "Y" when the account has a dispatch order (type 6).
 * Calls that name the account are refused (403) without a sign-in.
 */
final class CourierFormMethods {

    private CourierFormMethods() {
    }

    static void register(ApiServer server) {
        server.method("addremark", CourierFormMethods::remark);
        server.method("unbundle", CourierFormMethods::unbind);
        server.method("couriercomment", CourierFormMethods::rate);
        server.method("courierLeaMsgList",
                (call, store) -> Call.ok(Call.array(store.visible("courierMessages", call.user))));
        server.method("courierlock", CourierFormMethods::locks);
        server.method("inviteCourierEnter", CourierFormMethods::invite);
        server.method("availableBatchCompList", CourierFormMethods::batchCompanies);
        server.method("expressBrandServiceListBatch", DispatchMethods::services);
        server.method("checkinner", CourierFormMethods::inner);
        server.method("checklocaoff", CourierFormMethods::checkLocation);
        server.method("getHisAddressbook", CourierFormMethods::historyAddresses);
        server.method("queryCityDoorTime", CourierFormMethods::cityDoorTimes);
        server.method("addUserAddressAndLocation", CourierFormMethods::keepLocation);
        server.method("queryKdbestinfo", CourierFormMethods::dispatchCourier);
        server.method("iskdbestuser", CourierFormMethods::dispatchUser);
    }

    // ---- the account's couriers ------------------------------------------------------------------

    private static JsonObject ownCard(Call call, Store store) {
        for (JsonObject m : store.owned("markets", call.user)) {
            if (!call.str("sign").isEmpty() && call.str("sign").equals(Call.text(m, "sign"))) {
                return m;
            }
        }
        return null;
    }

    private static JsonObject remark(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject card = ownCard(call, store);
        if (card == null) {
            return Call.status("404", "快递员不存在");
        }
        card.addProperty("remark", call.str("remark"));
        return Call.ok(null);
    }

    private static JsonObject unbind(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject card = ownCard(call, store);
        if (card == null) {
            return Call.status("404", "快递员不存在");
        }
        if (Call.number(card, "exclusive", 0) == 1) {
            card.addProperty("exclusive", 0);
        } else {
            store.list("markets").remove(card);
        }
        return Call.ok(null);
    }

    private static JsonObject courier(Store store, JsonObject user, String key, String value) {
        for (JsonObject c : store.visible("couriers", user)) {
            if (!value.isEmpty() && value.equals(Call.text(c, key))) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject rate(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject courier = courier(store, call.user, "id", call.str("courierid"));
        if (courier == null) {
            return Call.status("404", "快递员不存在");
        }
        if (!courier.has("comments") || !courier.get("comments").isJsonArray()) {
            courier.add("comments", new JsonArray());
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("star", call.num("star", 0));
        comment.addProperty("comment", call.str("comment"));
        comment.addProperty("createtime", System.currentTimeMillis());
        courier.getAsJsonArray("comments").add(comment);
        return Call.ok(null);
    }

    private static JsonObject locks(Call call, Store store) {
        JsonObject map = new JsonObject();
        for (JsonElement id : DispatchMethods.list(call.params.get("list"))) {
            JsonObject courier = courier(store, call.user, "guid", id.getAsString());
            if (courier != null) {
                map.addProperty(id.getAsString(), "true".equals(Call.text(courier, "lock")));
            }
        }
        JsonObject fields = new JsonObject();
        fields.add("map", map);
        return Call.flat(fields);
    }

    private static JsonObject invite(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        if (courier(store, call.user, "guid", call.str("guid")) == null) {
            return Call.status("404", "快递员不存在");
        }
        for (JsonObject i : store.owned("courierInvites", call.user)) {
            if (call.str("guid").equals(Call.text(i, "guid"))) {
                return Call.ok(null);
            }
        }
        JsonObject invite = new JsonObject();
        invite.addProperty("owner", Call.text(call.user, "telephone"));
        invite.addProperty("guid", call.str("guid"));
        store.add("courierInvites", invite);
        return Call.ok(null);
    }

    // ---- send forms ------------------------------------------------------------------------------

    private static JsonObject batchCompanies(Call call, Store store) {
        JsonArray capacity = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject t : store.list("tariffs")) {
            boolean serves = DispatchMethods.serves(t, call.str("sendxzq"), call.str("recxzq"));
            if (seen.contains(Call.text(t, "com")) || !serves) {
                continue;
            }
            seen.add(Call.text(t, "com"));
            String price = DispatchMethods.money(DispatchMethods.price(t, call.str("weight")));
            JsonObject c = new JsonObject();
            c.addProperty("kuaidiCom", Call.text(t, "com"));
            c.addProperty("name", DispatchMethods.companyName(store, t));
            c.addProperty("logo", Call.text(t, "logo"));
            c.addProperty("linePrice", price);
            c.addProperty("costTotalPrice", price);
            c.addProperty("fullSubPrice", "0");
            capacity.add(c);
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int batchOrders = 0;
        for (JsonObject o : store.owned("orders", call.user)) {
            if (o.has("batchNo") && Call.text(o, "created").startsWith(today)) {
                batchOrders++;
            }
        }
        JsonObject data = new JsonObject();
        data.add("capacityList", capacity);
        data.addProperty("batchOrderCount", batchOrders);
        return Call.ok(data);
    }

    private static JsonObject inner(Call call, Store store) {
        for (JsonObject m : store.visible("markets", call.user)) {
            if (!call.str("sign").isEmpty() && call.str("sign").equals(Call.text(m, "sign"))) {
                List<JsonObject> near = SendMethods.near(Collections.singletonList(m), call.real("latitude"),
                        call.real("longitude"), null);
                return Call.ok(new JsonPrimitive(near.isEmpty() ? "N" : "Y"));
            }
        }
        return Call.status("404", "快递员不存在");
    }

    private static JsonObject checkLocation(Call call, Store store) {
        String sendXzq = call.str("sendxzq").replaceAll("[#,]", "");
        call.params.addProperty("address", sendXzq + call.str("sendAddr"));
        JsonObject geo = DispatchMethods.geocode(call, store);
        boolean found = "200".equals(Call.text(geo, "status"));
        JsonObject data = new JsonObject();
        data.addProperty("address2geo", found ? "Y" : "N");
        data.addProperty("lnglat", found ? Call.text(geo, "data") : "");
        data.addProperty("samearea", call.str("gotxzq").isEmpty() || sendXzq.contains(call.str("gotxzq")) ? 1 : 0);
        data.addProperty("gotaddr", call.str("gotaddr"));
        data.addProperty("sendAddr", call.str("sendAddr"));
        return Call.ok(data);
    }

    private static JsonObject historyAddresses(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        String side = "1".equals(call.str("tag")) ? "send" : "rec";
        List<JsonObject> orders = store.owned("orders", call.user);
        orders.sort(Comparator.comparingLong((JsonObject o) -> Call.number(o, "createtime", 0)).reversed());
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject o : orders) {
            String name = Call.text(o, side + "Name");
            String phone = Call.text(o, side + "mobile");
            String addr = Call.text(o, side + "addr");
            if (name.isEmpty() || seen.contains(name + phone + addr)) {
                continue;
            }
            seen.add(name + phone + addr);
            String[] xzq = Call.text(o, side + "xzq").split("[#,]");
            JsonObject a = new JsonObject();
            a.addProperty("name", name);
            a.addProperty("phone", phone);
            a.addProperty("province", xzq[0]);
            a.addProperty("city", xzq.length > 1 ? xzq[1] : "");
            a.addProperty("district", xzq.length > 2 ? xzq[2] : "");
            a.addProperty("addr", addr);
            out.add(a);
        }
        return Call.ok(out);
    }

    private static JsonObject cityDoorTimes(Call call, Store store) {
        JsonObject hours = null;
        for (JsonObject r : store.list("cityDoorTimes")) {
            if (call.str("orderType").equals(Call.text(r, "orderType")) || hours == null && !r.has("orderType")) {
                hours = r;
            }
        }
        if (hours == null) {
            return Call.status("404", "暂无上门时间");
        }
        int from = minutes(Call.text(hours, "from"));
        int to = minutes(Call.text(hours, "to"));
        int interval = (int) Math.max(1, Call.number(hours, "interval", 60));
        Calendar now = Calendar.getInstance();
        int nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int todayStart = nowMinutes <= from ? from : from + (nowMinutes - from + interval - 1) / interval * interval;
        JsonObject data = new JsonObject();
        if (todayStart <= to) {
            data.add("today", day(0, from, todayStart, to, interval));
        }
        data.add("tomorrow", day(1, from, from, to, interval));
        data.add("afterTomorrow", day(2, from, from, to, interval));
        return Call.ok(data);
    }

    private static int minutes(String hhmm) {
        String[] parts = hhmm.split(":");
        try {
            return Integer.parseInt(parts[0].trim()) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject day(int offset, int from, int start, int to, int interval) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        JsonObject time = new JsonObject();
        time.addProperty("originStartTime", String.format("%s %02d:%02d:00", date, from / 60, from % 60));
        time.addProperty("startTime", String.format("%s %02d:%02d:00", date, start / 60, start % 60));
        time.addProperty("cutOffTime", String.format("%s %02d:%02d:00", date, to / 60, to % 60));
        time.addProperty("originEndTime", String.format("%s %02d:%02d:00", date, to / 60, to % 60));
        time.addProperty("intervalTime", String.valueOf(interval));
        return time;
    }

    private static JsonObject keepLocation(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject place = new JsonObject();
        place.addProperty("owner", Call.text(call.user, "telephone"));
        for (String key : new String[]{"address", "latitude", "longitude"}) {
            place.addProperty(key, call.str(key));
        }
        store.add("userLocations", place);
        return Call.ok(null);
    }

    private static JsonObject dispatchCourier(Call call, Store store) {
        if (call.num("dispatchid", 0) > 0) {
            for (JsonObject o : store.owned("orders", call.user)) {
                if (call.str("dispatchid").equals(Call.text(o, "dispatchId")) && o.has("dispatchinfo")) {
                    return Call.ok(o.get("dispatchinfo").deepCopy());
                }
            }
            return Call.status("404", "订单不存在");
        }
        double lat = call.real("latitude");
        double lng = call.real("longitude");
        List<JsonObject> kept = store.owned("userLocations", call.user);
        if ((Double.isNaN(lat) || lat == 0 && lng == 0) && !kept.isEmpty()) {
            lat = DispatchMethods.real(kept.get(kept.size() - 1), "latitude");
            lng = DispatchMethods.real(kept.get(kept.size() - 1), "longitude");
        }
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject m : store.visible("markets", call.user)) {
            if ("Y".equals(Call.text(m, "kdbest"))) {
                cards.add(m);
            }
        }
        List<JsonObject> near = SendMethods.near(cards, lat, lng, null);
        if (near.isEmpty()) {
            return Call.status("404", "附近暂无快递员");
        }
        JsonObject card = near.get(0).deepCopy();
        card.remove("owner");
        return Call.ok(card);
    }

    private static JsonObject dispatchUser(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        for (JsonObject o : store.owned("orders", call.user)) {
            if (Call.number(o, "type", -1) == 6) {
                return Call.ok(new JsonPrimitive("Y"));
            }
        }
        return Call.ok(new JsonPrimitive("N"));
    }
}
