// The API servers' stand-in (see ApiServer): after-sale calls on an order of the signed-in account — cancel with a
// reason, complaint (submit, progress, withdraw, review) and the courier evaluation.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Orders are found as OrderMethods finds them (expid, else dispatchid, else sign, among the account's "orders").
 * Cancel reasons: "cancelReasons" records {text, type, other (1: asks for free text), orderType, bussType}; a record
 * naming an orderType or bussType is offered only for that one. Only an order still waiting for its courier is
 * cancelled: its tabId becomes "7" (cancelled by the user; "CANCEL" for a market order's named tabs) and the reason is
 * kept on it (cancelmsg, belongto).
 * Complaints: "complaintTypes" records {name, bussType}; one complaint per order, kept in "complaints" with optStatus
 * 0 waiting, 2 handled (set by the data), 3 withdrawn; a handled one is reviewed once (optReview 1/0, 2 = not yet).
 * Evaluation: once per picked-up order; flag1 1 satisfied, 0 not, with the comments; kept in "evaluations", and
 * the order's iseval becomes 1.
 */
final class AfterSaleMethods {

    private AfterSaleMethods() {
    }

    static void register(ApiServer server) {
        server.method("cancelOrderReasonList", AfterSaleMethods::cancelReasons);
        server.method("cancelOrder", AfterSaleMethods::cancelOrder);
        server.method("complaintList", AfterSaleMethods::complaintTypes);
        server.method("complaint", AfterSaleMethods::complaint);
        server.method("querycomplaint", AfterSaleMethods::queryComplaint);
        server.method("evaluateTxtCourier", AfterSaleMethods::evaluate);
    }

    /** The account's order named by expid (or id), else by dispatchid, else by sign; null when it has none. */
    static JsonObject order(Call call, Store store) {
        String expid = call.str("expid").isEmpty() ? call.str("id") : call.str("expid");
        expid = "0".equals(expid) ? "" : expid;
        String dispatchid = "0".equals(call.str("dispatchid")) ? "" : call.str("dispatchid");
        for (JsonObject o : store.owned("orders", call.user)) {
            boolean byExpid = !expid.isEmpty() && expid.equals(Call.text(o, "expid"));
            boolean byDispatch = !dispatchid.isEmpty() && dispatchid.equals(Call.text(o, "dispatchId"));
            boolean bySign = expid.isEmpty() && !call.str("sign").isEmpty() && call.str("sign").equals(Call.text(o, "sign"));
            if (byExpid || byDispatch || bySign) {
                return o;
            }
        }
        return null;
    }

    private static boolean offered(JsonObject record, String key, String value) {
        return Call.text(record, key).isEmpty() || Call.text(record, key).equals(value);
    }

    /** CancelReason list {text, type, other} for the orderType and bussType sent. */
    private static JsonObject cancelReasons(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonArray out = new JsonArray();
        for (JsonObject r : store.list("cancelReasons")) {
            if (offered(r, "orderType", call.str("orderType")) && offered(r, "bussType", call.str("bussType"))) {
                JsonObject reason = new JsonObject();
                reason.addProperty("text", Call.text(r, "text"));
                reason.addProperty("type", Call.text(r, "type"));
                reason.addProperty("other", Call.number(r, "other", 0));
                out.add(reason);
            }
        }
        return Call.ok(out);
    }

    /** {dispatchid, expid, sign, cancelmsg, belongto}: cancels an order still waiting for its courier. */
    private static JsonObject cancelOrder(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject order = order(call, store);
        if (order == null) {
            return Call.status("404", "订单不存在");
        }
        if (TabMethods.isCancelled(order)) {
            return Call.status("400", "订单已取消");
        }
        if (!TabMethods.isWaiting(order)) {
            return Call.status("400", "快递员已揽件，无法取消订单");
        }
        if (call.str("cancelmsg").trim().isEmpty()) {
            return Call.status("400", "请选择取消原因");
        }
        order.addProperty("tabId", TabMethods.cancelledTab(order, "7"));
        order.addProperty("tabIdName", "已取消");
        order.addProperty("cancelmsg", call.str("cancelmsg").trim());
        order.addProperty("belongto", call.str("belongto"));
        order.addProperty("cancelTime", now());
        return Call.ok(null);
    }

    /** The complaint type names, those of the bussType sent (DISPATCH) or of none. */
    private static JsonObject complaintTypes(Call call, Store store) {
        JsonArray out = new JsonArray();
        for (JsonObject t : store.list("complaintTypes")) {
            if (offered(t, "bussType", call.str("bussType"))) {
                out.add(Call.text(t, "name"));
            }
        }
        return Call.ok(out);
    }

    /** The account's complaint on the order, or null. */
    private static JsonObject complaintOf(JsonObject order, Call call, Store store) {
        for (JsonObject c : store.owned("complaints", call.user)) {
            if (Call.text(order, "expid").equals(Call.text(c, "expId"))) {
                return c;
            }
        }
        return null;
    }

    /**
     * {expid, dispatchid, content, complaintContent}: a new complaint; {id, optStatus 3}: withdraws it;
     * {id, optStatus 2, optReview}: reviews how it was handled.
     */
    private static JsonObject complaint(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject order = order(call, store);
        if (order == null) {
            return Call.status("404", "订单不存在");
        }
        JsonObject complaint = complaintOf(order, call, store);
        long optStatus = call.num("optStatus", -1);
        if (optStatus == 2 || optStatus == 3) {
            if (complaint == null || !call.str("id").equals(Call.text(complaint, "id"))) {
                return Call.status("404", "投诉不存在");
            }
            long now = Call.number(complaint, "optStatus", 0);
            if (optStatus == 3 && (now == 2 || now == 3)) {
                return Call.status("400", now == 3 ? "投诉已撤销" : "投诉已处理，无法撤销");
            }
            if (optStatus == 2 && (now != 2 || Call.number(complaint, "optReview", 2) != 2)) {
                return Call.status("400", now != 2 ? "投诉尚未处理" : "已评价");
            }
            if (optStatus == 2) {
                complaint.addProperty("optReview", call.num("optReview", 0) == 1 ? 1 : 0);
            } else {
                complaint.addProperty("optStatus", 3);
                complaint.addProperty("questionType", "用户已撤销投诉");
            }
            complaint.addProperty("updateTime", now());
            return Call.ok(null);
        }
        if (complaint != null && Call.number(complaint, "optStatus", 0) != 3) {
            return Call.status("400", "该订单已投诉，请查看投诉进度");
        }
        if (call.str("content").trim().isEmpty()) {
            return Call.status("400", "请选择投诉内容");
        }
        if (complaint != null) {
            store.list("complaints").remove(complaint);
        }
        JsonObject c = new JsonObject();
        c.addProperty("owner", Call.text(call.user, "telephone"));
        c.addProperty("id", store.nextId());
        c.addProperty("expId", Call.number(order, "expid", 0));
        c.addProperty("complaintType", call.str("content").trim());
        c.addProperty("complaintContent", call.str("complaintContent").trim());
        c.addProperty("optStatus", 0);
        c.addProperty("optReview", 2);
        c.addProperty("complaintTime", now());
        c.addProperty("updateTime", now());
        c.addProperty("sendName", Call.text(order, "sendName"));
        c.addProperty("recName", Call.text(order, "recName"));
        store.add("complaints", c);
        return Call.ok(null);
    }

    /** ComplaintProgressBean of the order's complaint. */
    private static JsonObject queryComplaint(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject order = order(call, store);
        JsonObject complaint = order == null ? null : complaintOf(order, call, store);
        if (complaint == null) {
            return Call.status("404", "暂无投诉");
        }
        JsonObject data = complaint.deepCopy();
        data.remove("owner");
        return Call.ok(data);
    }

    /** {expid, sign | dispatchid, flag1, comments}: the courier evaluation of a picked-up order, once. */
    private static JsonObject evaluate(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject order = order(call, store);
        if (order == null) {
            return Call.status("404", "订单不存在");
        }
        if (TabMethods.isWaiting(order) || TabMethods.isCancelled(order)) {
            return Call.status("400", "订单尚未揽收，暂不能评价");
        }
        if (Call.number(order, "iseval", 0) == 1) {
            return Call.status("400", "您已评价过该订单");
        }
        long satisfied = call.num("flag1", -1);
        JsonElement comments = call.params.get("comments");
        if (comments != null && comments.isJsonPrimitive() && comments.getAsString().trim().startsWith("[")) {
            comments = com.google.gson.JsonParser.parseString(comments.getAsString());
        }
        boolean hasComments = comments != null && comments.isJsonArray() && comments.getAsJsonArray().size() > 0;
        if (satisfied != 1 && !hasComments) {
            return Call.status("400", "请选择您不满意的原因");
        }
        JsonObject e = new JsonObject();
        e.addProperty("owner", Call.text(call.user, "telephone"));
        e.addProperty("expid", Call.text(order, "expid"));
        e.addProperty("satisfied", satisfied == 1);
        e.add("comments", hasComments ? comments.deepCopy() : new JsonArray());
        e.addProperty("time", now());
        store.add("evaluations", e);
        order.addProperty("iseval", 1);
        return Call.ok(null);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
