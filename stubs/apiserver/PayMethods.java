// The API servers' stand-in (see ApiServer): the signed-in account's coupons, points, member card and pay calls.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Coupons: the account's "coupons" records {owner, title, sub_title, useabletime, ruleOfUse [...], status,
 * expireTime (ms)}; status 1 (used) or 5 (given to a friend) is used, a passed expireTime is expired, the rest
 * is unused.
 * Points mall: the single record "mall" {enabled (default true), signinCredits: [7 numbers, the points of day 1..7
 * of a sign-in streak]}, goods "mallGoods" {itemId, title, credits, quantity, small_image}, "missions" {id, name,
 * description, points, linkName, ...}; the account's points are its "points" records {owner, credits, addorcut
 * (1 gained, 2 spent), description, createTime}; a sign-in (once a day) is kept in "signIns" {owner, date} and adds
 * its points. Every call but the mall switch is refused (403) without a sign-in.
 * Send QR code: "xcxRedirects" records {urlkey, url} hold the mini-program page a QR code of that key opens; the
 * answer adds the sharer the app names (its user id, sent as "token") as sharetoken.
 * Invoices: createInvoice invoices the account's paid orders that no "invoices" record holds yet (see OrderMethods)
 * and keeps the invoice there {owner, id, expids, title, type, content, email, remark, price, orderCount, createTime}.
 * Pay: an order's fee lines are its "fees" [{label, price (fen), type}]; payinfoV2 hands out a WeChat pay request for
 * an unpaid order and keeps its prepayid on the order; nothing here pays (see ApiServer.markPaid). Activity coupons
 * ("activityCoupons" {cardtype, title, sub_title, ..., needsPaidOrder}) are given once per account and card type,
 * those with needsPaidOrder only to an account holding a paid order.
 * Card packages: "cardPackages" records {id, title, costPrice, totalFee, image, imageBanner, imagePop, notes, tags,
 * valIdityDesc, cardList [{id, cardType, title, count, description, notice}]} answer the card package list; buying one
 * keeps an unpaid purchase in "cardPackageOrders" {owner, cardPackageId, price (its costPrice), paystatus, prepayid}
 * and hands out a WeChat pay request for it.
 * Member card: the account's purchases of the member card are its "vipOrders" {owner, orderPayId, totalprice (fen),
 * pay_time, payway, refundType (UNREFUND while it may still be refunded)}.
 */
final class PayMethods {

    private PayMethods() {
    }

    static void register(ApiServer server) {
        server.method("queryCouponList", PayMethods::couponList);
        server.path("/pservice/pointsx/enable", PayMethods::mallEnabled);
        server.path("/pservice/pointsx/pointsCenter", PayMethods::pointsCenter);
        server.path("/pservice/pointsx/queryCreAccount", PayMethods::pointsAccount);
        server.path("/pservice/pointsx/signIn", PayMethods::signIn);
        server.method("xcxredirecturl", PayMethods::qrcodeUrl);
        server.method("createInvoice", PayMethods::createInvoice);
        server.method("priceinfo", PayMethods::priceInfo);
        server.method("payinfoV2", PayMethods::payInfo);
        server.method("sendActivityCoupon", PayMethods::activityCoupon);
        server.method("vipbuyrecords", PayMethods::vipOrders);
        server.method("fetchCardPackageList", (call, store) -> Call.ok(Call.array(store.list("cardPackages"))));
        server.method("cardPackagePay", PayMethods::cardPackagePay);
    }

    /** The coupons of one list (status 0 unused, 1 used, 2 expired), as CouponBean records. */
    private static JsonObject couponList(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        long wanted = call.num("status", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.owned("coupons", call.user)) {
            if (couponState(c) == wanted) {
                JsonObject coupon = c.deepCopy();
                coupon.remove("owner");
                if (wanted != 1) {
                    coupon.addProperty("status", wanted);
                }
                out.add(coupon);
            }
        }
        return Call.ok(Call.array(out));
    }

    /** 1 used (or given away), 2 expired, 0 usable. */
    static long couponState(JsonObject coupon) {
        long status = Call.number(coupon, "status", 0);
        if (status == 1 || status == 5) {
            return 1;
        }
        long expires = Call.number(coupon, "expireTime", 0);
        return expires > 0 && expires <= System.currentTimeMillis() ? 2 : 0;
    }

