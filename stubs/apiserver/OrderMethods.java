// The API servers' stand-in (see ApiServer): the calls of one order of the signed-in account (detail, pay status,
// share, comment, forecast, intercept), its cash-out and its invoices.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Every call here is about an order of the signed-in account ("orders", found by expid, else dispatchid or sign) and
 * is refused (403) without a sign-in and (404) for an order the account does not hold.
 * Pay status: paid ("PAYED") answers 200, unpaid 501 ("not known yet"); nothing here marks an order paid.
 * Cash-out: "wallet" records {owner, expid, type, amount} hold what an order may cash out; the WeChat openid the app
 * saves is kept on the account; a withdrawal empties the record and is kept in "withdrawals".
 * Invoices: the account's paid orders that no "invoices" record {owner, expids: [...], ...} holds can be invoiced.
 * Share: the share of an order is kept in "shares"; the single record "shareRed" {price (cents), limit} is the red
 * packet for sharing, "503" once the account has `limit` shares. Forecast: "forecasts" records {from, to,
 * total_time (hours), route: [...], routeInfo} by the order's send and receive city. Intercept: kept on the order.
 */
final class OrderMethods {

    private OrderMethods() {
    }

    static void register(ApiServer server) {
        server.method("getOrderInfo", OrderMethods::orderInfo);
        server.method("queryPrepayStatus", OrderMethods::prepayStatus);
        server.method("orderInfo4share", OrderMethods::share);
        server.method("showComment", OrderMethods::showComment);
        server.method("queryTrackForecast", OrderMethods::trackForecast);
        server.method("getShareInfo", OrderMethods::shareRed);
        server.method("interceptPkg", OrderMethods::intercept);
        server.method("withdrawable", OrderMethods::withdrawable);
        server.method("saveAppWechatOpenid", OrderMethods::saveOpenid);
        server.method("withdraw", OrderMethods::withdraw);
        server.method("orderlist4invoice", OrderMethods::ordersForInvoice);
        server.method("invoicehis", OrderMethods::invoiceHistory);
    }

    /** The account's order named by expid (or id), else by dispatchid, else by sign; null when it has none. */
    private static JsonObject order(Call call, Store store) {
        String expid = call.str("expid").isEmpty() ? call.str("id") : call.str("expid");
        expid = "0".equals(expid) ? "" : expid;
        for (JsonObject o : store.owned("orders", call.user)) {
            boolean byExpid = !expid.isEmpty() && expid.equals(Call.text(o, "expid"));
            boolean byDispatch = !call.str("dispatchid").isEmpty() && call.str("dispatchid").equals(Call.text(o, "dispatchId"));
            boolean bySign = expid.isEmpty() && !call.str("sign").isEmpty() && call.str("sign").equals(Call.text(o, "sign"));
            if (byExpid || byDispatch || bySign) {
                return o;
            }
        }
        return null;
    }

    /**
     * The state of an order the stand-in places, as the order pages read it: its type code (module/ordertype/OrderType:
     * 0 market, 1 locker, 2 official, 6 dispatch, 9 big, 12 same-city, 13 fresh), its tabId (the numeric codes, "0" placed
     * and not yet taken, "1" for a dispatch order being dispatched (its "0" is the prepay stage); market orders have named
     * tabs) and its name, and when it was made ("created", and "createtime" in ms, which the waiting time counts from).
     */
    static JsonObject placed(JsonObject order, int type, String tabId, String tabIdName) {
        long now = System.currentTimeMillis();
        order.addProperty("type", type);
        order.addProperty("tabId", tabId);
        order.addProperty("tabIdName", tabIdName);
        order.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        order.addProperty("createtime", now);
        return order;
    }

    private static JsonObject noOrder() {
        return Call.status("404", "订单不存在");
    }

    /** DispatchOrderInfo: detail (the order, with payed Y/N), and its courierinfo, mktInfo, dispatchinfo, cashinfo. */
    private static JsonObject orderInfo(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject order = order(call, store);
        if (order == null) {
            return noOrder();
        }
        JsonObject detail = order.deepCopy();
        detail.remove("owner");
        JsonObject fields = new JsonObject();
        for (String part : new String[]{"courierinfo", "mktInfo", "dispatchinfo", "cashinfo"}) {
            JsonElement value = detail.remove(part);
            if (value != null) {
                fields.add(part, value);
            }
        }
        if (!detail.has("payed")) {
            detail.addProperty("payed", "PAYED".equals(Call.text(order, "paystatus")) ? "Y" : "N");
        }
        if (!fields.has("mktInfo")) {
            // an order without its own courier card is shown with the card ("markets") of its sign or the one the app
            // names, else with its own company
            String sign = Call.text(order, "sign").isEmpty() ? call.str("sign") : Call.text(order, "sign");
            JsonObject card = new JsonObject();
            card.addProperty("sign", sign);
            card.addProperty("mktName", Call.text(order, "kuaidiComName"));
            card.addProperty("logo", Call.text(order, "kuaidiComLogo"));
            card.addProperty("kuaidiCom", Call.text(order, "kuaidiCom"));
            for (JsonObject m : store.visible("markets", call.user)) {
                if (!sign.isEmpty() && sign.equals(Call.text(m, "sign"))) {
                    card = m.deepCopy();
                    card.remove("owner");
                }
            }
            fields.add("mktInfo", card);
        }
        fields.add("detail", detail);
        return Call.flat(fields);
    }

