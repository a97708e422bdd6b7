// The API servers' stand-in (see ApiServer): changes to an order of the signed-in account and reads about it — urge
// the courier, rate, refund, confirm the pick-up, change the door time, the sender, the receiver or the companies, the
// offer to change the company, work orders (complaints and appeals), the intercept state, the customs declaration
// and the order a tracked number belongs to.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Orders are found as AfterSaleMethods finds them (expid or id, else dispatchid, else sign); every call is refused (403)
 * without a sign-in and (404) for an order the account does not hold. Each change is kept on the order, so the next
 * order detail shows it:
 * reminder {expid}: an order waiting for its courier counts the urge (reminders, remindTime). evaluateCourier {expid,
 * level 1-5, content}: once per order, kept in "evaluations"; the order's iseval becomes 1 and evalmsg the content.
 * applyRefund {expid}: a paid order with no refund yet gets refundStatus "APPLIED". submitGot {expid}: an order waiting
 * for its courier is got (tabId "GOT", gottime). modifyOrder {id, doortime}: the door time of a waiting order.
 * modifySentInfo / modifyRecInfo {expid, send|rec Name, Mobile, xzq, Addr} and modifySentComInfo {expid, coms}: once,
 * for a waiting order whose modifyable is "Y" (then "N"); a sender in another city than the order's answers 1201
 * (place the order again). couldChangeOrder {expid, orderType}: a waiting order not changed before may change to the
 * first dispatching ("kdbest" Y) tariff of another company that serves its route (data "Y", changeOrderType 6, its
 * company name; showDialog "Y" while the order is not yet accepted, tabId "0"), else data "N".
 * orderComplaint {id, type, description, userPhone, imgUrl, telWeight}: a work order kept in "workOrders", one open per
 * order and type; the order's workOrderStatus becomes "WAIT" (chineseWorkOrderStatus "待处理").
 * interceptInfo {expid}: an intercept can be asked for a got order (showIntercept), interceptInitiated once asked
 * (OrderMethods' interceptPkg), interceptSuccess when the intercept record says "success". getDeclareInfo {expid}: the
 * goods declared on the order (submitDeclareInfo) or in the "declarations" record its declareId names, and their
 * total. orderInfo4queryresult {kuaidiNum}: the account's order of that tracking number, with its courierinfo.
 */
final class OrderChangeMethods {

    private OrderChangeMethods() {
    }

    static void register(ApiServer server) {
        server.method("reminder", OrderChangeMethods::remind);
        server.method("evaluateCourier", OrderChangeMethods::rate);
        server.method("applyRefund", OrderChangeMethods::refund);
        server.method("submitGot", OrderChangeMethods::got);
        server.method("modifyOrder", OrderChangeMethods::doorTime);
        server.method("modifySentInfo", (call, store) -> modify(call, store, "send"));
        server.method("modifyRecInfo", (call, store) -> modify(call, store, "rec"));
        server.method("modifySentComInfo", (call, store) -> modify(call, store, "coms"));
        server.method("couldChangeOrder", OrderChangeMethods::changeOffer);
        server.method("orderComplaint", OrderChangeMethods::workOrder);
        server.method("interceptInfo", OrderChangeMethods::interceptInfo);
        server.method("getDeclareInfo", OrderChangeMethods::declaration);
        server.method("orderInfo4queryresult", OrderChangeMethods::byNumber);
    }

    private static JsonObject refusal(Call call, JsonObject order) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        return order == null ? Call.status("404", "订单不存在") : null;
    }

    /** Refusal of a change to an order that is no longer waiting for its courier, or null. */
    private static JsonObject notWaiting(JsonObject order) {
        if (TabMethods.isCancelled(order)) {
            return Call.status("400", "订单已取消");
        }
        return TabMethods.isWaiting(order) ? null : Call.status("400", "快递员已取件");
    }

    private static JsonObject remind(Call call, Store store) {
        JsonObject order = AfterSaleMethods.order(call, store);
        JsonObject refused = refusal(call, order);
        refused = refused != null ? refused : notWaiting(order);
        if (refused != null) {
            return refused;
        }
        order.addProperty("reminders", Call.number(order, "reminders", 0) + 1);
        order.addProperty("remindTime", now());
        return Call.ok(null);
    }

    private static JsonObject rate(Call call, Store store) {
        JsonObject order = AfterSaleMethods.order(call, store);
        JsonObject refused = refusal(call, order);
        if (refused != null) {
            return refused;
        }
        if (TabMethods.isCancelled(order)) {
            return Call.status("400", "订单已取消");
        }
        if (Call.number(order, "iseval", 0) == 1) {
            return Call.status("400", "您已评价过该订单");
        }
        long level = call.num("level", 0);
        if (level < 1 || level > 5) {
            return Call.status("400", "请选择评分");
        }
        JsonObject e = new JsonObject();
        e.addProperty("owner", Call.text(call.user, "telephone"));
        e.addProperty("expid", Call.text(order, "expid"));
        e.addProperty("level", level);
        e.addProperty("content", call.str("content").trim());
        e.addProperty("time", now());
        store.add("evaluations", e);
        order.addProperty("iseval", 1);
        order.addProperty("evalmsg", call.str("content").trim());
        return Call.ok(null);
    }

    private static JsonObject refund(Call call, Store store) {
        JsonObject order = AfterSaleMethods.order(call, store);
        JsonObject refused = refusal(call, order);
        if (refused != null) {
            return refused;
        }
        if (!"PAYED".equals(Call.text(order, "paystatus"))) {
            return Call.status("400", "订单未支付");
        }
        if (!Call.text(order, "refundStatus").isEmpty()) {
            return Call.status("400", "已申请过退款");
        }
        order.addProperty("refundStatus", "APPLIED");
        order.addProperty("refundTime", now());
        return Call.ok(null);
    }

    private static JsonObject got(Call call, Store store) {
        JsonObject order = AfterSaleMethods.order(call, store);
        JsonObject refused = refusal(call, order);
        refused = refused != null ? refused : notWaiting(order);
        if (refused != null) {
            return refused;
        }
        order.addProperty("tabId", "GOT");
        order.addProperty("tabIdName", "已取件");
        order.addProperty("gottime", now());
        return Call.ok(null);
    }

    private static JsonObject doorTime(Call call, Store store) {
        JsonObject order = AfterSaleMethods.order(call, store);
        JsonObject refused = refusal(call, order);
        refused = refused != null ? refused : notWaiting(order);
        if (refused != null) {
            return refused;
        }
        if (call.str("doortime").trim().isEmpty()) {
            return Call.status("400", "请选择上门时间");
        }
        order.addProperty("doorTime", call.str("doortime").trim());
        return Call.ok(null);
    }

    /** The city of a region "province#city#district" (or comma-joined). */
    private static String city(String xzq) {
        String[] parts = xzq.split("[#,]");
        return parts.length > 1 ? parts[1] : parts[0];
    }

    /** Changes the sender ("send"), the receiver ("rec") or the companies ("coms") of a waiting order, once. */
    private static JsonObject modify(Call call, Store store, String part) {
        JsonObject order = AfterSaleMethods.order(call, store);
        JsonObject refused = refusal(call, order);
        refused = refused != null ? refused : notWaiting(order);
        if (refused != null) {
            return refused;
        }
        if (!"Y".equals(Call.text(order, "modifyable"))) {
            return Call.status("400", "已经修改过一次订单信息");
        }
        if ("coms".equals(part)) {
            if (call.str("coms").trim().isEmpty()) {
                return Call.status("400", "请选择快递公司");
            }
            order.addProperty("coms", call.str("coms").trim());
        } else {
            String xzq = call.str(part + "xzq").trim();
            if (call.str(part + "Name").trim().isEmpty() || call.str(part + "Mobile").trim().isEmpty() || xzq.isEmpty()
                    || call.str(part + "Addr").trim().isEmpty()) {
                return Call.status("400", "请填写完整的地址信息");
            }
            if ("send".equals(part) && !city(xzq).equals(city(Call.text(order, "sendxzq")))) {
                return Call.status("1201", "寄件城市已改变，建议重新下单");
            }
            order.addProperty(part + "Name", call.str(part + "Name").trim());
            order.addProperty(part + "mobile", call.str(part + "Mobile").trim());
            order.addProperty(part + "xzq", xzq);
            order.addProperty(part + "addr", call.str(part + "Addr").trim());
            order.addProperty(part + "province", xzq.split("[#,]")[0]);
            order.addProperty(part + "city", city(xzq));
        }
        order.addProperty("modifyable", "N");
        return Call.ok(null);
    }

    /** ChangeCompanyParamsBean {data Y/N, changeOrderType, kuaidiComName, showDialog}. */
    private static JsonObject changeOffer(Call call, Store store) {
        JsonObject order = AfterSaleMethods.order(call, store);
        JsonObject refused = refusal(call, order);
        if (refused != null) {
            return refused;
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("data", "N");
        boolean open = notWaiting(order) == null && Call.text(order, "fromExpId").isEmpty() && call.num("orderType", 0) != 6;
        for (JsonObject t : store.list("tariffs")) {
            if (open && "Y".equals(Call.text(t, "kdbest")) && !Call.text(t, "com").equals(Call.text(order, "kuaidiCom"))
                    && DispatchMethods.serves(t, Call.text(order, "sendxzq"), Call.text(order, "recxzq"))) {
                fields.addProperty("data", "Y");
                fields.addProperty("changeOrderType", "6");
                fields.addProperty("kuaidiComName", DispatchMethods.companyName(store, t));
                fields.addProperty("showDialog", "0".equals(Call.text(order, "tabId")) ? "Y" : "N");
                break;
            }
        }
        return Call.flat(fields);
    }

    private static JsonObject workOrder(Call call, Store store) {
        JsonObject order = AfterSaleMethods.order(call, store);
        JsonObject refused = refusal(call, order);
        if (refused != null) {
            return refused;
        }
        for (JsonObject w : store.owned("workOrders", call.user)) {
            if (Call.text(w, "expid").equals(Call.text(order, "expid")) && Call.text(w, "type").equals(call.str("type"))
                    && !"DONE".equals(Call.text(w, "status"))) {
                return Call.status("400", "已提交过，请等待处理");
            }
        }
        JsonObject w = new JsonObject();
        w.addProperty("owner", Call.text(call.user, "telephone"));
        w.addProperty("id", String.valueOf(store.nextId()));
        w.addProperty("expid", Call.text(order, "expid"));
        for (String key : new String[]{"type", "description", "userPhone", "imgUrl", "telWeight"}) {
            w.addProperty(key, call.str(key).trim());
        }
        w.addProperty("status", "WAIT");
        w.addProperty("time", now());
        store.add("workOrders", w);
        order.addProperty("workOrderStatus", "WAIT");
        order.addProperty("chineseWorkOrderStatus", "待处理");
        return Call.ok(w.get("id"));
    }

    /** InterceptPkgParamsData {showIntercept, interceptInitiated, interceptSuccess}. */
    private static JsonObject interceptInfo(Call call, Store store) {
        JsonObject order = AfterSaleMethods.order(call, store);
        JsonObject refused = refusal(call, order);
        if (refused != null) {
            return refused;
        }
        JsonObject intercept = order.has("intercept") ? order.getAsJsonObject("intercept") : null;
        JsonObject data = new JsonObject();
        data.addProperty("showIntercept", !TabMethods.isWaiting(order) && !TabMethods.isCancelled(order));
        data.addProperty("interceptInitiated", intercept != null);
        data.addProperty("interceptSuccess", intercept != null && "true".equals(Call.text(intercept, "success")));
        return Call.ok(data);
    }

    /** GlobalOrderResult {data: goods, totalprice}. */
    private static JsonObject declaration(Call call, Store store) {
        JsonObject order = AfterSaleMethods.order(call, store);
        JsonObject refused = refusal(call, order);
        if (refused != null) {
            return refused;
        }
        JsonObject fields = new JsonObject();
        fields.add("data", order.has("declaration") ? order.get("declaration").deepCopy() : new JsonArray());
        fields.addProperty("totalprice", Call.text(order, "declareTotal"));
        for (JsonObject d : store.owned("declarations", call.user)) {
            if (!order.has("declaration") && Call.text(d, "id").equals(Call.text(order, "declareId"))) {
                fields.add("data", d.get("goods").deepCopy());
                fields.addProperty("totalprice", Call.text(d, "totalprice"));
            }
        }
        return Call.flat(fields);
    }

    /** ExpressBindOrderBean of the account's order with the tracking number sent. */
    private static JsonObject byNumber(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        for (JsonObject o : store.owned("orders", call.user)) {
            if (!call.str("kuaidiNum").isEmpty() && call.str("kuaidiNum").equals(Call.text(o, "kuaidiNum"))) {
                JsonObject courier = o.has("courierinfo") ? o.getAsJsonObject("courierinfo") : new JsonObject();
                JsonObject data = new JsonObject();
                data.addProperty("expid", Call.number(o, "expid", 0));
                data.addProperty("sign", Call.text(o, "sign"));
                data.addProperty("dispatchid", Call.number(o, "dispatchId", 0));
                data.addProperty("tabIdName", Call.text(o, "tabIdName"));
                data.addProperty("subOrderType", Call.text(o, Call.text(o, "orderType").isEmpty() ? "type" : "orderType"));
                data.addProperty("courierName", Call.text(courier, "name"));
                data.addProperty("courierTel", Call.text(courier, "mobile"));
                data.addProperty("courierImg", Call.text(courier, "img"));
                return Call.ok(data);
            }
        }
        return Call.status("404", "没有该单号的订单");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
