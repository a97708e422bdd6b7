// The API servers' stand-in (see ApiServer): what the main screen's five tabs call when they open.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Home (parcel tracking "parcels", the account's parcel list "bills", messages "messages"), query, send (nearby
 * "couriers" and "markets", the send grid "sendEntries"), orders ("orders") and mine (red dots, coupon tips from
 * "coupons", the "phoneQueryConfig" record).
 * An order is unpaid while its paystatus is "WAITPAY", waits for the courier while its tabId is one of
 * WAITING_TABS, is cancelled with tabId "CANCEL" (market orders' named tabs) or "7" / "4" (the numeric tabs: cancelled by
 * the user / by the system), and is got (picked up) otherwise.
 */
final class TabMethods {

    private static final List<String> WAITING_TABS = Arrays.asList("0", "1", "2", "3", "GOTWAIT", "CHECKWAIT", "PRINTWAIT", "SENTWAIT");
    private static final double NEAR_KM = 5;
    private static final int BILL_PAGE = 100;
    private static final long DAY_MS = 24 * 3600 * 1000L;
    /** Transtatus names by the "signed" number the app keeps for a parcel. */
    private static final String[] TRANS_STATUS = {"TRANS", "GOT", "EXCEPTION", "SIGNED", "RETSIGNED", "SENDING", "RET",
            "TOTHIRD", "", "", "DQG", "QGZ", "YQG", "QGYC", "JQ"};

    private TabMethods() {
    }

    static void register(ApiServer server) {
        server.method("query", TabMethods::query);
        server.method("getuserquery", TabMethods::billsSince);
        server.method("saveuserquery", TabMethods::saveBills);
        server.method("checkNewMessage", TabMethods::checkNewMessage);
        server.method("messageCenter", TabMethods::messageCenter);
        server.method("tagMessageList", TabMethods::tagMessages);
        server.method("indexInfo", TabMethods::indexInfo);
        server.method("doingList", TabMethods::doingList);
        server.method("queryCount", TabMethods::queryCount);
        server.method("getOrderList", TabMethods::orderList);
        server.method("redDotInfo", TabMethods::redDots);
        server.method("usertips", TabMethods::couponTips);
        server.path("/mai-express/phone/auth/dynamic/config", (call, store) -> Call.ok(store.single("phoneQueryConfig").deepCopy()));
    }

    // ---- home and query: parcel tracking ------------------------------------------------------------