    /** QrcodeBean {status, url}: the page of the "xcxRedirects" record of urlkey, shared by the sender named in token. */
    private static JsonObject qrcodeUrl(Call call, Store store) {
        for (JsonObject r : store.list("xcxRedirects")) {
            if (call.str("urlkey").equals(Call.text(r, "urlkey"))) {
                String url = Call.text(r, "url");
                JsonObject fields = new JsonObject();
                fields.addProperty("url", url + (url.contains("?") ? "&" : "?") + "sharetoken=" + call.str("token"));
                return Call.flat(fields);
            }
        }
        return Call.status("404", "二维码不存在");
    }

    /** InvoiceHistoryBean: an invoice of the orders named in expid ("id,id"), all paid, the account's and not invoiced yet. */
    private static JsonObject createInvoice(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        if (call.str("title").trim().isEmpty() || call.str("email").trim().isEmpty()) {
            return Call.status("400", "请填写发票抬头和邮箱");
        }
        List<String> invoiced = new ArrayList<>();
        for (JsonObject inv : store.owned("invoices", call.user)) {
            JsonElement held = inv.get("expids");
            if (held != null && held.isJsonArray()) {
                held.getAsJsonArray().forEach(e -> invoiced.add(e.getAsString()));
            }
        }
        JsonArray expids = new JsonArray();
        double price = 0;
        for (String expid : call.str("expid").replaceAll("[\\[\\]\" ]", "").split(",")) {
            JsonObject order = null;
            for (JsonObject o : store.owned("orders", call.user)) {
                if (!expid.isEmpty() && expid.equals(Call.text(o, "expid"))) {
                    order = o;
                }
            }
            if (order == null || !"PAYED".equals(Call.text(order, "paystatus")) || invoiced.contains(expid)) {
                return Call.status("400", "订单" + expid + "不能开票");
            }
            expids.add(expid);
            invoiced.add(expid);
            String paid = Call.text(order, "payedprice").isEmpty() ? Call.text(order, "price") : Call.text(order, "payedprice");
            price += paid.isEmpty() ? 0 : Double.parseDouble(paid);
        }
        JsonObject invoice = new JsonObject();
        invoice.addProperty("owner", Call.text(call.user, "telephone"));
        invoice.addProperty("id", store.nextId());
        invoice.add("expids", expids);
        for (String key : new String[]{"title", "content", "email", "remark"}) {
            invoice.addProperty(key, call.str(key).trim());
        }
        invoice.addProperty("type", call.num("type", 2));
        invoice.addProperty("price", Math.round(price * 100) / 100.0);
        invoice.addProperty("orderCount", expids.size());
        invoice.addProperty("createTime", System.currentTimeMillis());
        store.add("invoices", invoice);
        JsonObject data = invoice.deepCopy();
        data.remove("owner");
        return Call.ok(data);
    }

    // ---- pay ---------------------------------------------------------------------------------------

    /** The account's order named by expid, else by sign; null when it holds none. */
    static JsonObject order(Call call, Store store) {
        String expid = "0".equals(call.str("expid")) ? "" : call.str("expid");
        for (JsonObject o : store.owned("orders", call.user)) {
            if (!expid.isEmpty() ? expid.equals(Call.text(o, "expid")) : !call.str("sign").isEmpty() && call.str("sign").equals(Call.text(o, "sign"))) {
                return o;
            }
        }
        return null;
    }

    /** FeedDetailBean: the order's fee lines, their total (fen), its payway and how many coupons the account may use. */
    private static JsonObject priceInfo(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject order = order(call, store);
        if (order == null) {
            return Call.status("404", "订单不存在");
        }
        JsonArray fees = order.has("fees") && order.get("fees").isJsonArray() ? order.getAsJsonArray("fees") : new JsonArray();
        double total = 0;
        for (JsonElement fee : fees) {
            total += Call.number(fee.getAsJsonObject(), "price", 0);
        }
        int couponable = 0;
        for (JsonObject c : store.owned("coupons", call.user)) {
            couponable += couponState(c) == 0 ? 1 : 0;
        }
        JsonObject fields = new JsonObject();
        fields.add("data", fees.deepCopy());
        fields.addProperty("totalprice", total);
        fields.addProperty("originalprice", total);
        fields.addProperty("payprice", total);
        fields.addProperty("couponable", couponable);
        fields.addProperty("payway", Call.number(order, "payway", 0));
        return Call.flat(fields);
    }