    /** PrePayViewModel's poll: 200 once the order is paid, 501 while it is not, 400 for a cancelled order. */
    private static JsonObject prepayStatus(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject order = order(call, store);
        if (order == null) {
            return noOrder();
        }
        if (TabMethods.isCancelled(order)) {
            return Call.status("400", "订单已取消");
        }
        return "PAYED".equals(Call.text(order, "paystatus")) ? Call.ok(null) : Call.status("501", "支付结果未知");
    }

    /** ShareOrderBean: the order's fields with the share's shareId and shareExpid (one share per order). */
    private static JsonObject share(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject order = order(call, store);
        if (order == null) {
            return noOrder();
        }
        String expid = Call.text(order, "expid");
        JsonObject share = null;
        for (JsonObject s : store.owned("shares", call.user)) {
            if (expid.equals(Call.text(s, "expid"))) {
                share = s;
            }
        }
        if (share == null) {
            share = new JsonObject();
            share.addProperty("owner", Call.text(call.user, "telephone"));
            share.addProperty("expid", expid);
            share.addProperty("shareId", String.valueOf(store.nextId()));
            share.addProperty("shareExpid", expid);
            store.add("shares", share);
        }
        JsonObject data = order.deepCopy();
        data.remove("owner");
        data.addProperty("shareId", Call.text(share, "shareId"));
        data.addProperty("shareExpid", Call.text(share, "shareExpid"));
        return Call.ok(data);
    }

    /** ShowBean: show the comment prompt for a picked-up order that has no evaluation yet (iseval 1). */
    private static JsonObject showComment(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject order = order(call, store);
        if (order == null) {
            return noOrder();
        }
        boolean got = !TabMethods.isWaiting(order) && !TabMethods.isCancelled(order);
        JsonObject data = new JsonObject();
        data.addProperty("show", got && Call.number(order, "iseval", 0) != 1);
        return Call.ok(data);
    }

    /** AITime: the "forecasts" record from the order's send city to its receive city. */
    private static JsonObject trackForecast(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject order = order(call, store);
        if (order == null) {
            return noOrder();
        }
        String from = first(order, "sendcity", "sendCity");
        String to = first(order, "reccity", "recCity");
        for (JsonObject f : store.list("forecasts")) {
            if (!from.isEmpty() && from.equals(Call.text(f, "from")) && to.equals(Call.text(f, "to"))) {
                JsonObject data = f.deepCopy();
                data.remove("from");
                data.remove("to");
                return Call.ok(data);
            }
        }
        return Call.status("404", "暂无时效预测");
    }

    /** ShareRedBean {status, coupon {price}} from the "shareRed" record; status "503" once `limit` shares are made. */
    private static JsonObject shareRed(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        if (order(call, store) == null) {
            return noOrder();
        }
        JsonObject red = store.single("shareRed");
        if (Call.text(red, "price").isEmpty()) {
            return Call.status("404", "暂无分享红包活动");
        }
        long limit = Call.number(red, "limit", Long.MAX_VALUE);
        JsonObject coupon = new JsonObject();
        coupon.addProperty("price", Call.text(red, "price"));
        JsonObject data = new JsonObject();
        data.addProperty("status", store.owned("shares", call.user).size() >= limit ? "503" : "200");
        data.add("coupon", coupon);
        return Call.ok(data);
    }

    /** {expid, type 1 back to the sender / 2 to a new address, name, mobile, xzq, address}: once per got order. */
    private static JsonObject intercept(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject order = order(call, store);
        if (order == null) {
            return noOrder();
        }
        if (TabMethods.isWaiting(order) || TabMethods.isCancelled(order)) {
            return Call.status("400", "包裹尚未揽收，无法拦截");
        }
        if (order.has("intercept")) {
            return Call.status("400", "已提交过拦截申请");
        }
        if (call.str("name").trim().isEmpty() || call.str("mobile").trim().isEmpty() || call.str("address").trim().isEmpty()) {
            return Call.status("400", "请填写完整的收件信息");
        }
        JsonObject intercept = new JsonObject();
        for (String key : new String[]{"type", "name", "mobile", "xzq", "address"}) {
            intercept.addProperty(key, call.str(key).trim());
        }
        intercept.addProperty("time", now());
        order.add("intercept", intercept);
        return Call.ok(null);
    }

    // ---- cash-out ---------------------------------------------------------------------------------