    /**
     * Tracking of a number: {lastResult: the parcel record}, with "autonumber" when no company was given.
     * A parcel with a "phone" answers "408" until the last four digits of that phone come with the query.
     */
    private static JsonObject query(Call call, Store store) {
        countQuery(store);
        String num = call.str("num");
        String com = call.str("com");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : store.list("parcels")) {
            if (num.equalsIgnoreCase(Call.text(p, "nu")) && (com.isEmpty() || com.equals(Call.text(p, "com")))) {
                found.add(p);
            }
        }
        if (found.isEmpty()) {
            return Call.status("404", "no tracking for " + num);
        }
        JsonObject parcel = found.get(0);
        String phone = Call.text(parcel, "phone");
        String tail = call.str("phone");
        if (phone.length() >= 4 && (tail.length() < 4 || !phone.endsWith(tail))) {
            return Call.status("408", "phone tail needed");
        }
        JsonObject last = parcel.deepCopy();
        last.remove("phone");
        last.remove("owner");
        JsonObject fields = new JsonObject();
        fields.add("lastResult", last);
        if (com.isEmpty()) {
            JsonArray auto = new JsonArray();
            for (JsonObject p : found) {
                JsonObject c = new JsonObject();
                c.addProperty("comCode", Call.text(p, "com"));
                auto.add(c);
            }
            JsonObject autonumber = new JsonObject();
            autonumber.add("auto", auto);
            fields.add("autonumber", autonumber);
        }
        return Call.flat(fields);
    }

    private static void countQuery(Store store) {
        JsonObject stats = store.single("stats");
        String today = today();
        if (!today.equals(Call.text(stats, "day"))) {
            stats.addProperty("day", today);
            stats.addProperty("queries", 0);
        }
        stats.addProperty("queries", Call.number(stats, "queries", 0) + 1);
    }

    /** SyncBill download: the account's parcels changed after `ut`, oldest first, a page at a time. */
    private static JsonObject billsSince(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        long since = call.num("ut", 0);
        List<JsonObject> bills = new ArrayList<>();
        for (JsonObject b : store.owned("bills", call.user)) {
            if (Call.number(b, "updateTime", 0) > since) {
                bills.add(b);
            }
        }
        bills.sort(Comparator.comparingLong(b -> Call.number(b, "updateTime", 0)));
        JsonObject fields = new JsonObject();
        fields.add("list", Call.array(bills.subList(0, Math.min(BILL_PAGE, bills.size()))));
        fields.addProperty("maxinlist", BILL_PAGE);
        return Call.flat(fields);
    }

    /** SyncBill upload: keeps each parcel of the list for the account, as the download gives it back. */
    private static JsonObject saveBills(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonElement list = call.params.get("list");
        if (list == null || !list.isJsonArray()) {
            return Call.status("400", "list missing");
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            String com = Call.text(item, "companyNumber");
            String num = Call.text(item, "number");
            JsonObject bill = null;
            for (JsonObject b : store.owned("bills", call.user)) {
                if (com.equals(Call.text(b, "kuaidiCom")) && num.equals(Call.text(b, "kuaidiNum"))) {
                    bill = b;
                }
            }
            if (bill == null) {
                bill = new JsonObject();
                bill.addProperty("owner", Call.text(call.user, "telephone"));
                bill.addProperty("kuaidiCom", com);
                bill.addProperty("kuaidiNum", num);
                bill.addProperty("createTime", Call.number(item, "addTime", call.num("addTime", now)));
                store.list("bills").add(bill);
            }
            int signed = (int) Call.number(item, "signed", 0);
            bill.addProperty("comment", Call.text(item, "remark"));
            bill.addProperty("status", Call.number(item, "isDel", 0));
            bill.addProperty("transStatus", signed >= 0 && signed < TRANS_STATUS.length ? TRANS_STATUS[signed] : "");
            bill.addProperty("cargoImgUrl", Call.text(item, "cargoImgUrl"));
            bill.addProperty("source", Call.text(item, "source"));
            bill.addProperty("updateTime", now++);
        }
        return Call.ok(null);
    }

    // ---- home: messages ---------------------------------------------------------------------------

    /** CheckNewMessageBean: newestflag 1 while a message the account may see is unread. */
    private static JsonObject checkNewMessage(Call call, Store store) {
        int flag = 0;
        for (JsonObject m : store.visible("messages", call.user)) {
            if (isUnread(m, call.user)) {
                flag = 1;
            }
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("newestflag", flag);
        return Call.flat(fields);
    }

    /** MessageCenterBean list: per message tag its newest message, flagged while the tag has unread ones. */
    private static JsonObject messageCenter(Call call, Store store) {
        Map<String, JsonObject> byTag = new LinkedHashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        for (JsonObject m : newestFirst(store.visible("messages", call.user))) {
            String tag = Call.text(m, "tagId");
            byTag.putIfAbsent(tag, m);
            unread.merge(tag, isUnread(m, call.user) ? 1 : 0, Integer::sum);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonObject> e : byTag.entrySet()) {
            JsonObject m = e.getValue();
            JsonObject item = new JsonObject();
            item.addProperty("tagId", Call.number(m, "tagId", 0));
            item.addProperty("tag", Call.text(m, "tag"));
            item.addProperty("logo", Call.text(m, "logo"));
            item.addProperty("content", Call.text(m, "content"));
            item.addProperty("createDate", Call.number(m, "createDate", 0));
            item.addProperty("newestflag", unread.get(e.getKey()) > 0 ? 1 : 0);
            out.add(item);
        }
        return Call.ok(out);
    }

    /** The messages of one tag, newest first, a page (pageIndex from 1) at a time; the page is read now. */
    private static JsonObject tagMessages(Call call, Store store) {
        String tag = call.str("tagId");
        List<JsonObject> of = new ArrayList<>();
        for (JsonObject m : newestFirst(store.visible("messages", call.user))) {
            if (tag.equals(Call.text(m, "tagId"))) {
                of.add(m);
            }
        }
        int size = (int) Math.max(1, call.num("pageSize", 20));
        int from = (int) Math.max(0, (call.num("pageIndex", 1) - 1) * size);
        List<JsonObject> page = from >= of.size() ? new ArrayList<>() : of.subList(from, Math.min(of.size(), from + size));
        JsonArray out = Call.array(page);
        for (JsonObject m : page) {
            markRead(m, call.user);
        }
        return Call.ok(out);
    }

    /** A message is read by its owner, or, when it belongs to no one, by each account that opened it. */
    private static boolean isUnread(JsonObject message, JsonObject user) {
        String reader = user == null ? "" : Call.text(user, "telephone");
        JsonElement readBy = message.get("readBy");
        return !"true".equals(Call.text(message, "read"))
                && (readBy == null || !readBy.isJsonArray() || !readBy.getAsJsonArray().toString().contains("\"" + reader + "\""));
    }

    private static void markRead(JsonObject message, JsonObject user) {
        if (Store.ownedBy(message, user)) {
            message.addProperty("read", true);
        } else if (user != null) {
            if (!message.has("readBy")) {
                message.add("readBy", new JsonArray());
            }
            message.getAsJsonArray("readBy").add(Call.text(user, "telephone"));
        }
    }

    private static List<JsonObject> newestFirst(List<JsonObject> messages) {
        messages.sort(Comparator.comparingLong((JsonObject m) -> Call.number(m, "createDate", 0)).reversed());
        return messages;
    }

    // ---- send: nearby couriers and markets --------------------------------------------------------------

    /** QueryMktBean: couriers (coList) and markets (data) near the place sent, nearest first, and the send grid. */
    private static JsonObject indexInfo(Call call, Store store) {
        double lat = call.real("latitude");
        double lng = call.real("longitude");
        JsonObject fields = new JsonObject();
        fields.add("coList", near(store.visible("couriers", call.user), lat, lng));
        fields.add("data", near(store.visible("markets", call.user), lat, lng));
        fields.add("gridlist", Call.array(store.visible("sendEntries", call.user)));
        return Call.flat(fields);
    }

    /** Records within their "range" in km (else NEAR_KM) of the place; records without a place always count. */
    private static JsonArray near(List<JsonObject> records, double lat, double lng) {
        List<JsonObject> in = new ArrayList<>();
        Map<JsonObject, Double> distance = new HashMap<>();
        for (JsonObject r : records) {
            double rLat = coordinate(r, "lat", "latitude");
            double rLng = coordinate(r, "lon", "lng", "longitude");
            double km = Double.isNaN(lat) || Double.isNaN(rLat) || Double.isNaN(rLng) ? 0 : km(lat, lng, rLat, rLng);
            double range = coordinate(r, "range") > 0 ? coordinate(r, "range") : NEAR_KM;
            if (km <= range) {
                in.add(r);
                distance.put(r, km);
            }
        }
        in.sort(Comparator.comparingDouble(distance::get));
        return Call.array(in);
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

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** DoingListBean: the account's orders under way (unpaid or waiting for the courier). */
    private static JsonObject doingList(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : newestOrders(store, call.user)) {
            if (!isCancelled(o) && (isUnpaid(o) || isWaiting(o))) {
                JsonObject item = new JsonObject();
                item.addProperty("sign", Call.text(o, "sign"));
                item.addProperty("expid", Call.number(o, "expid", 0));
                item.addProperty("dispatchid", Call.number(o, "dispatchId", 0));
                item.addProperty("msg", Call.text(o, Call.text(o, "transStatusName").isEmpty() ? "tabIdName" : "transStatusName"));
                item.addProperty("getCode", Call.text(o, "getCode"));
                item.addProperty("tabId", Call.text(o, "tabId"));
                item.addProperty("tabIdName", Call.text(o, "tabIdName"));
                item.addProperty("orderType", Call.number(o, "type", 0));
                out.add(item);
            }
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("total", out.size());
        fields.add("data", out);
        return Call.flat(fields);
    }

    /** StatData: orders placed today (orders whose "created" is today) and tracking queries answered today. */
    private static JsonObject queryCount(Call call, Store store) {
        String today = today();
        long sent = 0;
        for (JsonObject o : store.list("orders")) {
            if (Call.text(o, "created").startsWith(today)) {
                sent++;
            }
        }
        JsonObject stats = store.single("stats");
        JsonObject data = new JsonObject();
        data.addProperty("sent_total", sent);
        data.addProperty("query_total", today.equals(Call.text(stats, "day")) ? Call.number(stats, "queries", 0) : 0);
        data.addProperty("insure_total", 0);
        return Call.ok(data);
    }

    // ---- orders ---------------------------------------------------------------------------------

    /**
     * MarketOrderList: orderStatusType 0 all, 1 waiting for the courier, 2 unpaid, 3 got; only orders "created" within
     * startDate..endDate (yyyy-MM-dd, each when sent) whose number, company, names or phones hold the keyword; offset/limit paging.
     */
    private static JsonObject orderList(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        long type = call.num("orderStatusType", 0);
        List<JsonObject> matching = new ArrayList<>();
        int unpaid = 0;
        for (JsonObject o : newestOrders(store, call.user)) {
            if (isUnpaid(o)) {
                unpaid++;
            }
            boolean got = !isWaiting(o) && !isCancelled(o);
            String day = Call.text(o, "created").length() > 10 ? Call.text(o, "created").substring(0, 10) : Call.text(o, "created");
            boolean inDates = (call.str("startDate").isEmpty() || day.compareTo(call.str("startDate")) >= 0)
                    && (call.str("endDate").isEmpty() || day.compareTo(call.str("endDate")) <= 0);
            String words = String.join(" ", Call.text(o, "expid"), Call.text(o, "kuaidiNum"), Call.text(o, "kuaidiComName"),
                    Call.text(o, "sendName"), Call.text(o, "sendmobile"), Call.text(o, "recName"), Call.text(o, "recmobile"));
            if (!inDates || !words.contains(call.str("keyword").trim())) {
                continue;
            }
            if (type == 0 || type == 1 && isWaiting(o) || type == 2 && isUnpaid(o) || type == 3 && got) {
                matching.add(o);
            }
        }
        int offset = (int) Math.max(0, call.num("offset", 0));
        int limit = (int) Math.max(1, call.num("limit", 20));
        List<JsonObject> page = offset >= matching.size() ? new ArrayList<>()
                : matching.subList(offset, Math.min(matching.size(), offset + limit));
        JsonObject fields = new JsonObject();
        fields.addProperty("total", matching.size());
        fields.addProperty("count", page.size());
        fields.addProperty("notpaytotal", unpaid);
        fields.addProperty("ableBatchPayTotal", unpaid);
        fields.addProperty("prepordertotal", store.owned("prepOrders", call.user).size());
        fields.add("data", Call.array(page));
        return Call.flat(fields);
    }

    private static List<JsonObject> newestOrders(Store store, JsonObject user) {
        List<JsonObject> orders = store.owned("orders", user);
        orders.sort(Comparator.comparing((JsonObject o) -> Call.text(o, "created")).reversed());
        return orders;
    }

    private static boolean isUnpaid(JsonObject order) {
        return "WAITPAY".equalsIgnoreCase(Call.text(order, "paystatus"));
    }

    static boolean isWaiting(JsonObject order) {
        return WAITING_TABS.contains(Call.text(order, "tabId"));
    }

    static boolean isCancelled(JsonObject order) {
        return Arrays.asList("CANCEL", "7", "4").contains(Call.text(order, "tabId"));
    }

    /** The tabId that cancels the order: "CANCEL" where its tabs are named, else the numeric code given ("7" or "4"). */
    static String cancelledTab(JsonObject order, String code) {
        return Call.text(order, "tabId").matches("\\d+") ? code : "CANCEL";
    }

    // ---- mine -----------------------------------------------------------------------------------

    /** RedDotBean: the account's orders waiting for the courier, unpaid orders and coupons expiring soon. */
    private static JsonObject redDots(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        int waiting = 0;
        int unpaid = 0;
        for (JsonObject o : store.owned("orders", call.user)) {
            waiting += isWaiting(o) && !isCancelled(o) ? 1 : 0;
            unpaid += isUnpaid(o) ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("waitForSend", waiting);
        data.addProperty("unpayOrder", unpaid);
        data.addProperty("couponExpire", AccountSmsMethods.dotRead(call.user, "COUPONEXPIRE") ? 0
                : expiringCoupons(store, call.user));
        data.addProperty("integral", 0);
        data.addProperty("orderImport", 0);
        return Call.ok(data);
    }

    /** usertips: a line about the account's coupons that expire within three days, or "" when none do. */
    private static JsonObject couponTips(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        int n = expiringCoupons(store, call.user);
        return Call.ok(new JsonPrimitive(n == 0 ? "" : "您有" + n + "张优惠券即将过期"));
    }

    /** Coupons of the account whose "expireTime" (ms) falls within the next three days. */
    private static int expiringCoupons(Store store, JsonObject user) {
        long now = System.currentTimeMillis();
        int n = 0;
        for (JsonObject c : store.owned("coupons", user)) {
            long expires = Call.number(c, "expireTime", 0);
            if (expires > now && expires - now <= 3 * DAY_MS) {
                n++;
            }
        }
        return n;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