    /** OrderPayInfoBean: a WeChat app pay request for the unpaid order (kept as its prepayid); "400" once it is paid. */
    static JsonObject payInfo(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject order = order(call, store);
        if (order == null) {
            return Call.status("404", "订单不存在");
        }
        if ("PAYED".equals(Call.text(order, "paystatus"))) {
            return Call.status("400", "订单已支付");
        }
        String prepayid = "wx" + store.nextId();
        order.addProperty("prepayid", prepayid);
        order.addProperty("payway", call.str("payway"));
        JsonObject fields = new JsonObject();
        fields.add("appwxpayreq", wxPayReq(store, prepayid));
        return Call.flat(fields);
    }

    /** A WeChat app pay request for a prepay id (nothing is paid by it). */
    static JsonObject wxPayReq(Store store, String prepayid) {
        JsonObject req = new JsonObject();
        req.addProperty("appId", Call.text(store.single("profile"), "wechatAppId"));
        req.addProperty("partnerId", Call.text(store.single("profile"), "wechatPartnerId"));
        req.addProperty("prepayid", prepayid);
        req.addProperty("packageValue", "Sign=WXPay");
        req.addProperty("nonceStr", Long.toHexString(Double.doubleToLongBits(Math.random())));
        req.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        req.addProperty("sign", Integer.toHexString((prepayid + req.get("nonceStr").getAsString()).hashCode()));
        return req;
    }

    /** ThirdPayResp: an unpaid purchase of the card package of cardPackageId and its pay request (wxpayreq, a JSON text). */
    private static JsonObject cardPackagePay(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        for (JsonObject card : store.list("cardPackages")) {
            if (!call.str("cardPackageId").isEmpty() && call.str("cardPackageId").equals(Call.text(card, "id"))) {
                String prepayid = "wx" + store.nextId();
                JsonObject purchase = new JsonObject();
                purchase.addProperty("owner", Call.text(call.user, "telephone"));
                purchase.addProperty("cardPackageId", Call.text(card, "id"));
                purchase.addProperty("price", DispatchMethods.real(card, "costPrice"));
                purchase.addProperty("paystatus", "WAITPAY");
                purchase.addProperty("prepayid", prepayid);
                store.add("cardPackageOrders", purchase);
                JsonObject req = wxPayReq(store, prepayid);
                req.addProperty("packageValue", "prepay_id=" + prepayid);
                JsonObject fields = new JsonObject();
                fields.addProperty("wxpayreq", req.toString());
                return Call.flat(fields);
            }
        }
        return Call.status("404", "卡包不存在");
    }

    /** CouponBean (flat, status 200): the activity coupon of the card type, given to the account once. */
    private static JsonObject activityCoupon(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        for (JsonObject a : store.list("activityCoupons")) {
            if (!call.str("cardtype").equals(Call.text(a, "cardtype"))) {
                continue;
            }
            boolean paid = false;
            for (JsonObject o : store.owned("orders", call.user)) {
                paid |= "PAYED".equals(Call.text(o, "paystatus"));
            }
            if (a.has("needsPaidOrder") && a.get("needsPaidOrder").getAsBoolean() && !paid) {
                return Call.status("400", "支付后才能领取");
            }
            for (JsonObject c : store.owned("coupons", call.user)) {
                if (call.str("cardtype").equals(Call.text(c, "cardtype"))) {
                    return Call.status("400", "已经领取过了");
                }
            }
            JsonObject coupon = a.deepCopy();
            coupon.remove("needsPaidOrder");
            coupon.addProperty("id", store.nextId());
            coupon.addProperty("owner", Call.text(call.user, "telephone"));
            store.add("coupons", coupon);
            JsonObject fields = coupon.deepCopy();
            fields.remove("owner");
            fields.remove("status");
            return Call.flat(fields);
        }
        return Call.status("404", "没有这个活动");
    }

    /** MemberHistoryBean list: the account's member card purchases, newest first. */
    private static JsonObject vipOrders(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        List<JsonObject> orders = store.owned("vipOrders", call.user);
        orders.sort((a, b) -> Call.text(b, "pay_time").compareTo(Call.text(a, "pay_time")));
        JsonArray out = Call.array(orders);
        out.forEach(o -> o.getAsJsonObject().remove("owner"));
        return Call.ok(out);
    }

    // ---- points mall ------------------------------------------------------------------------------