    /** The account's "wallet" record of the order (expid) and cash-out type (ordercoupon when none is named). */
    private static JsonObject wallet(Call call, Store store) {
        String type = call.str("type").isEmpty() ? "ordercoupon" : call.str("type");
        for (JsonObject w : store.owned("wallet", call.user)) {
            String held = Call.text(w, "type").isEmpty() ? "ordercoupon" : Call.text(w, "type");
            if (call.str("expid").equals(Call.text(w, "expid")) && type.equals(held)) {
                return w;
            }
        }
        return null;
    }

    /** CashOutBean: data is the amount the order may cash out, openid the WeChat account saved for cash-outs. */
    private static JsonObject withdrawable(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject wallet = wallet(call, store);
        if (wallet == null) {
            return Call.status("404", "没有可提现的金额");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("data", Call.text(wallet, "amount"));
        fields.addProperty("openid", Call.text(call.user, "wechat_openid"));
        return Call.flat(fields);
    }

    /** {openid}: the WeChat account cash-outs go to. */
    private static JsonObject saveOpenid(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        if (call.str("openid").trim().isEmpty()) {
            return Call.status("400", "openid不能为空");
        }
        call.user.addProperty("wechat_openid", call.str("openid").trim());
        return Call.ok(null);
    }

    /** {openid, expid, type, realname, payway}: pays out all the order's amount to the saved openid. */
    private static JsonObject withdraw(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject wallet = wallet(call, store);
        double amount = wallet == null ? 0 : parse(Call.text(wallet, "amount"));
        if (amount <= 0) {
            return Call.status("400", "没有可提现的金额");
        }
        String openid = Call.text(call.user, "wechat_openid");
        if (openid.isEmpty() || !openid.equals(call.str("openid"))) {
            return Call.status("400", "请先绑定微信");
        }
        if (call.str("realname").trim().isEmpty()) {
            return Call.status("400", "请填写真实姓名");
        }
        JsonObject w = new JsonObject();
        w.addProperty("owner", Call.text(call.user, "telephone"));
        for (String key : new String[]{"expid", "type", "realname", "payway", "openid"}) {
            w.addProperty(key, call.str(key));
        }
        w.addProperty("amount", String.format("%.2f", amount));
        w.addProperty("time", now());
        store.add("withdrawals", w);
        wallet.addProperty("amount", "0.00");
        return Call.ok(new JsonPrimitive(String.format("%.2f", amount)));
    }

    // ---- invoices ---------------------------------------------------------------------------------

    /** Order4InvoiceBean page (offset, limit): the account's paid orders no invoice holds yet, newest first. */
    private static JsonObject ordersForInvoice(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        List<String> invoiced = new ArrayList<>();
        for (JsonObject inv : store.owned("invoices", call.user)) {
            JsonElement expids = inv.get("expids");
            if (expids != null && expids.isJsonArray()) {
                expids.getAsJsonArray().forEach(e -> invoiced.add(e.getAsString()));
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.owned("orders", call.user)) {
            if ("PAYED".equals(Call.text(o, "paystatus")) && !invoiced.contains(Call.text(o, "expid"))) {
                JsonObject row = new JsonObject();
                row.addProperty("FEXPID", Call.number(o, "expid", 0));
                row.addProperty("RID", Call.number(o, "expid", 0));
                row.addProperty("FKUAIDICOM", Call.text(o, "kuaidiCom"));
                row.addProperty("FSENDNAME", Call.text(o, "sendName"));
                row.addProperty("FRECNAME", Call.text(o, "recName"));
                row.addProperty("FSENDXZQ", first(o, "sendxzq", "sendCity", "sendcity"));
                row.addProperty("FRECXZQ", first(o, "recxzq", "recCity", "reccity"));
                row.addProperty("FPRICE", first(o, "payedprice", "price"));
                row.addProperty("FLASTUPDATE", first(o, "lastupDate", "created"));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> Call.text(r, "FLASTUPDATE")).reversed());
        return Call.ok(page(call, rows));
    }

    /** InvoiceHistoryBean page (offset, limit): the account's "invoices", newest first. */
    private static JsonObject invoiceHistory(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        List<JsonObject> invoices = store.owned("invoices", call.user);
        invoices.sort(Comparator.comparingLong((JsonObject i) -> Call.number(i, "createTime", 0)).reversed());
        return Call.ok(page(call, invoices));
    }

    private static JsonArray page(Call call, List<JsonObject> rows) {
        int offset = (int) Math.max(0, call.num("offset", 0));
        int limit = (int) Math.max(1, call.num("limit", 20));
        return Call.array(offset >= rows.size() ? new ArrayList<>() : rows.subList(offset, Math.min(rows.size(), offset + limit)));
    }

    private static String first(JsonObject o, String... keys) {
        for (String key : keys) {
            if (!Call.text(o, key).isEmpty()) {
                return Call.text(o, key);
            }
        }
        return "";
    }

    private static double parse(String amount) {
        try {
            return Double.parseDouble(amount.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
