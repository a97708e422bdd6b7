// The API servers' stand-in (see ApiServer): the order list's pay calls of the signed-in account (batch pay list,
// the coupons an order may use when it is paid), the courier card of the order-to-a-courier form, the order placed with
// that courier and the points records.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Batch pay: the account's unpaid orders ("orders" with paystatus WAITPAY), newest first, a page (offset, limit) at a
 * time, in the MarketOrderList form. Pay an order: its fee parts are the order's "priceDetail" {firstprice,
 * overprice, freight, valinspay, baggingfee, otherfee}; the coupons it may use are the account's unused coupons
 * (see PayMethods) whose least_cost the order's price reaches, each with the price left after its discount
 * (totalprice). Nothing here pays. These calls are refused (403) without a sign-in. The order form's courier card:
 * the "markets" record of the sign it names, and the comments on it ("marketComments"). Points mall records: the
 * account's "points" records.
 * Ordering with a courier (submitOrder naming a "markets" sign): kept in "orders" for the account (a new expid, the
 * market's sign and card as mktInfo, tabId CHECKWAIT, the sender, receiver, goods and pay fields the app sent); answers
 * [{expId, sign}]. Other signs: SendsMethods. checkstopsent: 406 with the record's message when a "sendStops" record
 * {province, message} names the sending or the receiving province, else 200.
 */
final class MarketMethods {

    private MarketMethods() {
    }

    static void register(ApiServer server) {
        server.method("queryBatchPayList", MarketMethods::batchPayList);
        server.method("queryCoupon4Order", MarketMethods::couponsForOrder);
        server.method("getMktInfo", MarketMethods::marketInfo);
        server.method("queryRecords", MarketMethods::pointRecords);
        server.method("exclusiveVisit", MarketMethods::marketVisit);
        server.method("submitOrder", MarketMethods::submit);
        server.method("checkstopsent", MarketMethods::sendStop);
        server.method("getTimeAndPrice", MarketMethods::timeAndPrice);
        server.method("submitOrderBatch", MarketMethods::submitBatch);
        server.method("bindMkt", MarketMethods::bindMarket);
    }

    /**
     * A scanned courier card binds its courier ("markets" record of sign) to the account: kept once per account and
     * sign in "marketBinds" {owner, sign, optor, qrcodeinfo}; 404 for an unknown sign.
     */
    private static JsonObject bindMarket(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        boolean known = false;
        for (JsonObject m : store.visible("markets", call.user)) {
            known |= !call.str("sign").isEmpty() && call.str("sign").equals(Call.text(m, "sign"));
        }
        if (!known) {
            return Call.status("404", "快递员不存在");
        }
        for (JsonObject b : store.owned("marketBinds", call.user)) {
            if (call.str("sign").equals(Call.text(b, "sign"))) {
                return Call.ok(null);
            }
        }
        JsonObject bind = new JsonObject();
        bind.addProperty("owner", Call.text(call.user, "telephone"));
        for (String key : new String[]{"sign", "optor", "qrcodeinfo"}) {
            bind.addProperty(key, call.str(key));
        }
        store.add("marketBinds", bind);
        return Call.ok(null);
    }

    /**
     * TimeAndPriceBean list: the "tariffs" (see DispatchMethods) of the company kuaidiCom that serve startxzq to toxzq
     * (","-joined here), each with its time (totalAvg) and price (first, over per kilogram, the least price = first).
     */
    private static JsonObject timeAndPrice(Call call, Store store) {
        String from = call.str("startxzq").replace(",", "#");
        String to = call.str("toxzq").replace(",", "#");
        JsonArray out = new JsonArray();
        for (JsonObject t : store.list("tariffs")) {
            if (!call.str("kuaidiCom").equals(Call.text(t, "com")) || !DispatchMethods.serves(t, from, to)) {
                continue;
            }
            JsonObject price = new JsonObject();
            price.addProperty("kuaidicom", Call.text(t, "com"));
            price.addProperty("firstprice", Call.number(t, "first", 0));
            price.addProperty("overprice", Call.number(t, "over", 0));
            price.addProperty("minprice", Call.number(t, "first", 0));
            price.addProperty("overpriceunit", Call.text(t, "over"));
            price.addProperty("overweightunit", "1");
            price.addProperty("service", call.str("servicetype"));
            JsonObject item = new JsonObject();
            item.addProperty("time", Call.text(t, "totalAvg"));
            item.addProperty("sign", call.str("signs"));
            item.add("price", price);
            out.add(item);
        }
        return Call.ok(out);
    }

    /**
     * BatchMarketOrderBean: recaddrs "id,guid;id,guid..." names receivers of the account's "addressBooks"
     * {guid, name, phone, xzqName, address}; each one found becomes one order as submitOrder keeps it (unpaid), the
     * others fail. Answers succount, errcount and one entry per receiver.
     */
    private static JsonObject submitBatch(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonArray data = new JsonArray();
        int ok = 0;
        for (String pair : call.str("recaddrs").split(";")) {
            String[] idGuid = pair.split(",", -1);
            JsonObject book = null;
            for (JsonObject b : store.owned("addressBooks", call.user)) {
                if (idGuid.length > 1 && !idGuid[1].isEmpty() && idGuid[1].equals(Call.text(b, "guid"))
                        || !idGuid[0].isEmpty() && idGuid[0].equals(Call.text(b, "id"))) {
                    book = b;
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("raddrid", idGuid[0]);
            entry.addProperty("guid", idGuid.length > 1 ? idGuid[1] : "");
            JsonObject placed = null;
            if (book != null) {
                entry.addProperty("recName", Call.text(book, "name"));
                entry.addProperty("recmobile", Call.text(book, "phone"));
                entry.addProperty("recxzq", Call.text(book, "xzqName"));
                entry.addProperty("recaddr2", Call.text(book, "address"));
                entry.addProperty("recaddr", Call.text(book, "xzqName") + Call.text(book, "address"));
                call.params.addProperty("recName", Call.text(book, "name"));
                call.params.addProperty("recMobile", Call.text(book, "phone"));
                call.params.addProperty("recAddr", Call.text(book, "xzqName") + Call.text(book, "address"));
                placed = submit(call, store);
            }
            if (placed != null && "200".equals(Call.text(placed, "status")) && placed.has("data")) {
                entry.addProperty("success", "Y");
                entry.addProperty("expid", placed.getAsJsonArray("data").get(0).getAsJsonObject().get("expId").getAsLong());
                ok++;
            } else {
                entry.addProperty("success", "N");
                entry.addProperty("errmsg", placed == null ? "收件地址不存在" : Call.text(placed, "message"));
            }
            data.add(entry);
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("succount", ok);
        fields.addProperty("errcount", data.size() - ok);
        fields.add("data", data);
        return Call.flat(fields);
    }

    private static JsonObject sendStop(Call call, Store store) {
        for (JsonObject stop : store.list("sendStops")) {
            String province = Call.text(stop, "province");
            if (!province.isEmpty() && (province.equals(call.str("sendProvince")) || province.equals(call.str("recProvince")))) {
                return Call.status("406", Call.text(stop, "message"));
            }
        }
        return Call.ok(null);
    }

    private static JsonObject submit(Call call, Store store) {
        JsonObject market = null;
        for (JsonObject m : store.visible("markets", call.user)) {
            if (!call.str("sign").isEmpty() && call.str("sign").equals(Call.text(m, "sign"))) {
                market = m;
            }
        }
        if (market == null) {
            return SendsMethods.submit(call, store);
        }
        if (call.user == null) {
            return Call.signInNeeded();
        }
        for (String side : new String[]{"send", "rec"}) {
            if (call.str(side + "Name").trim().isEmpty() || call.str(side + "Mobile").trim().isEmpty()
                    || call.str(side + "Addr").trim().isEmpty()) {
                return Call.status("400", "send".equals(side) ? "请填写完整的寄件人信息" : "请填写完整的收件人信息");
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("owner", Call.text(call.user, "telephone"));
        long expid = store.nextId();
        order.addProperty("expid", expid);
        order.addProperty("sign", Call.text(market, "sign"));
        OrderMethods.placed(order, 0, "CHECKWAIT", "待确认");
        for (String side : new String[]{"send", "rec"}) {
            order.addProperty(side + "Name", call.str(side + "Name"));
            order.addProperty(side + "mobile", call.str(side + "Mobile"));
            order.addProperty(side + "xzq", "");
            order.addProperty(side + "addr", call.str(side + "Addr"));
        }
        for (String key : new String[]{"cargo", "weight", "count", "comment", "payment", "sentunit", "valins", "servicetype",
                "orderSource", "optor"}) {
            if (!call.str(key).isEmpty()) {
                order.addProperty(key, call.str(key));
            }
        }
        JsonObject card = market.deepCopy();
        card.remove("owner");
        order.add("mktInfo", card);
        store.add("orders", order);
        JsonObject placed = new JsonObject();
        placed.addProperty("expId", expid);
        placed.addProperty("sign", Call.text(market, "sign"));
        JsonArray data = new JsonArray();
        data.add(placed);
        return Call.ok(data);
    }

    /**
     * The courier-market call named by its type; MKTEVALUATEDETAIL: the comments on the market of sign
     * ("marketComments" {sign, name, content, level, created}), newest first, a page (offset, limit) at a time.
     */
    private static JsonObject marketVisit(Call call, Store store) {
        if (!"MKTEVALUATEDETAIL".equals(call.str("type"))) {
            return Call.notFound(call);
        }
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : store.list("marketComments")) {
            if (!call.str("sign").isEmpty() && call.str("sign").equals(Call.text(c, "sign"))) {
                comments.add(c);
            }
        }
        comments.sort(Comparator.comparing((JsonObject c) -> Call.text(c, "created")).reversed());
        int offset = (int) Math.max(0, call.num("offset", 0));
        int limit = (int) Math.max(1, call.num("limit", 10));
        List<JsonObject> page = offset >= comments.size() ? new ArrayList<>()
                : comments.subList(offset, Math.min(comments.size(), offset + limit));
        JsonObject fields = new JsonObject();
        fields.addProperty("total", comments.size());
        fields.addProperty("count", page.size());
        fields.add("data", Call.array(page));
        return Call.flat(fields);
    }

    /** IntegralDetailBean: the account's points records (see PayMethods), newest first, a page (offset, limit) at a time. */
    private static JsonObject pointRecords(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        List<JsonObject> records = store.owned("points", call.user);
        records.sort(Comparator.comparingLong((JsonObject r) -> Call.number(r, "createTime", 0)).reversed());
        int offset = (int) Math.max(0, call.num("offset", 0));
        int limit = (int) Math.max(1, call.num("limit", 15));
        List<JsonObject> page = offset >= records.size() ? new ArrayList<>()
                : records.subList(offset, Math.min(records.size(), offset + limit));
        JsonArray out = new JsonArray();
        for (JsonObject r : page) {
            JsonObject record = r.deepCopy();
            record.remove("owner");
            out.add(record);
        }
        JsonObject fields = new JsonObject();
        fields.add("data", out);
        return Call.flat(fields);
    }

    /** MarketInfo: the courier card ("markets", see SendMethods) the order form names by its sign. */
    private static JsonObject marketInfo(Call call, Store store) {
        for (JsonObject m : store.visible("markets", call.user)) {
            if (!call.str("sign").isEmpty() && call.str("sign").equals(Call.text(m, "sign"))) {
                JsonObject info = m.deepCopy();
                info.remove("owner");
                return Call.ok(info);
            }
        }
        return Call.status("404", "快递员不存在");
    }

    private static JsonObject batchPayList(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        List<JsonObject> unpaid = new ArrayList<>();
        for (JsonObject o : store.owned("orders", call.user)) {
            if ("WAITPAY".equals(Call.text(o, "paystatus"))) {
                unpaid.add(o);
            }
        }
        unpaid.sort(Comparator.comparing((JsonObject o) -> Call.text(o, "created")).reversed());
        int offset = (int) Math.max(0, call.num("offset", 0));
        int limit = (int) Math.max(1, call.num("limit", 20));
        List<JsonObject> page = offset >= unpaid.size() ? new ArrayList<>()
                : unpaid.subList(offset, Math.min(unpaid.size(), offset + limit));
        JsonObject fields = new JsonObject();
        fields.addProperty("total", unpaid.size());
        fields.addProperty("count", page.size());
        fields.add("data", Call.array(page));
        return Call.flat(fields);
    }

    static JsonObject couponsForOrder(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject order = null;
        for (JsonObject o : store.owned("orders", call.user)) {
            boolean byExpid = !call.str("expid").isEmpty() && call.str("expid").equals(Call.text(o, "expid"));
            boolean bySign = !call.str("sign").isEmpty() && call.str("sign").equals(Call.text(o, "sign"));
            if (byExpid || order == null && bySign) {
                order = o;
            }
        }
        if (order == null) {
            return Call.status("404", "订单不存在");
        }
        double price;
        try {
            price = Double.parseDouble(Call.text(order, "price"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        JsonObject fields = new JsonObject();
        fields.add("baseInfo", order.has("priceDetail") ? order.get("priceDetail").deepCopy() : new JsonObject());
        fields.add("data", usableCoupons(call, store, price));
        return Call.flat(fields);
    }

    /** The account's unused coupons whose least_cost the price reaches, each with the price left after its discount. */
    static JsonArray usableCoupons(Call call, Store store, double price) {
        JsonArray coupons = new JsonArray();
        for (JsonObject c : store.owned("coupons", call.user)) {
            if (PayMethods.couponState(c) == 0 && price >= Call.number(c, "least_cost", 0)) {
                JsonObject coupon = c.deepCopy();
                coupon.remove("owner");
                coupon.addProperty("totalprice", Math.max(0, price - Call.number(c, "discount", 0)));
                coupons.add(coupon);
            }
        }
        return coupons;
    }
}