    /** BaseDataResult<Boolean>: whether the points mall is open (the "mall" record's enabled, true without one). */
    private static JsonObject mallEnabled(Call call, Store store) {
        JsonElement enabled = store.single("mall").get("enabled");
        return Call.ok(new JsonPrimitive(enabled == null || enabled.getAsBoolean()));
    }

    /** PointsCenterBean: the goods in stock order and the missions, status 200 (403 without a sign-in). */
    private static JsonObject pointsCenter(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject fields = new JsonObject();
        fields.add("goodsList", Call.array(store.visible("mallGoods", call.user)));
        fields.add("missionList", PointsMethods.missions(call.user, store));
        return Call.flat(fields);
    }

    /** IntegralAccountBean: the account's usable points, its sign-in streak and whether it signed in today. */
    private static JsonObject pointsAccount(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject data = new JsonObject();
        data.addProperty("useable", usablePoints(call.user, store));
        data.addProperty("credits", usablePoints(call.user, store));
        data.addProperty("signin", streak(call.user, store));
        data.addProperty("lastSignDate", lastSignDate(call.user, store));
        if (today().equals(lastSignDate(call.user, store))) {
            data.addProperty("signStatus", "");
        }
        return Call.ok(data);
    }

    /** SigninBean: signs the account in for today and adds that day's points; "505" when it signed in today already. */
    private static JsonObject signIn(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        if (today().equals(lastSignDate(call.user, store))) {
            return Call.status("505", "今天已经签到过了");
        }
        JsonObject sign = new JsonObject();
        sign.addProperty("owner", Call.text(call.user, "telephone"));
        sign.addProperty("date", today());
        store.add("signIns", sign);
        int days = streak(call.user, store);
        JsonArray table = dayCredits(store);
        long credits = table.size() == 0 ? 0 : table.get((days - 1) % table.size()).getAsLong();
        if (credits > 0) {
            JsonObject gain = new JsonObject();
            gain.addProperty("owner", Call.text(call.user, "telephone"));
            gain.addProperty("credits", credits);
            gain.addProperty("addorcut", 1);
            gain.addProperty("description", "签到");
            gain.addProperty("createTime", System.currentTimeMillis());
            store.add("points", gain);
        }
        JsonArray dayPoints = new JsonArray();
        for (int i = 0; i < table.size(); i++) {
            JsonObject day = new JsonObject();
            day.addProperty("key", String.valueOf(i + 1));
            day.addProperty("value", table.get(i).getAsString());
            dayPoints.add(day);
        }
        JsonObject data = new JsonObject();
        data.addProperty("days", days);
        data.addProperty("credits", credits);
        data.addProperty("nextcredits", table.size() == 0 ? 0 : table.get(days % table.size()).getAsLong());
        data.addProperty("signStatus", 1);
        data.add("dayPointArray", dayPoints);
        return Call.ok(data);
    }

    private static JsonArray dayCredits(Store store) {
        JsonElement table = store.single("mall").get("signinCredits");
        return table != null && table.isJsonArray() ? table.getAsJsonArray() : new JsonArray();
    }

    static long usablePoints(JsonObject user, Store store) {
        long sum = 0;
        for (JsonObject p : store.owned("points", user)) {
            long credits = Call.number(p, "credits", 0);
            sum += Call.number(p, "addorcut", 1) == 2 ? -credits : credits;
        }
        return sum;
    }

    private static String lastSignDate(JsonObject user, Store store) {
        String last = "";
        for (JsonObject s : store.owned("signIns", user)) {
            last = Call.text(s, "date").compareTo(last) > 0 ? Call.text(s, "date") : last;
        }
        return last;
    }

    /** Days signed in one after another, up to today (or yesterday while today is not signed yet). */
    private static int streak(JsonObject user, Store store) {
        List<String> dates = new ArrayList<>();
        for (JsonObject s : store.owned("signIns", user)) {
            dates.add(Call.text(s, "date"));
        }
        long day = System.currentTimeMillis();
        if (!dates.contains(date(day))) {
            day -= DAY_MS;
        }
        int n = 0;
        while (dates.contains(date(day))) {
            n++;
            day -= DAY_MS;
        }
        return n;
    }

    private static final long DAY_MS = 24L * 3600 * 1000;

    private static String today() {
        return date(System.currentTimeMillis());
    }

    private static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }
}
